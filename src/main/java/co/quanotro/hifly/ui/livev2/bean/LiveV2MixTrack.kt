/*
 * Pairs one track's oss_key with its loudness value in LUFS.
 */
package co.quanotro.hifly.ui.livev2.bean

import com.google.gson.annotations.SerializedName

data class LiveV2MixTrack(
    @SerializedName("oss_key") val ossKey: String,
    val lufs: Float,
)
