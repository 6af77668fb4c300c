// Stand-in for the ad SDK (not part of this project): one ad position on screen, holding at most
// one placeholder; a show fails until AdManager.initAd has run for the activity.
package com.obvavo.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class PlaceholderSlot(private val color: Int) {

    var view: View? = null
        private set
    private var onClosed: (() -> Unit)? = null

    fun show(
        activity: Activity, word: String, params: ViewGroup.LayoutParams, alpha: Float,
        onClosed: () -> Unit, onFailed: () -> Unit, onShown: () -> Unit = {}
    ) = AdPlaceholder.onMain {
        if (!AdManager.instance.isReady(activity)) {
            onFailed()
            return@onMain
        }
        AdPlaceholder.remove(view)
        this.onClosed = onClosed
        view = AdPlaceholder.show(activity, word, color, params, alpha) { closed() }
        onShown()
    }

    /** The matching close call: removes the placeholder shown for the activity (any, for null) and tells its listener. */
    fun close(activity: Activity?) = AdPlaceholder.onMain {
        if ((activity == null || view?.context === activity) && AdPlaceholder.remove(view)) closed()
    }

    private fun closed() {
        view = null
        onClosed?.invoke()
        onClosed = null
    }
}
