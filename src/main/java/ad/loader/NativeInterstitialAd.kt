/*
 * Interstitial ad that picks one of four native layouts, v10 to v13, on each load and shows it
 * through that layout's own ShowHelper. loadContainer draws an index from RandomSource, reuses or
 * creates the matching container, attaches it and binds it to adContainerHelper. onContainerReady
 * then compares the helper with each cached container to choose which show to call. The four
 * fields are the state these two methods share, so a new container is stored in its field before
 * it is bound.
 */
package ad.loader

import android.app.Activity

import com.obvavo.ads.R
import com.obvavo.ads.SelfRenderAdContainer
import com.obvavo.ads.InterstitialAd
import com.obvavo.core.tool.MapWrapper

import random.RandomSource

/**
 * 插屏广告：展示不同布局的插屏
 */
internal class NativeInterstitialAd(
    activityContext: Activity, mapWrapper: MapWrapper, mInterstitialAd: InterstitialAd
) : NativeInterstitialBase(activityContext, mapWrapper, mInterstitialAd) {

    /**
     * Each field stays null until its layout is first picked and created, and the same instance is
     * reused after that.
     */
    private var containerV10: SelfRenderAdContainer? = null //插屏布局10
    private var containerV11: SelfRenderAdContainer? = null //插屏布局11
    private var containerV12: SelfRenderAdContainer? = null //插屏布局12
    private var containerV13: SelfRenderAdContainer? = null //插屏布局13

    /**
     * The checks run in v10 to v13 order, so at most one show is called, and none when no cached
     * container matches.
     */
    override fun onContainerReady(selfRenderAdContainer: SelfRenderAdContainer) {
        // A branch shows only when the helper holds that layout's container.
        if (adContainerHelper.equals(containerV10)) {
            InterstitialV10Ad.ShowHelper.show(mActivityContext, containerV10!!)
        } else if (adContainerHelper.equals(containerV11)) {
            InterstitialV11Ad.ShowHelper.show(mActivityContext, containerV11!!)
        } else if (adContainerHelper.equals(containerV12)) {
            InterstitialV12Ad.ShowHelper.show(mActivityContext, containerV12!!)
        } else if (adContainerHelper.equals(containerV13)) {
            InterstitialV13Ad.ShowHelper.show(mActivityContext, containerV13!!)
        }
    }

    override fun loadContainer() {
        // For example, 2 selects v12. Any value other than 0 to 3 reaches the else branch, which
        // gives null, so nothing is attached or bound on that call.
        val index = RandomSource.instance.pick(4)

        val selfRenderAdContainer = when (index) {
            // A cached layout is reused as is; the setup block runs only on a freshly created
            // container, which is then kept in its field.
            0 -> containerV10 ?: createContainer(R.layout.native_inters_v10)
                ?.apply {
                    // Only v10 gets configure, and configure runs before prepare.
                    ContainerSetup.configure(this)
                    ContainerSetup.prepare(this)
                    containerV10 = this
                }
            1 -> containerV11 ?: createContainer(R.layout.native_inters_v11)
                ?.apply { ContainerSetup.prepare(this); containerV11 = this }
            2 -> containerV12 ?: createContainer(R.layout.native_inters_v12)
                ?.apply { ContainerSetup.prepare(this); containerV12 = this }
            3 -> containerV13 ?: createContainer(R.layout.native_inters_v13)
                ?.apply { ContainerSetup.prepare(this); containerV13 = this }
            else -> null
        }

        // attach and bindContainer run on every load, for cached and new containers alike.
        selfRenderAdContainer?.also {
            ContainerSetup.attach(it)
            adContainerHelper.bindContainer(it)
        }
    }
}
