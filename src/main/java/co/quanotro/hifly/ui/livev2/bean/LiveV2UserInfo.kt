package co.quanotro.hifly.ui.livev2.bean

/**
 * What the wizard shows of the user: the credits left.
 *
 * @property totalCredits free, membership and permanent credits together.
 */
data class LiveV2UserInfo(
    val totalCredits: Int = 0
)
