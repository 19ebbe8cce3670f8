/*
 * Home screen content in which every section list defaults to empty and every section title
 * defaults to null.
 */
package co.quanotro.hifly.ui.home.bean

data class HomeContent(
    val heroareas: List<HomeHeroArea> = emptyList(),
    val scenes: List<HomeScene> = emptyList(),
    val shortcuts: List<HomeShortcut> = emptyList(),
    val scene_title: String? = null,
    val shortcut_title: String? = null,
    val tool_title: String? = null,
    val tools: List<HomeTool> = emptyList()
)
