/*
 * One credits log entry; every field defaults to empty or zero.
 */
package co.quanotro.hifly.ui.user.bean

data class CreditsLogItem(
    val description: String = "",
    val credits_delta: Long = 0,
    val sidenote: String = "",
    val create_time: Long = 0
)
