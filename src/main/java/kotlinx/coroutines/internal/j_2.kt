package kotlinx.coroutines.internal

object j_2 {
    /** Rejects a parallelism below 1. */
    fun a(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }
}
