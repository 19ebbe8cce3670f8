package co.quanotro.hifly.ui.livev2.bean

import com.google.gson.annotations.SerializedName

/**
 * 装饰风格
 *
 * @property title 风格名称
 * @property previewUrl 预览链接
 * @property prompt 提示词
 * @property editable 是否可编辑
 */
data class LiveV2DecorationStyle(
    val id: String = "",
    val title: String = "",
    @SerializedName("preview_url") val previewUrl: String? = null,
    val prompt: String? = null,
    val editable: Boolean = false
)
