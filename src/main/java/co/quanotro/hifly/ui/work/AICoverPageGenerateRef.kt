/*
 * Builds a click handler that checks the template, the uploaded photo and the description text,
 * then starts cover generation. Each failed check shows a toast and stops before the page changes.
 * On success the page switches to "processing" and two coroutines start concurrently in the given
 * scope: one animates the progress value, and the other runs CoverGenerateContinuation with the
 * same shared state holders.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastUtil
import co.quanotro.hifly.ui.work.api.CoverSlot
import co.quanotro.hifly.ui.work.api.CoverTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** AICoverPage 的 generate：校验模板、图片与内容后启动封面生成。 */
fun AICoverPageGenerateRef(
    scope: CoroutineScope,
    selected: MutableState<CoverTemplate?>,
    templates: MutableState<List<CoverTemplate>>,
    result: MutableState<CoverTemplate?>,
    photo: MutableState<CoverPhoto>,
    content: MutableState<String>,
    editMode: MutableState<Boolean>,
    slots: MutableState<List<CoverSlot>>,
    page: MutableState<String>,
    progress: MutableFloatState,
    pendingSessionPhoto: MutableState<CoverPhoto>,
    ratio: MutableState<String>,
    photoByCoverId: MutableMap<String, CoverPhoto>,
    mine: MutableState<List<CoverTemplate>>,
): () -> Unit = {
    val template = findTemplate(templates, selected, selected.value) ?: selected.value
    val templateId = template?.id ?: result.value?.template
    if (templateId.isNullOrBlank()) {
        // The id falls back to the current result's template, so this toast appears only when
        // neither the resolved template nor the result gives a non-blank id.
        ToastUtil.showShort(BaseApplication.appContext, "请选择封面模板")
    } else {
        selected.value = template ?: selected.value
        var img = photo.value
        if (img.key.isBlank())
            ToastUtil.showShort(BaseApplication.appContext, "请上传图片")
        else {
            // Text priority: typed content comes first. In edit mode the existing result's content
            // comes next, then the non-blank slot values joined by spaces; for example, slots "A",
            // null, " ", "B" give "A B". Outside edit mode, empty content yields "" and the toast
            // below fires.
            val text =
                when {
                    !content.value.isBlank() -> content.value
                    editMode.value &&
                            !result.value?.content.isNullOrBlank() ->
                        result.value?.content.orEmpty()
                    editMode.value ->
                        slots.value
                            .mapNotNull { it.value
                                ?.takeUnless { v -> v.isBlank() } }
                            .joinToString(" ")
                    else -> ""
                }
            if (text.isBlank()) {
                ToastUtil.showShort(BaseApplication.appContext, "请输入内容简介")
            } else {
                // Page and progress are set before anything is launched, so the processing screen
                // appears at once starting from 5.
                page.value = "processing"
                progress.floatValue = 5f
                // A session photo is built from the current path and key and stored as pending;
                // the continuation gets this value rather than reading photo later.
                val sessionPhoto = createPhoto(img.path, img.key)
                pendingSessionPhoto.value = sessionPhoto
                scope.launch {
                    animateProgress(progress, page)
                }
                scope.launch {
                    // Receives the checked text, the resolved template id and the session photo,
                    // along with the shared state holders and the scope.
                    CoverGenerateContinuation(
                        text,
                        templateId,
                        sessionPhoto,
                        photo,
                        ratio,
                        editMode,
                        slots,
                        page,
                        photoByCoverId,
                        pendingSessionPhoto,
                        scope,
                        progress,
                        result,
                        templates,
                        selected,
                        mine,
                    )
                }
            }
        }
    }
}
