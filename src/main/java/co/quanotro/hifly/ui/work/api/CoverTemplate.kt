package co.quanotro.hifly.ui.work.api

import com.google.gson.annotations.JsonAdapter

/**
 * 封面模板。
 */
data class CoverTemplate(
    @JsonAdapter(FlexibleStringAdapter::class) val id: String? = null,
    @JsonAdapter(FlexibleStringAdapter::class) val template: String? = null,
    val url: String? = null,
    val cover_url: String? = null,
    val image_url: String? = null,
    val preview_url: String? = null,
    val result_url: String? = null,
    val output_url: String? = null,
    val title: String? = null,
    val name: String? = null,
    val category: String? = null,
    val content: String? = null,
    val slots: List<CoverSlot>? = null,
    val tags: List<String>? = null,
    val status: Int? = null,
    val avatar_url: String? = null,
    val avatar_oss_key: String? = null,
    val input_avatar_oss_key: String? = null,
    val input_avatar_url: String? = null,
    val input_image_url: String? = null,
    val material_oss_key: String? = null,
    val oss_key: String? = null,
    val avatar: CoverAvatar? = null,
    val canvas_preset: String? = null
) {
    // 按优先级返回第一个非空白的头像 URL
    fun resolveAvatarUrl(): String? =
        listOf(
            avatar_url,
            input_avatar_url,
            input_image_url,
            avatar?.url,
            avatar?.public_url
        ).firstOrNull { !it.isNullOrBlank() }

    // 按优先级返回第一个非空白的头像 OSS key
    fun resolveAvatarKey(): String? =
        listOf(
            avatar_oss_key,
            input_avatar_oss_key,
            material_oss_key,
            avatar?.oss_key,
            avatar?.key
        ).firstOrNull { !it.isNullOrBlank() }

    // 优先取 template，其次取 id
    fun resolveTemplateId(): String? =
        listOf(template, id).firstOrNull { !it.isNullOrBlank() }
}
