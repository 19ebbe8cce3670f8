/*
 * Holds an optional list of material items, null when absent.
 */
package co.quanotro.hifly.ui.agent.bean

data class MaterialListData(
    val list: List<MaterialItem>? = null
)
