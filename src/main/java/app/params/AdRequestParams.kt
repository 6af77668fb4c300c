package app.params

import belsarel.request.TANativeExpressAdConf
import belsarel.request.buildRequest

object AdRequestParams {
    /** The native-express request for the ad position [pid]. */
    @JvmStatic
    fun create(pid: Int): TANativeExpressAdConf = buildRequest(pid)
}
