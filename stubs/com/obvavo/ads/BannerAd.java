// Stand-in for the ad SDK (not part of this project): the ad object or callback that the SDK hands
// to an ad template; the template reports shown or failed to it.
package com.obvavo.ads;

public interface BannerAd extends AdCallback {
}
