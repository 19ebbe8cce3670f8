/*
 * Pairs each media kind with an integer code and a label. fromValue turns a code back into its
 * constant.
 */
package co.quanotro.hifly.ui.bean

enum class MediaType(val value: Int, val description: String) {
    MEDIA_TYPE_UNDEFINED(0, "未定义"),
    VIDEO(1, "视频"),
    AUDIO(2, "音频"),
    IMAGE(3, "图片"),
    DOCUMENT(4, "文档"),
    ImageAndVideo(5, "图片和视频");

    companion object {
        /**
         * Accepts only codes 0 to 5. Any other code, such as 6 or -1, throws
         * IllegalArgumentException.
         */
        fun fromValue(value: Int): MediaType {
            return when (value) {
                0 -> MEDIA_TYPE_UNDEFINED
                1 -> VIDEO
                2 -> AUDIO
                3 -> IMAGE
                4 -> DOCUMENT
                5 -> ImageAndVideo
                else -> throw IllegalArgumentException("Unknown MediaType value: $value")
            }
        }
    }
}
