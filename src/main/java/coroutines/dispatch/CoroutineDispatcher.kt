@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.dispatch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.internal.checkParallelism

/**
 * A [ContinuationInterceptor] that hands resumed continuations over to [dispatch].
 */
public abstract class CoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    /** Context key that matches any [CoroutineDispatcher] stored under [ContinuationInterceptor]. */
    @OptIn(ExperimentalStdlibApi::class)
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        { it as? CoroutineDispatcher })

    /**
     * Returns `true` if the execution of the coroutine should be performed with [dispatch] method.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // Defaults to true, so every resume goes through dispatch unless a subclass can prove
        // running in place is fine.
        return true
    }

    /**
     * Creates a view of this dispatcher that runs at most [parallelism] tasks at once.
     */
    public open fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // Checked before the limited view is built, so an invalid parallelism fails here rather
        // than inside the wrapper.
        parallelism.checkParallelism()
        // Returns a view over this dispatcher; the limit counts only tasks sent through the view,
        // not work dispatched here directly.
        return LimitedDispatcher(this, parallelism)
    }

    /**
     * Dispatches execution of a runnable [block] in the given [context].
     *
     * @param context the coroutine context
     * @param block the task to be executed
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Intercepts continuation -- this [CoroutineDispatcher] invokes [dispatch] by default.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * The cast holds only because interceptContinuation always wraps in DispatchedContinuation and
     * both methods are final.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    /**
     * The hex address tells apart two instances of the same class in debug output.
     */
    override fun toString(): String = "${DebugStrings.classSimpleName(this)}@${DebugStrings.hexAddress(this)}"
}
