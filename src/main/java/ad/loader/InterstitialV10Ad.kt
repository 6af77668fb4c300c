/*
 * Shows the native_inters_v10 layout as a native interstitial. loadContainer inflates that layout
 * on the first load, keeps it in container and binds it on every load, so the base's loadAndShow
 * finds the same view current each time. onContainerReady then passes the view, with the activity,
 * to ShowHelper.show.
 */
package ad.loader

import android.app.Activity

import com.obvavo.ads.R
import com.obvavo.ads.SelfRenderAdContainer
import com.obvavo.ads.InterstitialAd
import com.obvavo.core.tool.MapWrapper

/**
 * 原生模板插屏：布局 v10
 */
internal class InterstitialV10Ad(
    activityContext: Activity, mapWrapper: MapWrapper, mInterstitialAd: InterstitialAd
) : NativeInterstitialBase(activityContext, mapWrapper, mInterstitialAd) {

    override fun onContainerReady(selfRenderAdContainer: SelfRenderAdContainer) {
        ShowHelper.show(mActivityContext, selfRenderAdContainer)
    }

    /**
     * Kept across loads, so a second loadAndShow finds this view already in content.
     */
    private var container: SelfRenderAdContainer? = null

    override fun loadContainer() {
        // Lazily created once, then reused on every later load.
        if (null == container) {
            // A null result leaves container null, so the next load tries to inflate again.
            container = createContainer(R.layout.native_inters_v10)
        }
        // Skipped when createContainer returns null.
        container?.also { adContainerHelper.bindContainer(it) }
    }

    companion object ShowHelper {

        fun show(activityContext: Activity, selfRenderAdContainer: SelfRenderAdContainer) {

        }
    }
}
