/*
 * Maps the membership tier codes 0, 10, 20 and 30 to enum constants, each with a display
 * description, and turns a raw code back into its constant.
 */
package co.quanotro.hifly.ui.user.bean

enum class MembershipLevel(
    val level: Int,
    val description: String
) {
    MEMBERSHIP_LEVEL_UNDEFINED(0, "开通会员"),
    MEMBERSHIP_LEVEL_BEGINNER(10, "普通版"),
    MEMBERSHIP_LEVEL_ADVANCED(20, "尊享版"),
    MEMBERSHIP_LEVEL_DIAMOND(30, "钻石版");

    companion object {
        /**
         * Any code outside the four listed, such as 15 or -1, falls back to
         * MEMBERSHIP_LEVEL_UNDEFINED instead of throwing.
         */
        fun fromLevel(level: Int): MembershipLevel {
            return when (level) {
                0 -> MEMBERSHIP_LEVEL_UNDEFINED
                10 -> MEMBERSHIP_LEVEL_BEGINNER
                20 -> MEMBERSHIP_LEVEL_ADVANCED
                30 -> MEMBERSHIP_LEVEL_DIAMOND
                else -> MEMBERSHIP_LEVEL_UNDEFINED
            }
        }
    }
}
