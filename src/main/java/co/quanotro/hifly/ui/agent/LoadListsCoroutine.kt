/*
 * Fills publicList with list type 2 and then myList with type 1 through AgentLists.loadList, with
 * both calls sharing the same loading state.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState

// Coroutine for loading lists
class LoadListsCoroutine(
    private val context: Context,
    private val publicList: MutableState<*>,
    private val loading: MutableState<Boolean>,
    private val myList: MutableState<*>
) {
    suspend fun loadLists() {
        AgentLists.loadList(context, loading, 2, androidx.compose.foundation.gestures.V_2(17, publicList))
        AgentLists.loadList(context, loading, 1, androidx.compose.foundation.gestures.V_2(18, myList))
    }
}
