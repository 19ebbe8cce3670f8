/*
 * Parse task reply where Gson reads task_id into taskId, which defaults to an empty string.
 */
package co.quanotro.hifly.ui.livev2.bean

import com.google.gson.annotations.SerializedName

data class LiveV2ParseTask(
    @SerializedName("task_id")
    val taskId: String = "",
)
