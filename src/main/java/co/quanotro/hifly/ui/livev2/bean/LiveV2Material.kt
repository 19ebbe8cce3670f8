/*
 * Holds one material record parsed by Gson, with the JSON keys oss_object and dur_msecs mapped
 * onto camel-case properties, and optional fields left null.
 */
package co.quanotro.hifly.ui.livev2.bean

import com.google.gson.annotations.SerializedName

data class LiveV2Material(
    val id: Long = 0L,
    val title: String = "",
    val type: Int = 0,
    val purpose: Int = 0,
    @SerializedName("oss_object") val ossObject: LiveV2OssObject? = null,
    @SerializedName("dur_msecs") val durationMsecs: Int? = null,
    val description: String? = null,
    val scene: List<String>? = null,
)
