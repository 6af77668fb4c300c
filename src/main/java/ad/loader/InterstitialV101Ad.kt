/*
 * Interstitial ad using the v101 native layout: loadContainer creates the container once and binds
 * it to adContainerHelper, and onContainerReady passes the ready container with the activity to
 * ShowHelper.show.
 */
package ad.loader

import android.app.Activity
import android.view.View

import com.obvavo.ads.R
import com.obvavo.ads.SelfRenderAdContainer
import com.obvavo.ads.InterstitialAd
import com.obvavo.core.tool.MapWrapper

/**
 * 原生模板插屏：布局 v101
 */
internal class InterstitialV101Ad(
    activityContext: Activity, mapWrapper: MapWrapper, mInterstitialAd: InterstitialAd
) : NativeInterstitialBase(activityContext, mapWrapper, mInterstitialAd) {

    override fun onContainerReady(selfRenderAdContainer: SelfRenderAdContainer) {
        ShowHelper.show(mActivityContext, selfRenderAdContainer)
    }

    /**
     * Cached so that repeated loadContainer calls reuse one container instead of creating another.
     */
    private var container: SelfRenderAdContainer? = null

    override fun loadContainer() {
        if (null == container) {
            container = createContainer(R.layout.native_inters_v101)
        }
        // Binding is skipped while createContainer returns null, and the next loadContainer call
        // tries creation again.
        container?.also { adContainerHelper.bindContainer(it) }
    }

    override fun onViewAttached(view: View) {
    }

    companion object ShowHelper {

        fun show(activityContext: Activity, selfRenderAdContainer: SelfRenderAdContainer) {

        }
    }
}
