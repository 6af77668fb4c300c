package coroutines.dispatch

import kotlinx.coroutines.internal.w_2
import java.util.concurrent.CancellationException

/**
 * A failed result, carrying its failure [a].
 */
class t_2(@JvmField val a: Throwable)

/**
 * The states of a scope's completion.
 */
object p1_2 {
    /** The scope still waits for its children. */
    @JvmField
    val b: Any = Any()

    /** The caller's value from a final state. */
    fun h(state: Any?): Any? = state
}

/**
 * The timeout failure; [a] is the scope that raised it.
 */
class b2_2(message: String, @JvmField val a: w_2<*>?) : CancellationException(message)
