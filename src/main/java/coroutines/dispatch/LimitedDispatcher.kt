package coroutines.dispatch

import java.util.ArrayDeque
import kotlin.coroutines.CoroutineContext

/**
 * Runs at most [parallelism] of the blocks sent through it at once on [dispatcher] and queues the
 * rest.
 */
internal class LimitedDispatcher(
    private val dispatcher: CoroutineDispatcher,
    private val parallelism: Int
) : CoroutineDispatcher() {

    private val queue = ArrayDeque<Runnable>()
    private var running = 0

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        synchronized(queue) {
            queue.add(block)
            if (running >= parallelism) return
            running++
        }
        dispatcher.dispatch(context, Runnable { drain() })
    }

    private fun drain() {
        while (true) {
            val next = synchronized(queue) {
                queue.poll() ?: run {
                    running--
                    return
                }
            }
            next.run()
        }
    }
}
