/*
 * A single process-wide TouchManager, created under a lock on first access, passes motion events
 * to a lazily built recorder. When it is switched on, it also enables touch logging. On every
 * setEnabled call it logs whether the device probe found a touch input device.
 */
package app.touch

import android.view.MotionEvent

import app.util.LogPrinter
import app.util.TouchLog

/**
 * 触摸管理器  touch痕迹轨迹
 */
class TouchManager private constructor() {

    companion object {
        private val instanceHolder: Lazy<TouchManager> = lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            initializer = { TouchManager() }
        )

        /**
         * 单例
         */
        val instance: TouchManager by instanceHolder
    }

    /**
     * 触摸事件记录器
     */
    val recorder: TouchEventRecorder by lazy { TouchEventRecorder() }

    /**
     * 触摸输入设备的获取
     */
    val probe: TouchDeviceProbe by lazy { TouchDeviceProbe() }

    /**
     * Touch开关
     */
    private var enabled = false

    /**
     * 采集到相应的触摸信息
     */
    fun recordMotion(motionEvent: MotionEvent) {
        recorder.record(event = motionEvent)
    }

    /**
     * Touch开关，相关轨迹的采集控制
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled

        // Turning off does not disable TouchLog; only enabling installs a new LogPrinter and
        // switches logging on.
        if (this.enabled) {
            TouchLog.setPrinter(LogPrinter())
            TouchLog.setEnabled(this.enabled)
        }

        // 触摸设备相关
        val device =  probe.device()
        // The probe is queried on every call, whether enabling or disabling.
        device?.let {
            TouchLog.info("获取触摸输入设备成功,设备详细信息:$device")
        } ?:run {
            TouchLog.error("获取触摸输入设备失败，联系开发者")
        }

    }

    fun isEnabled(): Boolean {
        return enabled
    }

}
