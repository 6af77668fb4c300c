package app.model

/**
 * One recorded touch, with the fields of its MotionEvent.
 */
data class TouchPoint(
    val x: Float,
    val y: Float,
    val eventTime: Long,
    val downTime: Long,
    val metaState: Int,
    val flags: Int,
    val source: Int
) {
    /** The input source the event came from. */
    fun primaryCode(): Int = source

    /** The event's flags. */
    fun secondaryCode(): Int = flags
}
