/*
 * Builds the composable that renders one voice group row. It derives the card title, the
 * style-count subtitle and the playing flag from the item and the shared state. It then hands
 * VoiceGroupCard a click modifier and an onClick lambda, each remembered across recompositions.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.login.LoginActionLambda
import co.quanotro.hifly.ui.agent.AgentActionLambda3
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.view.VoiceGroupCard
import modifier.clickableItem

fun VoiceGroupItemContent(
    viewModel: AssetsViewModel,
    selectedVoiceState: MutableIntState,
    playingState: MutableIntState,
    voiceListState: MutableState<VoiceList?>,
    voicesState: MutableState<co.quanotro.hifly.ui.assets.bean.Voices?>
): @Composable (Int, VoiceGroupsItem) -> Unit = { _, item ->
    val modifier = Modifier.clickableItem(
        remember(item, viewModel) {
            // Rebuilt only when item or viewModel changes; the state holders are captured but are
            // not keys.
            AgentActionLambda3(item, viewModel, selectedVoiceState, playingState, voiceListState, 5)
        }
    )
    val title = item.title ?: ""
    val subtitle = "${item.members?.takeIf { it.isNotEmpty() }?.size ?: 0}种风格"
    val coverUrl = item.cover_url
    val isPlaying = playingState.intValue == 0
    val onClick = remember(item) {
        LoginActionLambda(item, playingState, voicesState, selectedVoiceState, 6)
    }
    VoiceGroupCard(modifier, title, subtitle, coverUrl, onClick, isPlaying)
}
