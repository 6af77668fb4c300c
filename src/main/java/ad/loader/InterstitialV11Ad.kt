/*
 * Interstitial ad using the v11 native layout: loadContainer creates the container once, passes it
 * to ContainerSetup.attach and then binds it to adContainerHelper, and onContainerReady hands the
 * ready container to ShowHelper.show.
 */
package ad.loader

import android.app.Activity

import com.obvavo.ads.R
import com.obvavo.ads.SelfRenderAdContainer
import com.obvavo.ads.InterstitialAd
import com.obvavo.core.tool.MapWrapper

/**
 * 原生模板插屏：布局 v11
 */
internal class InterstitialV11Ad constructor(
    activityContext: Activity, mapWrapper: MapWrapper, mInterstitialAd: InterstitialAd
) : NativeInterstitialBase(activityContext, mapWrapper, mInterstitialAd) {

    private var container: SelfRenderAdContainer? = null

    override fun onContainerReady(selfRenderAdContainer: SelfRenderAdContainer) {
        ShowHelper.show(mActivityContext, selfRenderAdContainer)
    }

    override fun loadContainer() {
        if (null == container) {
            container = createContainer(R.layout.native_inters_v11)
        }
        container?.also {
            // attach runs before bindContainer, the same order NativeInterstitialAd uses for its
            // layouts.
            ContainerSetup.attach(it)
            adContainerHelper.bindContainer(it)
        }
    }

    /**
     * NativeInterstitialAd also calls this show when its v11 container is the one the helper
     * holds.
     */
    companion object ShowHelper {

        fun show(activityContext: Activity, selfRenderAdContainer: SelfRenderAdContainer) {

        }
    }

}
