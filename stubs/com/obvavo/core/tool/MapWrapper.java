// Stand-in for the maker's core SDK (not part of this project): the parameters that the ad SDK
// hands an ad template with its ad.
package com.obvavo.core.tool;

import java.util.Map;

public class MapWrapper {
    private final Map<String, Object> map;

    public MapWrapper(Map<String, Object> map) {
        this.map = map;
    }
}
