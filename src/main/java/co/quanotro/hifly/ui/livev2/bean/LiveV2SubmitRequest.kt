package co.quanotro.hifly.ui.livev2.bean

import com.google.gson.annotations.SerializedName

/**
 * 视频 V2 任务提交请求体。
 * identifier 默认 "video-v2"。
 */
data class LiveV2SubmitRequest(
    val identifier: String = "video-v2",
    @SerializedName("video_oss_key") val videoOssKey: String,
    @SerializedName("process_type") val processType: Int,
    val segments: List<LiveV2SubmitSegment>? = null,
    @SerializedName("decoration_style_id") val decorationStyleId: String? = null,
    @SerializedName("bgm_oss_key") val bgmOssKey: String? = null,
    @SerializedName("ambience_oss_key") val ambienceOssKey: String? = null,
    @SerializedName("bgm_norm_lufs") val bgmNormLufs: Int? = null,
    @SerializedName("audio_assets_norm_lufs") val audioAssetsNormLufs: Int = 35,
    @SerializedName("norm_lufs") val normLufs: Int = 100,
    @SerializedName("ambience_norm_lufs") val ambienceNormLufs: Int? = null,
    val text: String? = null,
    // 音色 ID
    @SerializedName("voice_id") val voiceId: Long? = null,
    val model: String? = null,
    @SerializedName("pvs_task_id") val pvsTaskId: String? = null,
    @SerializedName("client_type") val clientType: Int = 5,
    val di: String? = null
)
