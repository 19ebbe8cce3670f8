/*
 * Loads up to 50 covers from offset 0 into mine, keeping a preferred cover visible.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState

internal suspend fun MineCoversLoader(
    prefer: co.quanotro.hifly.ui.work.api.CoverTemplate?,
    mine: MutableState<List<co.quanotro.hifly.ui.work.api.CoverTemplate>>,
) {
    val server = runCatching {
        co.quanotro.hifly.ui.work.api.AICoverRepository.INSTANCE.covers(50, 0)
    }.getOrNull()?.result?.list.orEmpty()
    // The prefer cover goes first only when the server list lacks its id, so a failed fetch leaves
    // just prefer.
    mine.value = if (prefer != null && server.none { it.id.toString() == prefer.id.toString() }) {
        listOf(prefer) + server
    } else {
        server
    }
}
