package app.util

import android.util.Log

/**
 * Writes to the Android log under one tag.
 */
class LogPrinter {
    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    private companion object {
        const val TAG = "TouchLog"
    }
}

/**
 * Touch log: writes through its printer only while enabled.
 */
object TouchLog {
    @Volatile
    private var printer: LogPrinter? = null

    @Volatile
    private var enabled = false

    fun setPrinter(printer: LogPrinter) {
        this.printer = printer
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun info(msg: String) {
        if (enabled) printer?.info(msg)
    }

    fun error(msg: String) {
        if (enabled) printer?.error(msg)
    }
}
