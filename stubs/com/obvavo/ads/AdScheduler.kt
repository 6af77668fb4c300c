// Stand-in for the ad SDK (not part of this project): runs SDK tasks on the main looper.
package com.obvavo.ads

import android.os.Handler
import android.os.Looper

class AdScheduler private constructor() {

    fun interface Task {
        fun run()
    }

    fun postDelayed(delayMillis: Long, task: Task) {
        Handler(Looper.getMainLooper()).postDelayed({ task.run() }, delayMillis)
    }

    companion object {
        val instance: AdScheduler by lazy { AdScheduler() }
    }
}
