/*
 * Copies the group title into the voice-name state. A null title leaves the current name
 * unchanged.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class VoiceNameUpdater(private val groupTitle: String?, private val voiceName: MutableState<String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        groupTitle?.let {
            voiceName.value = it
        }
    }
}
