package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.work.api.CoverTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** AICoverPage 结果页删除逻辑 — 删除后返回列表页。 */
fun AICoverPageDeleteResultRef(
    scope: CoroutineScope,
    result: MutableState<CoverTemplate?>,
    mine: MutableState<List<CoverTemplate>>,
    page: MutableState<String>,
): () -> Unit = {
    result.value?.id?.takeIf { !it.isBlank() }?.let { coverId ->
        scope.launch { deleteCover(coverId, mine) }
    }
    result.value = null
    page.value = "list"
}
