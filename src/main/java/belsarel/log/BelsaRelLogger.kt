/*
 * LogSink that writes each message to Android logcat under one fixed tag, at the matching debug,
 * error or warn level.
 */
package belsarel.log

import android.util.Log

class BelsaRelLogger : LogSink {
    private val tag: String = "ZTag-BelsaRel"

    private var enabled = true

    override fun debug(msg: String) {
        if (enabled)
            Log.d(tag, msg)
    }

    override fun error(msg: String) {
        if (enabled)
            Log.e(tag, msg)
    }

    override fun warn(msg: String) {
        if (enabled)
            Log.w(tag, msg)
    }
}
