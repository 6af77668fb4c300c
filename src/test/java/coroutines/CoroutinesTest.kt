/*
 * Tests the project's coroutine helpers under Robolectric: starting a suspend block with a
 * receiver, running one inside a scope coroutine, the main-looper dispatcher, limitedParallelism
 * and StateFlowImpl. Each coroutine test resumes the shared caller continuation, which appends
 * every Result it gets to results. A test therefore tells from the list's size and order whether a
 * block finished at once, later, or not yet. The suppression lets the file use kotlinx.coroutines
 * members the compiler would otherwise hide, ScopeCoroutine among them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import android.os.Looper
import app.main.MainThreads
import app.state.StateFlowImpl
import belsarel.coroutine.invokeInScope
import belsarel.coroutine.invokeInScopeSafely
import belsarel.coroutine.startCoroutine
import coroutines.dispatch.CoroutineDispatcher
import helpers.Screen.idle
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.suspendCoroutine

/** Coroutine start and scope helpers, the dispatchers and the state flow. */
@RunWith(RobolectricTestRunner::class)
class CoroutinesTest {

    /**
     * JUnit builds a new instance for each test, so this list starts empty every time and gains
     * one entry per resume of caller.
     */
    private val results = mutableListOf<Result<Any?>>()
    private val caller = Continuation<Any?>(EmptyCoroutineContext) { results += it }

    /**
     * The scope's completion is caller, so when the scope coroutine finishes, its outcome lands in
     * results.
     */
    private fun scope() = ScopeCoroutine(EmptyCoroutineContext, caller)

    @Test
    fun startCoroutineResumesWithTheValueTheFailureOrLater() {
        val block: suspend String.() -> Any? = { length }
        // The first two blocks finish without suspending, so results gets "four".length = 4 and
        // then the failure at once. The third adds 7 only after later is resumed, which makes it
        // results[2].
        block.startCoroutine("four", caller)
        val failing: suspend String.() -> Any? = { error(this) }
        failing.startCoroutine("bad", caller)
        var later: Continuation<Int>? = null
        val suspending: suspend String.() -> Any? = { suspendCoroutine<Int> { later = it } }
        suspending.startCoroutine("wait", caller)
        assertEquals(2, results.size)
        later!!.resumeWith(Result.success(7))
        assertEquals(listOf(4, 7), listOf(results[0].getOrNull(), results[2].getOrNull()))
        assertEquals("bad", results[1].exceptionOrNull()!!.message)
    }

    @Test
    fun invokeInScopeGivesTheValueSuspendedOrTheFailure() {
        // A block that finishes returns its value straight from invokeInScope without resuming
        // caller, which is why results.single() below sees only the suspended block's 7.
        assertEquals(4, invokeInScope(scope(), "four") { length })
        var later: Continuation<Int>? = null
        assertSame(COROUTINE_SUSPENDED, invokeInScope(scope(), "wait") { suspendCoroutine<Int> { later = it } })
        later!!.resumeWith(Result.success(7))
        assertEquals(7, results.single().getOrNull())
        // A failure is thrown out of invokeInScope itself; error(this) makes its message "bad".
        val failure = runCatching { invokeInScope(scope(), "bad") { error(this) } }.exceptionOrNull()
        assertEquals("bad", failure!!.message)
    }

    @Test
    fun invokeInScopeWaitsForTheBlocksChildren() {
        val child = CompletableDeferred<Unit>()
        val scope = scope()
        // The block returns 5, yet the call suspends because the scope waits for the child
        // launched in it. That child blocks on child.await(), so the 5 reaches caller only after
        // child.complete.
        assertSame(COROUTINE_SUSPENDED, invokeInScope(scope, "x") { scope.launch(Dispatchers.Unconfined) { child.await() }; 5 })
        assertTrue(results.isEmpty())
        child.complete(Unit)
        assertEquals(5, results.single().getOrNull())
    }

    @Test
    fun invokeInScopeSafelySwallowsOnlyItsOwnScopesTimeout() {
        val scope = scope()
        // A timeout naming this same scope is swallowed and the block's 4 comes back. For other,
        // the timeout names a different scope and is rethrown.
        scope.cancel(TimeoutCancellationException("timed out", scope))
        assertEquals(4, invokeInScopeSafely(scope, "four") { length })
        val other = scope()
        other.cancel(TimeoutCancellationException("timed out", scope))
        assertTrue(runCatching { invokeInScopeSafely(other, "four") { length } }.exceptionOrNull() is TimeoutCancellationException)
        assertEquals(4, invokeInScopeSafely(scope(), "four") { length })
    }

    @Test
    fun mainDispatcherResumesOnTheMainLooper() {
        val dispatcher = MainThreads.mainDispatcher!!
        var thread: Thread? = null
        // A resume from a worker thread is posted rather than run: thread stays null until idle(0)
        // runs the main looper, and then it is the main looper's thread.
        val intercepted = dispatcher.interceptContinuation(Continuation<Int>(EmptyCoroutineContext) { thread = Thread.currentThread() })
        val worker = Thread { intercepted.resumeWith(Result.success(1)) }
        worker.start()
        worker.join()
        assertNull(thread)
        idle(0)
        assertSame(Looper.getMainLooper().thread, thread)
        // Resumed from the test thread, which is the main looper's thread here, the continuation
        // runs without idling.
        thread = null
        dispatcher.interceptContinuation(Continuation<Int>(EmptyCoroutineContext) { thread = Thread.currentThread() })
            .resumeWith(Result.success(2))
        assertSame(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun limitedParallelismRunsAtMostItsLimitAtOnce() {
        val pool = Executors.newFixedThreadPool(4)
        // The pool has four threads, so any cap on how many tasks run at once comes from
        // limitedParallelism.
        val dispatcher = object : CoroutineDispatcher() {
            override fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) = pool.execute(block)
        }
        val limited = dispatcher.limitedParallelism(2)
        val running = AtomicInteger()
        val most = AtomicInteger()
        val done = CountDownLatch(6)
        repeat(6) {
            limited.dispatch(EmptyCoroutineContext, Runnable {
                // most keeps the highest number of tasks seen running at once; the test expects
                // exactly 2 from six 50 ms tasks.
                most.accumulateAndGet(running.incrementAndGet(), ::maxOf)
                Thread.sleep(50)
                running.decrementAndGet()
                done.countDown()
            })
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(2, most.get())
        pool.shutdown()
        // A limit of 0 is rejected with IllegalArgumentException.
        assertTrue(runCatching { dispatcher.limitedParallelism(0) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun stateFlowReadsBackWhatWasSetNullIncluded() {
        // The flow starts at a String but also takes null, and each read returns the last value
        // set.
        val state = StateFlowImpl("a")
        state.value = "b"
        assertEquals("b", state.value)
        state.value = null
        assertNull(state.value)
        state.value = "c"
        assertEquals("c", state.value)
    }
}
