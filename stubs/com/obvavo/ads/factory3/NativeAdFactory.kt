// Stand-in for the ad SDK (not part of this project): native ads as placeholders where their
// layout params put them.
package com.obvavo.ads.factory3

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import com.obvavo.ads.NativeAdStyle
import com.obvavo.ads.PlaceholderSlot

class NativeAdFactory {

    private val slot = PlaceholderSlot(Color.rgb(106, 27, 154))

    fun loadAndShowNativeAd(activity: Activity, params: FrameLayout.LayoutParams, count: Int, listener: PubNativeAdListener?, alpha: Float) =
        loadAndShowNativeAdByStyle(activity, params, count, listener, alpha, NativeAdStyle.V21)

    fun loadAndShowNativeAdByStyle(
        activity: Activity, params: FrameLayout.LayoutParams, count: Int, listener: PubNativeAdListener?,
        alpha: Float, style: NativeAdStyle
    ) = slot.show(activity, "Native ${style.id}", params, alpha, { listener?.onClosed() }, { listener?.onFailed() })

    fun closeNativeAd(activity: Activity?) = slot.close(activity)

    companion object {
        val s_INSTANCE: NativeAdFactory by lazy { NativeAdFactory() }

        interface PubNativeAdListener {
            fun onClosed()
            fun onFailed()
        }
    }
}
