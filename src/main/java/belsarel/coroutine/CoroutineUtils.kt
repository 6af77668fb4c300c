@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package belsarel.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block with [receiver] at once in the current thread, inside the thread context of
 * [completion], and resumes [completion] with its result or failure unless the block suspends.
 *
 * @param receiver the receiver of the coroutine.
 * @param completion the continuation of the coroutine.
 */
fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    // Results go to the wrapper rather than to completion, so debug probes see the coroutine
    // finish.
    val completionWrapper = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The context elements of completion apply only while the block runs synchronously;
        // finally restores them even if it throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, completionWrapper)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        completionWrapper.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes completion itself later, so resuming it here as well would
    // complete it twice.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completionWrapper.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs [block] with [receiver] in [scope] and returns its result, [COROUTINE_SUSPENDED]
 * if it has to wait, or rethrows its failure.
 *
 * @param receiver the receiver of the coroutine.
 * @param block the block.
 */
fun <R, T> invokeInScope(scope: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        // A synchronous throw is wrapped in CompletedExceptionally so that makeCompletingOnce
        // receives it like any other result.
        CompletedExceptionally(e)
    }
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
        val state = scope.makeCompletingOnce(result)
        when {
            // While the scope waits for its children, the caller sees COROUTINE_SUSPENDED even
            // though the block returned.
            state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            state is CompletedExceptionally -> throw state.cause
            else -> state.unboxState()
        }
    }
}

/**
 * Like [invokeInScope], but a timeout failure raised by [scope] itself is not rethrown;
 * only the block's own failure is.
 */
fun <R, T> invokeInScopeSafely(scope: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
        val state = scope.makeCompletingOnce(result)
        when {
            state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            state is CompletedExceptionally -> {
                val exception = state.cause
                // A timeout raised by this same scope is swallowed: the block's own failure is
                // rethrown, otherwise its plain result is returned.
                if (exception is TimeoutCancellationException && exception.coroutine === scope) {
                    if (result is CompletedExceptionally) throw result.cause
                    result
                } else throw exception
            }
            else -> state.unboxState()
        }
    }
}
