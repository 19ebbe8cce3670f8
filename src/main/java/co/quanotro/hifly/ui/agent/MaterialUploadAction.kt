/*
 * Acts as a one-argument callback with two behaviours chosen by kind. Kind 0 fills a LazyListScope
 * with one MaterialListItemContent row per item unless loading. Any other kind takes an UpLoad and
 * starts WorkViewModel2.downloadFile with a ResetEditorAction and a LoginSubmitTask, both built
 * from the same shared states. The fields viewModel, context and token hold different types per
 * kind, so invoke casts them back and each constructor must pair with its branch.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.login.LoginSubmitTask
import co.quanotro.hifly.ui.work.ResetEditorAction
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2

class MaterialUploadAction : (Any?) -> Unit {
    /**
     * Set to 1 by the upload constructor and 0 by the list constructor; invoke treats any non-zero
     * value as upload.
     */
    val kind: Int

    // WorkViewModel2 for the upload kind, the item list for the list kind
    val viewModel: Any
    val projectId: String

    // Context for the upload kind, MutableState for the list kind
    val context: Any
    val loadingState: MutableState<*>
    val pendingState: MutableState<*>
    val stateD: MutableState<*>
    val stateE: MutableState<*>
    val stateF: MutableState<*>
    val stateG: MutableState<*>

    // String for the upload kind, Function3 for the list kind
    val token: Any

    /**
     * Upload variant: the states are kept as given and forwarded to both callbacks.
     */
    constructor(
        viewModel: WorkViewModel2,
        projectId: String,
        context: Context,
        loadingState: MutableState<*>,
        pendingState: androidx.compose.runtime.o0_2,
        stateD: MutableState<*>,
        stateE: MutableState<*>,
        stateF: MutableState<*>,
        stateG: MutableState<*>,
        token: String
    ) {
        kind = 1
        this.viewModel = viewModel
        this.projectId = projectId
        this.context = context
        this.loadingState = loadingState
        this.pendingState = pendingState
        this.stateD = stateD
        this.stateE = stateE
        this.stateF = stateF
        this.stateG = stateG
        this.token = token
    }

    /**
     * List variant: items, the item callback and the item state are stored in the viewModel, token
     * and context fields.
     */
    constructor(
        items: List<*>,
        loadingState: MutableState<*>,
        projectId: String,
        onItemAction: Function3<*, *, *>,
        stateD: MutableState<*>,
        stateE: MutableState<*>,
        stateF: MutableState<*>,
        stateG: MutableState<*>,
        itemState: MutableState<*>,
        pendingState: MutableState<*>
    ) {
        kind = 0
        viewModel = items
        this.loadingState = loadingState
        this.projectId = projectId
        token = onItemAction
        this.stateD = stateD
        this.stateE = stateE
        this.stateF = stateF
        this.stateG = stateG
        context = itemState
        this.pendingState = pendingState
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val items = viewModel as List<*>
                val onItemAction = token as Function3<*, *, *>
                val itemState = context as MutableState<*>
                val scopeLazy = value as LazyListScope
                // Nothing is added while loadingState is true, so the list stays empty during
                // loading.
                if (!(loadingState.value as Boolean)) {
                    val keySelector = androidx.compose.ui.viewinterop.b_2(26)
                    // One content object is built per invoke and shared by every index, which it
                    // receives at render time.
                    val itemContent = MaterialListItemContent(
                        items, projectId, onItemAction, stateD, stateE, stateF, stateG, itemState, pendingState
                    )
                    // Following LazyListScope.items, the count equals items.size, the second
                    // argument supplies keys and the third supplies content types, both derived
                    // from items.
                    scopeLazy.items(
                        items.size,
                        androidx.compose.foundation.text.V_2(14, keySelector, items),
                        IndexedItemSelector(7, MaterialListContentType, items)
                    ) { index -> itemContent(this, index) }
                }
            }
            else -> {
                val model = viewModel as WorkViewModel2
                val hostContext = context as Context
                val uploadPendingState = pendingState as androidx.compose.runtime.o0_2
                val uploadToken = token as String
                val upload = value as UpLoad
                val uploadUrl = upload.upload_url
                // content_type is passed in the file-name position of downloadFile.
                val fileName = upload.content_type
                val downloadAction = ResetEditorAction(
                    hostContext, model, loadingState, uploadPendingState, stateD, stateE, stateF, stateG, 1
                )
                // The state order here is D, G, E, F, while ResetEditorAction takes D, E, F, G.
                // Edits must follow each constructor's own parameter order.
                val submitTask = LoginSubmitTask(
                    upload, uploadToken, model, loadingState, uploadPendingState, stateD, stateG, stateE, stateF
                )
                // downloadAction and submitTask are handed over together as the last two
                // arguments, after the URL, project id and file name.
                model.downloadFile(uploadUrl, projectId, fileName, downloadAction, submitTask)
            }
        }
    }
}
