// Stand-in for the ad SDK (not part of this project): the interstitial listener that AdManager
// reports to.
package com.obvavo.ads.factory3

class IntersAdFactory {
    companion object {
        interface PubIntersAdListener {
            fun onDisplayed()
            fun onClosed()
            fun onFailed()
        }
    }
}
