/*
 * Stores finger touch events in three bounded, synchronized collections, one for each of down,
 * move and up. It also answers which primary or secondary code occurs most often among the stored
 * events of one action. The record method drops everything while the active flag is off or when
 * the first pointer is not a finger. The query methods pick the collection for the given action
 * and return null for an unknown action or an empty collection. Otherwise they count codes over a
 * copy taken under that collection's lock.
 */
package app.touch

import android.view.MotionEvent

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

import app.model.TouchPoint
import app.util.BoundedCollection

class TouchEventRecorder {

    /**
     * Down events
     */
    private val downEvents: MutableCollection<TouchPoint> = Collections.synchronizedCollection(BoundedCollection(30))

    /**
     * Up events
     * @see downEvents
     */
    private val upEvents: MutableCollection<TouchPoint> = Collections.synchronizedCollection(BoundedCollection(30))

    /**
     * Move events
     * @see downEvents
     */
    private val moveEvents: MutableCollection<TouchPoint> = Collections.synchronizedCollection(BoundedCollection(30))


    /**
     * 标记开关，用于控制当前事件的开关
     */
    private val active = AtomicBoolean(true)

    /**
     * 接收事件并做相应的记录
     * @param event 未处理过的事件[MotionEvent]
     */
    fun record(event: MotionEvent) {
        // This check comes first, so switching off through setActive stops every collection from
        // growing, while points already stored remain.
        if (!active.get()) return

        // Only the first pointer's tool type is checked, so a stylus or mouse at index 0 discards
        // the whole event, including any other pointers.
        if (event.pointerCount >= 1 && event.getToolType(0) != MotionEvent.TOOL_TYPE_FINGER) return

        // Compares event.action as a whole, so pointer down, pointer up, cancel and other actions
        // match no branch and are not stored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downEvents.add(TouchPoint(event.x, event.y, event.eventTime, event.downTime, event.metaState, event.flags, event.source))
            }
            MotionEvent.ACTION_MOVE -> {
                moveEvents.add(TouchPoint(event.x, event.y, event.eventTime, event.downTime, event.metaState, event.flags, event.source))
            }
            MotionEvent.ACTION_UP -> {
                upEvents.add(TouchPoint(event.x, event.y, event.eventTime, event.downTime, event.metaState, event.flags, event.source))
            }
        }
    }

    /**
     * 统计指定动作的事件中出现次数最多的 primaryCode
     */
    fun dominantPrimaryCode(actionSource: Int): Int? {
        val events = when (actionSource) {
            MotionEvent.ACTION_DOWN -> downEvents
            MotionEvent.ACTION_MOVE -> moveEvents
            MotionEvent.ACTION_UP -> upEvents
            else -> null
        }

        if (events.isNullOrEmpty()) {
            return null
        }
        // The codes are copied under the collection's lock, since touches are added on the UI
        // thread. Ties between equally frequent codes go to whichever maxBy meets first in
        // iteration order; for example codes 2, 5, 2 give 2.
        return synchronized(events) { events.map { it.primaryCode() } }.groupBy { it }.mapValues { it.value.size }.maxBy { it.value }.key
    }

    /**
     * 统计指定动作的事件中出现次数最多的 primaryCode
     */
    fun mostFrequentPrimaryCode(actionSource: Int): Int? {
        val events = when (actionSource) {
            MotionEvent.ACTION_DOWN -> downEvents
            MotionEvent.ACTION_MOVE -> moveEvents
            MotionEvent.ACTION_UP -> upEvents
            else -> null
        }

        if (events.isNullOrEmpty()) {
            return null
        }
        // Performs the same computation as dominantPrimaryCode, with the same lock and the same
        // tie rule.
        return synchronized(events) { events.map { it.primaryCode() } }.groupBy { it }.mapValues { it.value.size }.maxBy { it.value }.key
    }

    /**
     * 统计指定动作的事件中出现次数最多的 secondaryCode
     */
    fun dominantSecondaryCode(actionSource: Int): Int? {
        val events = when (actionSource) {
            MotionEvent.ACTION_DOWN -> downEvents
            MotionEvent.ACTION_MOVE -> moveEvents
            MotionEvent.ACTION_UP -> upEvents
            else -> null
        }

        if (events.isNullOrEmpty()) {
            return null
        }
        // Groups by secondaryCode instead but otherwise matches the primary-code query; for
        // example, codes 7, 7, 3 give 7.
        return synchronized(events) { events.map { it.secondaryCode() } }.groupBy { it }.mapValues { it.value.size }.maxBy { it.value }.key
    }

    /**
     * 激活或关闭监测器操作
     */
    fun setActive(status: Boolean) {
        this.active.set(status)
    }

}
