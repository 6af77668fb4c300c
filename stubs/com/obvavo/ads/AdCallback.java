// Stand-in for the ad SDK (not part of this project): what an ad template reports to the SDK.
package com.obvavo.ads;

public interface AdCallback {

    void onAdShow();

    void onAdFailed(String reason);
}
