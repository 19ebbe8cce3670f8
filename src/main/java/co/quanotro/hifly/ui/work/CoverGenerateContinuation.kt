/*
 * Submits a cover creation request built from the current photo and form values. It then either
 * hands the new cover id to a background poller or returns the page to the form with a toast. The
 * poller receives the same shared states.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.ui.work.api.AICoverRepository
import co.quanotro.hifly.ui.work.api.CoverTemplate
import co.quanotro.hifly.ui.work.api.CreateCoverRequest
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.ui.work.api.CoverSlot
import co.quanotro.hifly.utils.ToastUtil

// Submits the cover request; on success remembers the session photo and starts polling, otherwise returns to the form.
internal suspend fun CoverGenerateContinuation(submitContent: String,templateId: String, sessionPhoto: CoverPhoto, photo: MutableState<CoverPhoto>, ratio: MutableState<String>, editMode: MutableState<Boolean>, slots: MutableState<List<CoverSlot>>, page: MutableState<String>, photoByCoverId: MutableMap<String, CoverPhoto>, pendingSessionPhoto: MutableState<CoverPhoto>, scope: CoroutineScope, progress: MutableFloatState, result: MutableState<CoverTemplate?>, templates: MutableState<List<CoverTemplate>>, selected: MutableState<CoverTemplate?>, mine: MutableState<List<CoverTemplate>>) {
    try {

        // Slots are sent only in edit mode, with process_type 1; otherwise the list is empty and
        // process_type is null.
        val response = AICoverRepository.INSTANCE.create(CreateCoverRequest(photo.value.key,submitContent,ratio.value,templateId,(if(editMode.value) slots.value else emptyList()),process_type = if(editMode.value) 1 else null))
        val coverId = response.result?.id
        // A missing or blank id counts as failure even when isSuccess is true, since polling needs
        // the id.
        if(response.isSuccess && coverId != null && !coverId.isBlank()){
            savePhoto(photoByCoverId,pendingSessionPhoto,coverId,sessionPhoto)
            // Polling runs in its own coroutine on the given scope, so this function returns right
            // after submission.
            scope.launch {
                CoverGenerationPoller(page,coverId,progress,result,templates,selected,pendingSessionPhoto,photo,photoByCoverId,mine)
            }
        } else {
            // The reset happens only while the page still reads processing; a blank server message
            // falls back to the default text.
            if(page.value == "processing")page.value = "form"
            ToastUtil.showShort(BaseApplication.appContext, response.message.ifBlank{"生成失败"})
        }
    }catch (e: CancellationException){
        // Rethrown because the Exception catch below would otherwise swallow cancellation.
        throw e
    }catch (_: Exception){
        if(page.value == "processing")page.value = "form"
        ToastUtil.showShort(BaseApplication.appContext, "生成失败")
    }
}
