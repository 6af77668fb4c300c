// Stand-in for the ad SDK (not part of this project): one ad position of assets/ObvavoAdConf.json.
package com.obvavo.ads.core.conf;

public class AdControlDTO {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
