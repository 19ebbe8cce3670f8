/*
 * Credit log entries with a total count, both defaulting to empty.
 */
package co.quanotro.hifly.ui.user.bean

data class CreditsLogs(
    val list: List<CreditsLogItem> = listOf(),
    val total: Int = 0
)
