/*
 * Native ad using the v23 layout: the container is created during construction and bound to
 * adContainerHelper in loadContainer. Once it is ready, its width and height pass through
 * LayoutUtils.valueOrDefault with 400 and 50 and are written back.
 */
package ad.loader

import android.app.Activity

import com.obvavo.ads.R
import com.obvavo.ads.SelfRenderAdContainer
import com.obvavo.ads.NativeAd
import com.obvavo.core.tool.MapWrapper

import util.LayoutUtils

/**
 * 原生模板：布局 v23
 */
internal class NativeV23Ad constructor(
    activityContext: Activity, mapWrapper: MapWrapper, mNativeAd: NativeAd
) : NativeAdBase(activityContext, mapWrapper, mNativeAd) {

    /**
     * Created when the object is built, not on load, and it stays null if creation fails.
     */
    private val container: SelfRenderAdContainer? = createContainer(R.layout.native_v23)

    override fun onContainerReady(selfRenderAdContainer: SelfRenderAdContainer) {
        val lp = selfRenderAdContainer.layoutParams
        // A container that has no layout params keeps its size.
        if (null != lp) {
            val width = LayoutUtils.valueOrDefault(lp.width, 400)
            val height = LayoutUtils.valueOrDefault(lp.height, 50)
            lp.width = width
            lp.height = height
            selfRenderAdContainer.layoutParams = lp
        }
    }

    override fun loadContainer() {
        container?.also { adContainerHelper.bindContainer(it) }
    }

}
