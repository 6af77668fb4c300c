// Stand-in for the ad SDK (not part of this project): picks the hot-start ad on each resume of the
// main activity. The first resume is the cold start and gets nothing (-1); later ones alternate
// the hot splash (0) and the splash interstitial (1); after unAttach every answer is nothing.
package com.obvavo.ads.factory3

import android.app.Activity

class HotStartStrategyControl(private var activity: Activity?) {

    private var resumes = 0

    fun nextStrategy(): Int {
        if (activity == null) return -1
        resumes++
        return if (resumes == 1) -1 else resumes % 2
    }

    fun unAttach() {
        activity = null
    }
}
