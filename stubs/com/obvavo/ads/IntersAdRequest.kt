// Stand-in for the ad SDK (not part of this project): a request for one interstitial.
package com.obvavo.ads

class IntersAdRequest private constructor(val value: Int, val extra: Any?) {
    companion object {
        @JvmStatic
        fun create(value: Int, extra: Any?) = IntersAdRequest(value, extra)
    }
}
