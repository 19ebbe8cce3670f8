/*
 * Holds a list of digital humans with an optional total.
 */
package co.quanotro.hifly.ui.assets.bean

/**
 * When constructed without a list, it gets an empty list rather than null.
 */
data class DigitalHumanListResponse(
    val list: List<DigitalHumanItem> = emptyList(),
    val total: Long? = null,
)
