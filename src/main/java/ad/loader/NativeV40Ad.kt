/*
 * Native ad using the v40 layout: the container is created during construction and is bound to
 * adContainerHelper in loadContainer only when it is non-null; onContainerReady adds nothing.
 */
package ad.loader

import android.app.Activity

import com.obvavo.ads.R
import com.obvavo.ads.SelfRenderAdContainer
import com.obvavo.ads.NativeAd
import com.obvavo.core.tool.MapWrapper

/**
 * 原生模板：布局 v40
 */
internal class NativeV40Ad constructor(
    activityContext: Activity, mapWrapper: MapWrapper, mNativeAd: NativeAd
) : NativeAdBase(activityContext, mapWrapper, mNativeAd) {

    private val container: SelfRenderAdContainer? = createContainer(R.layout.native_v40)

    override fun onContainerReady(selfRenderAdContainer: SelfRenderAdContainer) {

    }

    override fun loadContainer() {
        container?.also { adContainerHelper.bindContainer(it) }
    }

}
