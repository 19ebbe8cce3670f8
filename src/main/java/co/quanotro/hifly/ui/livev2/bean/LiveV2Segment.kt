/*
 * Holds a timed text segment with its type, its edit state and a deleted flag.
 */
package co.quanotro.hifly.ui.livev2.bean

data class LiveV2Segment(
    val id: String,
    val type: LiveV2SegmentType,
    val startMsec: Long,
    val endMsec: Long,
    val text: String,
    val originalText: String,
    val deleted: Boolean,
) {
    val changed: Boolean
        get() = text != originalText

    /**
     * A reversed range gives 0, not a negative value: start 500 and end 300 give 0 rather than
     * -200.
     */
    val durationMsec: Long
        get() = (endMsec - startMsec).coerceAtLeast(0L)
}
