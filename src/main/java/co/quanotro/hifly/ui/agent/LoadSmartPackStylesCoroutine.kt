/*
 * Fetches decoration styles on the IO dispatcher, publishes them into Compose state and chooses a
 * default selection. matchesOrientation decides whether a style suits the current landscape or
 * portrait project, and the default choice is based on it.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.DecorationStyleItem
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.getDecorationStyleList

/**
 * 智能包装样式加载。
 */
internal suspend fun loadSmartPackStyles(
    context: Context,
    smartPackListLoading: MutableState<Boolean>,
    smartPackStyles: MutableState<List<DecorationStyleItem>>,
    selectedStyleId: MutableState<String?>,
    currentIsLandscape: Boolean
) {
    val response = withContext(Dispatchers.IO) {
        ProjectRepository.getDecorationStyleList()
    }
    // The loading flag is cleared before the success check, so it is also cleared when the request
    // fails.
    smartPackListLoading.value = false
    if (!response.isSuccess) {
        ToastThrottle.showThrottled(context, response.message)
        return
    }
    // A missing result or list becomes an empty list, and that empty list still replaces the
    // previous styles.
    val list = response.result?.list.orEmpty()
    smartPackStyles.value = list
    // A selection that is already made is kept. Otherwise the first style whose orientation
    // matches is chosen, falling back to the first style, or to null when the list is empty.
    if (selectedStyleId.value.isNullOrBlank()) {
        selectedStyleId.value = list.firstOrNull {
            matchesOrientation(currentIsLandscape, it)
        }?.id ?: list.firstOrNull()?.id
    }
}

/**
 * Whether a decoration style fits a landscape (or portrait) project: its spec's canvas size, when
 * it names one, must have the same orientation. A style without a size fits either.
 */
internal fun matchesOrientation(isLandscape: Boolean, style: DecorationStyleItem): Boolean {
    val spec = style.spec as? Map<*, *> ?: return true
    val width = (spec["canvas_width"] as? Number)?.toInt() ?: return true
    val height = (spec["canvas_height"] as? Number)?.toInt() ?: return true
    // Example: a 1920 by 1080 canvas matches only when isLandscape is true, and a square canvas
    // counts as portrait because width is not greater than height.
    return (width > height) == isLandscape
}
