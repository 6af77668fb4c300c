// Stand-in for the ad SDK (not part of this project): native banner ads as placeholders where
// their layout params put them.
package com.obvavo.ads.factory3

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import com.obvavo.ads.PlaceholderSlot

class NativeAdExFactory {

    private val slot = PlaceholderSlot(Color.rgb(173, 20, 87))

    fun loadAndShowNativeAd(
        activity: Activity, params: FrameLayout.LayoutParams, count: Int,
        listener: NativeAdFactory.Companion.PubNativeAdListener?, alpha: Float
    ) = slot.show(activity, "Native banner", params, alpha, { listener?.onClosed() }, { listener?.onFailed() })

    fun closeNativeAd(activity: Activity?) = slot.close(activity)

    companion object {
        val s_INSTANCE: NativeAdExFactory by lazy { NativeAdExFactory() }
    }
}
