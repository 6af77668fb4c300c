/*
 * Runs coroutine blocks on one Handler's looper, posting them when the caller is on another
 * thread.
 */
package app.main

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * The main dispatcher: runs blocks on [handler]'s looper.
 */
internal class HandlerContext(private val handler: Handler) : MainDispatcher() {

    /**
     * Any other looper, or a thread with none, means a post.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun runAfterDelay(timeMillis: Long, block: Runnable) {
        handler.postDelayed(block, timeMillis)
    }
}
