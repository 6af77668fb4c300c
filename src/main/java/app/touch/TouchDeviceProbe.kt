package app.touch

import android.view.InputDevice

/**
 * Finds the touch-screen input device.
 */
class TouchDeviceProbe {

    /** The first input device with a touch screen, null when there is none. */
    fun device(): InputDevice? = InputDevice.getDeviceIds()
        .asSequence()
        .mapNotNull { InputDevice.getDevice(it) }
        .firstOrNull { it.supportsSource(InputDevice.SOURCE_TOUCHSCREEN) }
}
