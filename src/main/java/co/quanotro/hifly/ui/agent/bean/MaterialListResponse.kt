/*
 * Carries material items either directly in list or nested inside data.
 */
package co.quanotro.hifly.ui.agent.bean

data class MaterialListResponse(
    val list: List<MaterialItem>? = null,
    val data: MaterialListData? = null
)
