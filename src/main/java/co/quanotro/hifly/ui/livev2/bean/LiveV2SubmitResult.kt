package co.quanotro.hifly.ui.livev2.bean

import com.google.gson.annotations.SerializedName

/**
 * 视频 V2 任务提交响应体。
 */
data class LiveV2SubmitResult(
    val id: Long? = null,
    @SerializedName("creation_id") val creationId: Long? = null,
    @SerializedName("task_id") val taskId: String? = null,
    @SerializedName("sensitive_words") val sensitiveWords: List<String>? = null
) {
    /** 统一取 Long 形式 ID：依次取 id、creationId，最后尝试解析 taskId */
    val resolvedId: Long?
        get() = id ?: creationId ?: taskId?.let { it.toLongOrNull() }
}
