package belsarel.request

import com.google.gson.annotations.SerializedName

/**
 * Gson-serialized asset entry; w and h default to 700 and 280 when not passed.
 */
data class Assets(
    @SerializedName("id")
    val id: String,
    @SerializedName("w")
    val w: Int? = 700,
    @SerializedName("h")
    val h: Int? = 280,
)
