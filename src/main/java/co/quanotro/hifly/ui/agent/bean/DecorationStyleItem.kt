/*
 * Describes one decoration style; every field is nullable, and spec accepts any type.
 */
package co.quanotro.hifly.ui.agent.bean

data class DecorationStyleItem(
    val id: String? = null,
    val title: String? = null,
    val preview_url: String? = null,
    val prompt: String? = null,
    val spec: Any? = null,
    val editable: Boolean? = null,
)
