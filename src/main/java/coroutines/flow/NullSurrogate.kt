package coroutines.flow

/**
 * Stands for null where a state cannot hold null.
 */
object NullSurrogate {
    @JvmField
    val NULL = Any()

    @Suppress("UNCHECKED_CAST")
    fun <T> unbox(value: Any?): T = (if (value === NULL) null else value) as T
}
