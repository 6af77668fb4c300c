package util

object LayoutUtils {
    /** [value] when it is a real size in pixels, else [fallback]. */
    @JvmStatic
    fun valueOrDefault(value: Int, fallback: Int): Int = if (value > 0) value else fallback
}
