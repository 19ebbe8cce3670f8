/*
 * Holds optional extra styling settings for one project text item as an immutable value, reached
 * from ProjectTextStyle through its extra_style field.
 */
package co.quanotro.hifly.ui.agent.bean

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * settings, and copy() changes single values.
 */
data class ProjectTextExtraStyle(
    val styleName: String? = null,
    val color: String? = null,
    val fontSize: Int? = null,
    val fontName: String? = null,
    val durationInSeconds: Int? = null,
    val appearEffect: String? = null,
    val textColor: String? = null,
    val strokeColor: String? = null,
    val strokeWidth: Int? = null,
    val bubbleColor: String? = null,
    val centerText: String? = null,
    val badgeText: String? = null,
    val labelHeightPercent: Int? = null,
    val labelOffsetPercent: Int? = null,
    val underlineColor: String? = null,
    val coreStroke: String? = null,
    val frontColor: String? = null,
    val backColor: String? = null,
    val textDark: String? = null,
    val shadowColor: String? = null,
    val outlineColor: String? = null,
)
