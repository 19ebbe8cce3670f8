/*
 * Carries material fields; title and dur_msecs default to null.
 */
package co.quanotro.hifly.ui.agent.bean

data class AddMaterialRequest(
    val oss_key: String,
    val type: Int,
    val purpose: Int,
    val title: String? = null,
    val dur_msecs: Int? = null,
)
