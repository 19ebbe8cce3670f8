/*
 * Deletes a card by id through ProjectRepository. A success hands the list state to deleteHandler.
 * A failure only shows the result as a toast.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.utils.ToastThrottle
import project.ProjectRepository

/**
 * еИ†йЩ§еН°зЙЗ
 */
private suspend fun DeleteItemHandler(
    id: String,
    context: Context,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<Int>,
    items: MutableState<List<Any>>,
    deleteTarget: MutableState<Any?>
) {
    val result = ProjectRepository.deleteById(id)
    // On failure the items, loading and tab states are left as they were. deleteTarget is still
    // cleared below in both branches.
    if (!result.isSuccess())
        ToastThrottle.show(context, result)
    else {
        deleteHandler(
            context = context,
            loading = loading,
            index = tabIndex,
            scopeId = scopeTab,
            items = items
        )
    }
    // еИ†йЩ§жµБз®ЛзїУжЭЯеРОпЉМжЄЕйЩ§еЊЕеИ†йЩ§еН°зЙЗ
    deleteTarget.setValue(null)

}
