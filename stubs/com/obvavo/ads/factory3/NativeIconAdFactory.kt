// Stand-in for the ad SDK (not part of this project): native icon ads as placeholders where their
// layout params put them, and the background refresh with its enter-background ad.
package com.obvavo.ads.factory3

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import com.obvavo.ads.AdPlaceholder
import com.obvavo.ads.PlaceholderSlot

class NativeIconAdFactory {

    private val slot = PlaceholderSlot(Color.rgb(0, 131, 143))
    private val backgroundSlot = PlaceholderSlot(Color.rgb(69, 90, 100))

    @Volatile
    var isRefreshingInBackground = false
        private set

    fun loadAndShowNativeIconAd(
        activity: Activity, params: FrameLayout.LayoutParams, count: Int, listener: PubNativeAdListener?,
        clickable: Boolean, alpha: Float
    ) = slot.show(activity, "Icon", params, alpha, { listener?.onClosed() }, { listener?.onFailed() })

    fun closeNativeAd(activity: Activity?) = slot.close(activity)

    fun startAutoRefreshClickNativeAdInBackGround(activity: Activity) {
        isRefreshingInBackground = true
    }

    /** Back in front: the refresh stops and the enter-background ad goes. */
    fun stopAutoRefreshClickNativeAdInFront() {
        isRefreshingInBackground = false
        backgroundSlot.close(null)
    }

    fun showEnterBackGroundAd(activity: Activity, listener: PubNativeAdListener?) =
        backgroundSlot.show(activity, "Background", AdPlaceholder.fullScreen(), 1f, { listener?.onClosed() }, { listener?.onFailed() })

    companion object {
        val s_INSTANCE: NativeIconAdFactory by lazy { NativeIconAdFactory() }

        interface PubNativeAdListener {
            fun onClosed()
            fun onFailed()
        }
    }
}
