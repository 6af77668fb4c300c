/*
 * Checks touch-trace recording and the touch switch with MotionEvents built by hand. event makes a
 * single-pointer event whose source and flags are what the assertions read back as the primary and
 * secondary codes of each action. The recorder tests show which code wins per action, that only
 * finger events count, that only the newest thirty are kept and that nothing is recorded while the
 * recorder is inactive. The last test goes through the TouchManager singleton, whose device probe
 * finds no touch screen under Robolectric and writes one log line.
 */
package app.touch

import android.view.InputDevice
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Touch traces: recording, dominant codes, the switch with its device probe and log. */
@RunWith(RobolectricTestRunner::class)
class TouchTest {

    /**
     * The arguments to MotionEvent.obtain are, in order: down time, event time, action, pointer
     * count, pointer properties, pointer coordinates, meta state, button state, x and y precision,
     * device id, edge flags, source and flags. The event therefore has one pointer at (10, 20).
     */
    private fun event(action: Int, source: Int, flags: Int = 0, tool: Int = MotionEvent.TOOL_TYPE_FINGER): MotionEvent {
        val pointer = MotionEvent.PointerProperties().apply { toolType = tool }
        val coords = MotionEvent.PointerCoords().apply { x = 10f; y = 20f }
        return MotionEvent.obtain(0, 0, action, 1, arrayOf(pointer), arrayOf(coords), 0, 0, 1f, 1f, 0, 0, source, flags)
    }

    @Test
    fun recorderGivesTheDominantCodesOfEachAction() {
        val recorder = TouchEventRecorder()
        listOf(InputDevice.SOURCE_TOUCHSCREEN, InputDevice.SOURCE_MOUSE, InputDevice.SOURCE_TOUCHSCREEN)
            .forEach { recorder.record(event(MotionEvent.ACTION_DOWN, it)) }
        // The flags 4, 2 and 2 make 2 the most frequent secondary code of ACTION_MOVE.
        listOf(4, 2, 2).forEach { recorder.record(event(MotionEvent.ACTION_MOVE, InputDevice.SOURCE_STYLUS, it)) }
        assertEquals(InputDevice.SOURCE_TOUCHSCREEN, recorder.dominantPrimaryCode(MotionEvent.ACTION_DOWN))
        assertEquals(InputDevice.SOURCE_TOUCHSCREEN, recorder.mostFrequentPrimaryCode(MotionEvent.ACTION_DOWN))
        assertEquals(2, recorder.dominantSecondaryCode(MotionEvent.ACTION_MOVE))
        // No ACTION_UP or ACTION_CANCEL was recorded, so both queries return null rather than a
        // default code.
        assertNull(recorder.dominantPrimaryCode(MotionEvent.ACTION_UP))
        assertNull(recorder.dominantSecondaryCode(MotionEvent.ACTION_CANCEL))
    }

    @Test
    fun recorderKeepsTheNewestThirtyFingerEventsWhileActive() {
        val recorder = TouchEventRecorder()
        // The window is filled with 25 events of code 1 and then 20 of code 2. Keeping only the
        // newest 30 leaves 10 of code 1 and 20 of code 2, so code 2 wins.
        repeat(25) { recorder.record(event(MotionEvent.ACTION_UP, 1)) }
        repeat(20) { recorder.record(event(MotionEvent.ACTION_UP, 2)) }
        // A stylus event is left out of the count, so it does not push an older finger event out
        // of the window.
        recorder.record(event(MotionEvent.ACTION_UP, 3, tool = MotionEvent.TOOL_TYPE_STYLUS))
        recorder.setActive(false)
        // With the recorder inactive, none of these 40 events of code 3 are recorded; otherwise
        // code 3 would win.
        repeat(40) { recorder.record(event(MotionEvent.ACTION_UP, 3)) }
        assertEquals(2, recorder.dominantPrimaryCode(MotionEvent.ACTION_UP))
    }

    @Test
    fun enablingTouchLogsThatNoTouchScreenWasFound() {
        // TouchManager.instance is one shared object, so whatever is enabled or recorded here
        // stays in place for any later use in the same process.
        val manager = TouchManager.instance
        manager.setEnabled(true)
        manager.recordMotion(event(MotionEvent.ACTION_DOWN, 7))
        assertEquals(7, manager.recorder.dominantPrimaryCode(MotionEvent.ACTION_DOWN))
        // Under Robolectric no touch input device is found, so the probe returns null, and exactly
        // one message is logged under the tag TouchLog.
        assertNull(manager.probe.device())
        assertEquals("获取触摸输入设备失败，联系开发者", ShadowLog.getLogsForTag("TouchLog").single().msg)
    }
}
