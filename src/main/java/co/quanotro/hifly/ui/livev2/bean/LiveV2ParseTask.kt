package co.quanotro.hifly.ui.livev2.bean

import H6.b_2

/**
 * taskId defaults to an empty string rather than null.
 */
data class LiveV2ParseTask(
    @b_2("task_id")
    val taskId: String = "",
)
