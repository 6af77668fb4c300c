/*
 * Top-level request body holding the id, secure flag, impressions and device that buildRequest
 * fills, serialized by Gson under the annotated keys.
 */
package belsarel.request

import com.google.gson.annotations.SerializedName

data class TANativeExpressAdConf(
    @SerializedName(value = "id")
    val id: String,
    @SerializedName(value = "secure")
    val secure: Int,
    @SerializedName(value = "imp")
    val imp: List<Imp>,
    @SerializedName("device")
    var device: Device
)
