/*
 * Process-wide log fan-out: debug, warn and error pass each message to every registered LogSink in
 * the order it was added, but only while the shared enabled flag is set. addLogger and setEnabled
 * return the hub itself so calls can be chained.
 */
package belsarel.log

import java.util.concurrent.atomic.AtomicBoolean

object AdLogHub {

    private val listeners = mutableListOf<LogSink>()

    /**
     * Starts true, so sinks receive messages until setEnabled(false) is called.
     */
    private val enabled = AtomicBoolean(true)

    @JvmStatic
    fun debug(msg: String) {
        if (isEnabled()) {
            listeners.forEach {
                it.debug(msg)
            }
        }
    }

    @JvmStatic
    fun error(msg: String) {
        if (isEnabled()) {
            listeners.forEach {
                it.error(msg)
            }
        }
    }


    @JvmStatic
    fun warn(msg: String) {
        if (isEnabled()) {
            listeners.forEach {
                it.warn(msg)
            }
        }
    }

    @JvmStatic
    fun addLogger(iLog: LogSink): AdLogHub {
        listeners += iLog
        return this
    }

    @JvmStatic
    fun setEnabled(value: Boolean): AdLogHub {
        this.enabled.set(value)
        return this
    }

    @JvmStatic
    fun isEnabled() = enabled.get()
}
