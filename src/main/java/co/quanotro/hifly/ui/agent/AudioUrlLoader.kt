/*
 * Puts the material's url into audioUrl, or an empty string when either is null.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial

fun loadAudioUrl(audio: ProjectMaterial?, audioUrl: MutableState<String>) {
    audioUrl.value = audio?.url ?: ""
}
