// Stand-in for the ad SDK (not part of this project): ad set-up, interstitials, hot splash and
// banners, shown as placeholders (PlaceholderSlot). Every show fails until initAd has run for the
// activity.
package com.obvavo.ads

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvavo.ads.factory3.IntersAdFactory
import com.obvavo.ads.factory3.NativeIconAdFactory
import com.obvavo.floatView.FloatMenuManager

/**
 * Keeps one PlaceholderSlot per ad kind, each with its own colour, and hands the interstitial
 * listener's onClosed, onFailed and onDisplayed to its slot. isReady compares by identity with the
 * activity last given to initAd.
 */
class AdManager private constructor() {

    var activity: Activity? = null
        private set
    var delayTime = 0L
    var isPrepared = false
        private set
    var floatMenuClickListener: FloatMenuManager.OnMenuClickListener? = null

    @Volatile
    private var initActivity: Activity? = null

    private val intersSlot = PlaceholderSlot(Color.rgb(21, 101, 192))
    private val splashSlot = PlaceholderSlot(Color.rgb(198, 40, 40))
    private val bannerSlot = PlaceholderSlot(Color.rgb(239, 108, 0))

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun prepare() {
        isPrepared = true
    }

    fun initAd(activity: Activity) {
        this.activity = activity
        initActivity = activity
        Log.d(AdPlaceholder.TAG, "initAd")
    }

    fun showIntersAd(
        activity: Activity, request: IntersAdRequest,
        listener: IntersAdFactory.Companion.PubIntersAdListener?,
        nativeListener: NativeIconAdFactory.Companion.PubNativeAdListener?
    ) = intersSlot.show(activity, "Interstitial", AdPlaceholder.fullScreen(), 1f,
        { listener?.onClosed() }, { listener?.onFailed() }, { listener?.onDisplayed() })

    fun showHotSplash(activity: Activity, hot: Boolean) =
        splashSlot.show(activity, "Splash", AdPlaceholder.fullScreen(), 1f, {}, {})

    fun showBanner(activity: Activity) = showTopBanner(activity, false)

    fun showTopBanner(activity: Activity, top: Boolean) {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150, if (top) Gravity.TOP else Gravity.BOTTOM)
        bannerSlot.show(activity, "Banner", params, 1f, {}, {})
    }

    fun closeBanner(activity: Activity?) = bannerSlot.close(activity)

    fun isReady(activity: Activity?) = activity != null && activity === initActivity

    companion object {
        val instance: AdManager by lazy { AdManager() }
    }
}
