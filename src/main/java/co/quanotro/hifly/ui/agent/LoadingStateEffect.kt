/*
 * Works as a suspend block that launches a MaterialListLoader (null first argument, the given
 * loading and animates states) into the captured scope, not the one it is invoked with, so it
 * returns without waiting for the load.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadingStateEffect(
    private val scope: CoroutineScope,
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val animates: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        scope.launch(block = MaterialListLoader(null, context, loading, animates))
    }
}
