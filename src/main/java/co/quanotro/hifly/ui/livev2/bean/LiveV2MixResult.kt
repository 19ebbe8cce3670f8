/*
 * Carries the oss_key string returned for a mix, defaulting to empty.
 */
package co.quanotro.hifly.ui.livev2.bean

import com.google.gson.annotations.SerializedName

data class LiveV2MixResult(
    @SerializedName("oss_key") val ossKey: String = "",
)
