/*
 * Gives a value's simple class name and its identity hash as hex.
 */
package coroutines.dispatch

internal object DebugStrings {
    fun classSimpleName(value: Any): String = value::class.java.simpleName

    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}
