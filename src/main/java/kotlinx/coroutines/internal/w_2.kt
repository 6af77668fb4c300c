package kotlinx.coroutines.internal

import coroutines.dispatch.p1_2
import coroutines.dispatch.t_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The scope that a block runs in. Its job is the parent of what the block launches; when the block
 * finishes after suspending, the scope resumes [uCont], its caller.
 */
open class w_2<T>(context: CoroutineContext, @JvmField val uCont: Continuation<T>) : Continuation<T>, CoroutineScope {

    private val job = Job(context[Job])

    final override val context: CoroutineContext = context + job

    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * Completes the scope with the block's result [state] and returns its final state: the
     * scope's own failure (t_2) when it was cancelled, else [state]; [p1_2.b] while children still
     * run, and the caller is resumed once they are done.
     */
    fun R(state: Any?): Any? {
        job.complete()
        if (!job.isCompleted) {
            job.invokeOnCompletion { cause -> resumeCaller(finalState(state, cause)) }
            return p1_2.b
        }
        var cause: Throwable? = null
        // The job is complete, so the handler runs at once with its failure, if any.
        job.invokeOnCompletion { cause = it }
        return finalState(state, cause)
    }

    private fun finalState(state: Any?, cause: Throwable?): Any? = if (cause != null) t_2(cause) else state

    override fun resumeWith(result: Result<T>) {
        val state = R(result.fold({ it }, { t_2(it) }))
        if (state !== p1_2.b) resumeCaller(state)
    }

    @Suppress("UNCHECKED_CAST")
    private fun resumeCaller(state: Any?) {
        uCont.resumeWith(if (state is t_2) Result.failure(state.a) else Result.success(p1_2.h(state) as T))
    }
}
