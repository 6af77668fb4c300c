// Stand-in for the ad SDK (not part of this project): the kinds of ad a loader can support.
package com.obvavo.ads

enum class AdType {
    TA_NATIVE_INTERS_AD,
    TA_REWARD_VIDEO_AD
}
