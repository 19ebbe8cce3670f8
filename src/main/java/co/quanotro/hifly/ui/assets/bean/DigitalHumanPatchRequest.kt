/*
 * Carries the fields for partially updating a digital human; each defaults to null.
 */
package co.quanotro.hifly.ui.assets.bean

data class DigitalHumanPatchRequest(
    val title: String? = null,
    val group_id: Long? = null,
    val source_url: String? = null,
)
