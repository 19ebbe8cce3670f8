package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.work.api.AICoverRepository
import co.quanotro.hifly.ui.work.api.CoverTemplate
import kotlinx.coroutines.delay

/** The AI cover page's hot templates (cover styles); a failed load gives an empty list. */
suspend fun loadHotTemplates(): List<CoverTemplate> =
    runCatching { AICoverRepository.INSTANCE.styles(0).result?.list }.getOrNull() ?: emptyList()

/**
 * The processing page's progress while the cover is made: it creeps towards 95 and stops there
 * (or when the page leaves "processing"); the poller sets 100 when the cover is done.
 */
suspend fun animateProgress(progress: MutableFloatState, page: MutableState<String>) {
    while (page.value == "processing" && progress.floatValue < 95f) {
        delay(500L)
        progress.floatValue = minOf(95f, progress.floatValue + 3f)
    }
}

/** Deletes a cover on the server and drops it from my covers. */
suspend fun deleteCover(coverId: String, mine: MutableState<List<CoverTemplate>>) {
    if (runCatching { AICoverRepository.INSTANCE.delete(coverId) }.getOrNull()?.isSuccess != true) return
    mine.value = mine.value.filterNot { it.id == coverId }
}
