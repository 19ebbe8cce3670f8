/*
 * Draws the assets screen, where the user switches between voices and actors, each with its own
 * sub-tabs, and acts on the chosen list. All state is hoisted: the caller owns every MutableState
 * and MutableIntState passed in, and this composable only reads them or writes them from click
 * handlers. The tab indexes decide which add button, list content and overlays appear.
 * AssetsListContent receives the delete and sheet flags and the pending delete id, and this screen
 * shows the matching dialog or sheet once a flag is true. Refreshing and deleting both go through
 * the caller's onRefresh and swipeRefreshState.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.navigation.navigateToActorRecord
import co.quanotro.hifly.navigation.navigateToActorUpload
import co.quanotro.hifly.navigation.navigateToVoiceClone
import co.quanotro.hifly.navigation.navigateToVoiceLibrary
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.view.HomeBtn
import co.quanotro.hifly.view.CreateActorDialog
import co.quanotro.hifly.view.DeleteConfirmDialog
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.digitalHumanGradient
import co.quanotro.hifly.view.SubTabItem
import co.quanotro.hifly.view.TitleCard
import co.quanotro.hifly.view.VoiceGroupSheet
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
@Composable
fun AssetsScreen(
    paddingValues: PaddingValues,
    navController: NavHostController,
    swipeRefreshState: UltraSwipeRefreshState,
    scope: CoroutineScope,
    onRefresh: () -> Unit,
    assetsViewModel: AssetsViewModel,
    uiState: State<UiState<*>>,
    navigator: LoginDialogActions,
    mainTabIndex: MutableIntState,
    voiceTabIndex: MutableIntState,
    actorTabIndex: MutableIntState,
    showCreateDialog: MutableState<Boolean>,
    actorList: State<List<ActorInfo>>,
    voiceList: State<List<VoiceInfo>>,
    pendingDeleteId: MutableIntState,
    showVoiceSheet: MutableState<Boolean>,
    showDeleteConfirm: MutableState<Boolean>,
    actors: State<List<ActorInfo>>,
    sheetVoices: State<Voices?>,
    selectedVoice: MutableState<Voices?>,
    workViewModel: WorkViewModel2,
    voiceGender: MutableState<String>,
    selectedGroup: MutableState<String>,
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 24.dp, vertical = 0.dp)
    ) {
        // The actors card is drawn first but sets index 1, and the voices card sets 0, so
        // mainTabIndex 0 means voices in every check below, whatever the on-screen order.
        Row(
            Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            TitleCard(
                modifier = Modifier.size(72.dp),
                title = stringResource(R.string.my_actors),
                selected = mainTabIndex.value == 1,
                onIconClick = { mainTabIndex.value = 1 },
            )
            TitleCard(
                modifier = Modifier.size(72.dp),
                title = stringResource(R.string.my_voice),
                selected = mainTabIndex.value == 0,
                onIconClick = { mainTabIndex.value = 0 },
            )
        }

        Row(
            Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each main tab keeps its own sub-tab index. voiceTabIndex 0, 1 and 2 are cloned,
            // public and favorite voices, and actorTabIndex 0 and 1 are own and favorite actors,
            // so switching main tabs keeps each side's last choice.
            if (mainTabIndex.value == 0) {
                SubTabItem(
                    text = stringResource(R.string.my_clone),
                    selected = voiceTabIndex.value == 0,
                    onClick = { voiceTabIndex.value = 0 },
                )
                SubTabItem(
                    text = stringResource(R.string.public_voices),
                    selected = voiceTabIndex.value == 1,
                    onClick = { voiceTabIndex.value = 1 },
                )
                SubTabItem(
                    text = stringResource(R.string.my_favorites),
                    selected = voiceTabIndex.value == 2,
                    onClick = { voiceTabIndex.value = 2 },
                )
            } else {
                SubTabItem(
                    text = stringResource(R.string.my_actors),
                    selected = actorTabIndex.value == 0,
                    onClick = { actorTabIndex.value = 0 },
                )
                SubTabItem(
                    text = stringResource(R.string.my_favorites),
                    selected = actorTabIndex.value == 1,
                    onClick = { actorTabIndex.value = 1 },
                )
            }
        }

        // Only the cloned-voice tab offers adding a voice, and the button leaves this screen for
        // the voice clone flow.
        if (mainTabIndex.value == 0 && voiceTabIndex.value == 0) {
            HomeBtn(
                Modifier.padding(top = 20.dp, bottom = 8.dp),
                327.dp,
                120.dp,
                stringResource(R.string.add_voice),
                R.drawable.ic_start_marking,
                digitalHumanGradient,
                16.sp,
                24.sp,
            ) {
                navController.navigateToVoiceClone()
            }
        }

        // Only the own-actors tab offers adding an actor. The click just raises showCreateDialog,
        // and the dialog at the end of this column then offers upload or record.
        if (mainTabIndex.value == 1 && actorTabIndex.value == 0) {
            HomeBtn(
                Modifier.padding(top = 20.dp, bottom = 8.dp),
                327.dp,
                120.dp,
                stringResource(R.string.add_actor),
                R.drawable.ic_digital_human,
                digitalHumanGradient,
                16.sp,
                24.sp,
            ) {
                showCreateDialog.value = true
            }
        } else if (mainTabIndex.value == 1 && actorTabIndex.value == 0) {
            HomeBtn(
                Modifier.padding(top = 20.dp, bottom = 8.dp),
                327.dp,
                120.dp,
                stringResource(R.string.add_actor),
                R.drawable.ic_start_marking,
                digitalHumanGradient,
                16.sp,
                24.sp,
            ) {
            }
        }

        // Only pull-to-refresh is used here, because loadMoreEnabled is false, so the footer never
        // starts a load.
        UltraSwipeRefresh(
            state = swipeRefreshState,
            onRefresh = {
                scope.launch {
                    // Both flag writes and the onRefresh call run in one coroutine with no
                    // suspension between them, so the indicator stays on only while onRefresh
                    // itself runs.
                    swipeRefreshState.isRefreshing = true
                    onRefresh()
                    swipeRefreshState.isRefreshing = false
                }
            },
            onLoadMore = {
                scope.launch {
                }
            },
            modifier = Modifier,
            headerScrollMode = NestedScrollMode.Translate,
            footerScrollMode = NestedScrollMode.Translate,
            loadMoreEnabled = false,
            headerIndicator = { ClassicRefreshHeader(it) },
            footerIndicator = { ClassicRefreshFooter(it) },
        ) {
            // What the list shows follows the same tab indexes. It also receives pendingDeleteId
            // and the delete and sheet flags, which the overlays below read.
            AssetsListContent(
                actorList,
                voiceList,
                assetsViewModel,
                navController,
                mainTabIndex,
                voiceTabIndex,
                pendingDeleteId,
                showVoiceSheet,
                showDeleteConfirm,
                actorTabIndex,
                actors,
            )
        }

        // Deleting is only offered on the cloned-voice tab
        if (mainTabIndex.value == 0 && voiceTabIndex.value == 0) {
            // Confirming turns the refresh indicator on and deletes the id held in pendingDeleteId;
            // once deleted, the list reloads and the indicator goes off. Only dismiss lowers
            // showDeleteConfirm.
            if (showDeleteConfirm.value) {
                DeleteConfirmDialog(
                    onConfirm = {
                        swipeRefreshState.isRefreshing = true
                        assetsViewModel.deleteVoice(pendingDeleteId.value) { onRefresh(); swipeRefreshState.isRefreshing = false }
                    },
                    onCancel = {},
                    onDismiss = { showDeleteConfirm.value = false },
                    cancelable = false,
                )
            }
        }

        // The group sheet can appear on the cloned and public voice tabs, but not on favorites
        // (voiceTabIndex 2) or on the actor side.
        if (mainTabIndex.value == 0 && (voiceTabIndex.value == 0 || voiceTabIndex.value == 1)) {
            if (showVoiceSheet.value) {
                // takeIf turns an empty list into null. With showVoiceSheet true but sheetVoices
                // null or empty, nothing is drawn and the flag stays raised.
                val voices = sheetVoices.value?.takeIf { it.list.isNotEmpty() }
                if (voices != null) {
                    // The sheet title is the first entry's group_title, or an empty string when
                    // that field is null.
                    VoiceGroupSheet(
                        voices.list.firstOrNull()?.group_title ?: "",
                        voices,
                        Modifier,
                        {
                            showVoiceSheet.value = false
                            selectedVoice.value = null
                        },
                        { navController.navigateToVoiceLibrary() },
                    ) { voice ->
                        navigator.runOrLogin {
                            workViewModel.selectVoice(voice, voiceGender.value, selectedGroup.value)
                            assetsViewModel.updateVoices(sheetVoices.value)
                        }
                    }
                }
            }
        }

        // The loading dialog's dismiss callback does nothing, so the dialog stays until uiState
        // reports showLoading as false.
        if (uiState.value.showLoading) {
            LoadingDialog({})
        }

        // Each of the three callbacks lowers showCreateDialog. The second and third then navigate
        // to actor upload and actor record.
        if (showCreateDialog.value) {
            CreateActorDialog(
                { showCreateDialog.value = false },
                {
                    showCreateDialog.value = false
                    navController.navigateToActorUpload()
                },
                {
                    showCreateDialog.value = false
                    navController.navigateToActorRecord()
                },
            )
        }
    }
}
