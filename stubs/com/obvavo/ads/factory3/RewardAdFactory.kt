// Stand-in for the ad SDK (not part of this project): a reward video as a placeholder whose
// "Watched" button finishes the view (onReward(true)) and whose close control ends it early
// (onReward(false)).
package com.obvavo.ads.factory3

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import com.obvavo.ads.AdManager
import com.obvavo.ads.AdPlaceholder
import com.obvavo.ads.PlaceholderSlot

class RewardAdFactory {

    private val slot = PlaceholderSlot(Color.rgb(46, 125, 50))

    fun loadAndroidShowRewardAd(activity: Activity, listener: PubRewardVideoListener?) {
        var watched = false
        slot.show(activity, "Reward", AdPlaceholder.fullScreen(), 1f, { listener?.onReward(watched) }, { listener?.onFailed() }) {
            AdPlaceholder.addButton(slot.view as FrameLayout, "Watched", Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL) {
                watched = true
                slot.close(activity)
            }
        }
    }

    fun rewardAdIsReady(activity: Activity?): Boolean = AdManager.instance.isReady(activity)

    companion object {
        val s_INSTANCE: RewardAdFactory by lazy { RewardAdFactory() }

        interface PubRewardVideoListener {
            fun onFailed()
            fun onReward(watched: Boolean)
        }
    }
}
