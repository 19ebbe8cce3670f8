/*
 * Keeps the selected provider mode valid for the loaded provider list. If the list is empty, the
 * mode is left as it is.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.MutableIntState
import co.quanotro.hifly.ui.assets.bean.LivePortraitProviderInfo
import kotlinx.coroutines.CoroutineScope

class ProviderModeSelector(private val providerInfoList: List<LivePortraitProviderInfo>, private val mode: MutableIntState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (providerInfoList.isEmpty()) {
            return
        }
        // For example, providers [2, 4] with mode 7 reset the mode to 2, while mode 4 is kept.
        if (providerInfoList.none { it.provider == mode.intValue }) {
            mode.intValue = providerInfoList.first().provider
        }
    }
}
