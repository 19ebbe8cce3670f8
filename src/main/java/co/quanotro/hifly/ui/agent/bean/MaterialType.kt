/*
 * Maps integer codes one through five to material kinds.
 */
package co.quanotro.hifly.ui.agent.bean

enum class MaterialType(val value: Int) {
    IMAGE(1),
    VIDEO(2),
    AUDIO(3),
    TEXT(4),
    AVATAR(5);

    companion object {
        /**
         * Scans every entry in order and returns null for a null or unmatched code, such as 6.
         */
        fun fromValue(integer: Int?): MaterialType? {
            for (type in entries) {
                if (integer != null && type.value == integer) {
                    return type
                }
            }
            return null
        }
    }
}
