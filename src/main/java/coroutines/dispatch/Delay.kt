package coroutines.dispatch

/**
 * A dispatcher that can run work after a delay.
 */
interface Delay {
    fun runAfterDelay(timeMillis: Long, block: Runnable)
}
