/*
 * Takes log messages at the debug, error and warn levels.
 */
package belsarel.log

interface LogSink {
    fun debug(msg: String)
    fun error(msg: String)
    fun warn(msg: String)
}
