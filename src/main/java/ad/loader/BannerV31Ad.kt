/*
 * Banner ad backed by the v31 native layout: loadContainer hands the container to
 * adContainerHelper.bindContainer, and onContainerReady adds no extra work.
 */
package ad.loader

import android.app.Activity

import com.obvavo.ads.R
import com.obvavo.ads.SelfRenderAdContainer
import com.obvavo.ads.BannerAd
import com.obvavo.core.tool.MapWrapper

/**
 * 原生模板横幅：布局 v31
 */
internal class BannerV31Ad(
    context: Activity, mapWrapper: MapWrapper, bannerAd: BannerAd
) : BannerAdBase(context, mapWrapper, bannerAd) {

    /**
     * Created lazily on the first loadContainer call and kept afterwards; a null result is passed
     * to bindContainer as is.
     */
    private val bannerContainer: SelfRenderAdContainer? by lazy { createContainer(R.layout.native_banner_v31) }

    override fun onContainerReady(
        selfRenderAdContainer: SelfRenderAdContainer
    ) {

    }

    override fun loadContainer() {
        adContainerHelper.bindContainer(bannerContainer)
    }

}
