/*
 * Lists segment kinds keyed by integer API codes, and marks Filler, Silence and Breath for
 * auto-deletion.
 */
package co.quanotro.hifly.ui.livev2.bean

enum class LiveV2SegmentType(val apiValue: Int) {
    Unknown(0),
    Sentence(1),
    Filler(2),
    Silence(3),
    Breath(4),
    ;

    val shouldAutoDelete: Boolean
        get() = this == Filler || this == Silence || this == Breath

    companion object {
        /**
         * Any code with no match, such as 7, maps to Unknown.
         */
        fun fromApi(value: Int): LiveV2SegmentType = entries.firstOrNull { item ->
            item.apiValue == value
        } ?: Unknown
    }
}
