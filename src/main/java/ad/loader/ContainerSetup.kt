package ad.loader

import android.view.ViewGroup
import android.widget.FrameLayout

import com.obvavo.ads.SelfRenderAdContainer

/**
 * Steps that the interstitial templates run on a container before binding it.
 */
internal object ContainerSetup {

    /** Full screen. */
    fun configure(container: SelfRenderAdContainer) {
        container.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** Takes the touches that land on it, so none reach the game behind. */
    fun prepare(container: SelfRenderAdContainer) {
        container.isClickable = true
    }

    /** On top of whatever else is on screen. */
    fun attach(container: SelfRenderAdContainer) {
        container.bringToFront()
    }
}
