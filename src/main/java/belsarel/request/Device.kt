package belsarel.request

import com.google.gson.annotations.SerializedName

/**
 * Gson-serialized device section of the request; os defaults to "Android".
 */
data class Device(
    @SerializedName("os")
    val os: String = "Android",
)
