/*
 * Starts loading the smart-pack style list once the picker is visible. It runs only when the
 * picker is shown, no styles are held yet and no load is in progress.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.DecorationStyleItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadSmartPackStylesEffect(
    private val showSmartPackPicker: MutableState<Boolean>,
    private val smartPackStyles: MutableState<List<DecorationStyleItem>>,
    private val scope: CoroutineScope,
    private val smartPackListLoading: MutableState<Boolean>,
    private val context: Context,
    private val selectedStyleId: MutableState<String?>,
    private val currentIsLandscape: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (showSmartPackPicker.value && smartPackStyles.value.isEmpty() && !smartPackListLoading.value) {
            // The loading flag is set before launching, so a second run before the load finishes
            // fails the guard and starts no duplicate load.
            smartPackListLoading.value = true
            // The load is launched in the stored `scope`, not the effect's `coroutineScope`, so
            // cancelling the effect does not cancel the load.
            scope.launch {
                loadSmartPackStyles(
                    context,
                    smartPackListLoading,
                    smartPackStyles,
                    selectedStyleId,
                    currentIsLandscape
                )
            }
        }
    }
}
