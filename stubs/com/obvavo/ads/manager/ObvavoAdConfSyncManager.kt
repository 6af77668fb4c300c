// Stand-in for the ad SDK (not part of this project): the ad configuration, read once from
// assets/ObvavoAdConf.json, the phone state, and the game-server stand-in.
package com.obvavo.ads.manager

import com.google.gson.Gson
import com.obvavo.ads.core.conf.AdControlDTO
import com.obvavo.ads.core.conf.ObvavoAdJsonConf
import com.obvavo.core.AndroidApplication
import com.obvavo.core.net.RequestApiService
import java.io.InputStreamReader

class ObvavoAdConfSyncManager private constructor() {

    private val conf: ObvavoAdJsonConf by lazy {
        InputStreamReader(AndroidApplication.getApplication().assets.open("ObvavoAdConf.json")).use {
            Gson().fromJson(it, ObvavoAdJsonConf::class.java)
        }
    }

    /** True while the game is in the background. */
    @Volatile
    var phoneState = false

    fun readAdControlByCode(code: String?): AdControlDTO? = conf.adControls?.firstOrNull { it.code == code }

    companion object {
        val s_INSTANCE: ObvavoAdConfSyncManager by lazy { ObvavoAdConfSyncManager() }
        val sApiService: RequestApiService by lazy { RequestApiService() }
    }
}
