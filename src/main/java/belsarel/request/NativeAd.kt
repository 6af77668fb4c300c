package belsarel.request

import com.google.gson.annotations.SerializedName

/**
 * Gson-serialized native ad spec: allowed template ids plus their Assets entries.
 */
data class NativeAd(
    @SerializedName("template_ids")
    val template_ids: List<String>,
    @SerializedName("assets")
    val assets: List<Assets>
)
