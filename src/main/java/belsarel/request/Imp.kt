package belsarel.request

import com.google.gson.annotations.SerializedName

/**
 * One Gson-serialized impression of the request; buildRequest fills it with the caller's pid and a
 * NativeAd spec.
 */
data class Imp(
    @SerializedName(value = "id")
    val id: String,
    @SerializedName(value = "type")
    val type: Int,
    @SerializedName(value = "pid")
    val pid: Int,
    @SerializedName(value = "nativeAd")
    val nativeAd: NativeAd,
    @SerializedName(value = "bidfloor")
    val bidfloor: Int
)
