package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m_2
import co.quanotro.hifly.ui.agent.bean.DecorationStyleItem
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ProjectRepository

/**
 * 智能包装样式加载。
 */
private suspend fun loadSmartPackStyles(
    context: Context,
    smartPackListLoading: MutableState<Boolean>,
    smartPackStyles: MutableState<List<DecorationStyleItem>>,
    selectedStyleId: MutableState<String?>,
    currentIsLandscape: Boolean
) {
    val response = withContext(Dispatchers.IO) {
        ProjectRepository.getDecorationStyleList()
    }
    // Loading is cleared before the success check, so a failed request also ends loading.
    smartPackListLoading.value = false
    if (!response.isSuccess) {
        m_2.v(response, ToastThrottle, context)
        return
    }
    val list = response.result?.list.orEmpty()
    smartPackStyles.value = list
    // An existing choice is kept. Otherwise the first style matching the orientation is used, else
    // the first in the list, else null.
    if (selectedStyleId.value.isNullOrBlank()) {
        selectedStyleId.value = list.firstOrNull {
            matchesOrientation(currentIsLandscape, it)
        }?.id ?: list.firstOrNull()?.id
    }
}
