package co.quanotro.hifly.ui.assets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.navigation.PageRoutes
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.view.VoiceCard
import com.btpj.wanandroid.ext.clickableNoRipple
import com.evbenor.compose.ui.PkGridLayout
import java.net.URLEncoder

/** One card of the voices list: a voice and the group it belongs to. */
data class VoiceInfo(val id: Int, val name: String, val groupId: Int, val groupTitle: String, val coverUrl: String)

/** One card of the actors list: a group of digital humans. */
data class ActorInfo(val id: Long, val title: String, val memberCount: Int, val coverUrl: String)

/**
 * The list under the assets screen's tabs: the voices of the voice sub-tab, or the actor groups
 * of the actor sub-tab (0 mine, 1 favourites). A voice opens its group's sheet once the group's
 * voices have loaded; only a cloned voice (sub-tab 0) offers delete. A group opens its detail page.
 */
@Composable
fun AssetsListContent(
    actorList: State<List<ActorInfo>>,
    voiceList: State<List<VoiceInfo>>,
    assetsViewModel: AssetsViewModel,
    navController: NavHostController,
    mainTabIndex: MutableIntState,
    voiceTabIndex: MutableIntState,
    pendingDeleteId: MutableIntState,
    showVoiceSheet: MutableState<Boolean>,
    showDeleteConfirm: MutableState<Boolean>,
    actorTabIndex: MutableIntState,
    actors: State<List<ActorInfo>>,
) {
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            if (mainTabIndex.intValue == 0) {
                PkGridLayout(3, voiceList.value, false, null, 12.dp) { _, voice ->
                    VoiceCard(
                        Modifier.clickableNoRipple {
                            assetsViewModel.ttsVoices(voice.groupId) { showVoiceSheet.value = true }
                        },
                        voice.name,
                        voice.groupTitle,
                        voice.coverUrl,
                        {
                            pendingDeleteId.intValue = voice.id
                            showDeleteConfirm.value = true
                        },
                        voiceTabIndex.intValue == 0,
                    )
                }
            } else {
                val groups = if (actorTabIndex.intValue == 0) actorList.value else actors.value
                if (groups.isEmpty()) {
                    Text(
                        text = stringResource(R.string.no_digital_human),
                        modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
                        color = colorResource(R.color.title_card_50),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                PkGridLayout(3, groups, false, null, 12.dp) { _, group ->
                    VoiceCard(
                        Modifier.clickableNoRipple {
                            // The title is encoded so that characters such as '/' cannot split the route.
                            navController.navigate("${PageRoutes.DIGITAL_HUMAN_GROUP_DETAIL}/${group.id}/${URLEncoder.encode(group.title, "UTF-8")}")
                        },
                        group.title,
                        "${group.memberCount}",
                        group.coverUrl,
                        {},
                        false,
                    )
                }
            }
        }
    }
}
