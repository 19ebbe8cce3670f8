/*
 * Request body for a parse call, written by Gson with the field named video_oss_key.
 */
package co.quanotro.hifly.ui.livev2.bean

import com.google.gson.annotations.SerializedName

data class LiveV2ParseRequest(
    @SerializedName("video_oss_key")
    val videoOssKey: String,
)
