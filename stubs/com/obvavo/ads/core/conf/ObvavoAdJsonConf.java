// Stand-in for the ad SDK (not part of this project): assets/ObvavoAdConf.json as Gson reads it.
package com.obvavo.ads.core.conf;

import java.util.List;
import java.util.Map;

public class ObvavoAdJsonConf {
    private Map<String, Object> platformConf;
    private List<AdControlDTO> adControls;

    public Map<String, ?> getPlatformConf() {
        return platformConf;
    }

    public List<AdControlDTO> getAdControls() {
        return adControls;
    }
}
