/*
 * Polls the cover list until the cover with the given id is finished, then fills in the result,
 * the selected template, the saved photo and the mine list, and switches page to "result". The
 * page value also works as a cancel signal: any value other than "processing" stops polling, and
 * running out of attempts sends it back to "form".
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun CoverGenerationPoller(
    page: MutableState<String>,
    id: String,
    progress: MutableFloatState,
    result: MutableState<co.quanotro.hifly.ui.work.api.CoverTemplate?>,
    templates: MutableState<List<co.quanotro.hifly.ui.work.api.CoverTemplate>>,
    selected: MutableState<co.quanotro.hifly.ui.work.api.CoverTemplate?>,
    pendingSessionPhoto: MutableState<co.quanotro.hifly.ui.work.CoverPhoto>,
    photo: MutableState<co.quanotro.hifly.ui.work.CoverPhoto>,
    photoByCoverId: MutableMap<String, co.quanotro.hifly.ui.work.CoverPhoto>,
    mine: MutableState<List<co.quanotro.hifly.ui.work.api.CoverTemplate>>,
) {
    // Polls while the page stays on "processing"; every attempt after the first waits 2 seconds
    repeat(31) { attempt ->
        if (page.value != "processing") return
        if (attempt > 0) delay(2000L)
        // Checked again after the delay so that a page change during the wait stops polling before
        // another request is made.
        if (page.value != "processing") return
        // A failed request is treated as an empty list, so that attempt simply counts as not done.
        val fetched = runCatching {
            co.quanotro.hifly.ui.work.api.AICoverRepository.INSTANCE.covers(30, 0)
        }.getOrNull()?.result?.list.orEmpty()
        val done = fetched.firstOrNull { it.id.toString() == id }
        // The cover counts as finished when its status is 2 or any of the three URL fields is
        // non-blank.
        val isDone = done != null && (
            done.status == 2 ||
            !done.output_url.isNullOrBlank() || !done.url.isNullOrBlank() || !done.result_url.isNullOrBlank()
        )
        if (done != null && isDone) {
            progress.floatValue = 100f
            result.value = done
            // The selection changes only if the cover's template id matches a loaded template.
            templates.value.firstOrNull { it.id.toString() == done.template.toString() }?.let { selected.value = it }
            val sessionPhoto = pendingSessionPhoto.value
            // The path and the key each fall back to the current photo on their own when the
            // pending value is blank.
            val sessionPath = if (sessionPhoto.path.isBlank()) photo.value.path else sessionPhoto.path
            val sessionKey = if (sessionPhoto.key.isBlank()) photo.value.key else sessionPhoto.key
            val saved = co.quanotro.hifly.ui.work.createPhoto(sessionPath, sessionKey)
            if (saved.path.isNotBlank() || saved.key.isNotBlank()) {
                co.quanotro.hifly.ui.work.savePhoto(photoByCoverId, pendingSessionPhoto, done.id, saved)
                photo.value = saved
            }
            val serverMine = runCatching {
                co.quanotro.hifly.ui.work.api.AICoverRepository.INSTANCE.covers(50, 0)
            }.getOrNull()?.result?.list.orEmpty()
            // The server list is kept as is when it already holds the cover. For example, a server
            // list of [5, 4] with done id 6 gives [6, 5, 4]. An empty or failed fetch puts done in
            // front of the local list, with any copy of it removed.
            mine.value = if (serverMine.isNotEmpty()) {
                if (serverMine.any { it.id.toString() == done.id.toString() }) serverMine
                else listOf(done) + serverMine
            } else {
                listOf(done) + mine.value.filter { it.id.toString() != done.id.toString() }
            }
            page.value = "result"
            return
        }
    }
    // This is reached after all 31 attempts, which is at least 60 seconds of waiting, if the page
    // is still on processing.
    if (page.value == "processing") page.value = "form"
}
