/*
 * Renders the work screen from state holders and view models that the caller creates and passes
 * in. The invoke composable reads those states, hands their current values to WorkScreenContent,
 * and sends each user callback to WorkViewModel2, AssetsViewModel, the navigator or the router.
 * Below the content it composes a set of dialogs, each shown only while its own state flag or
 * value is set. Callbacks that write those states, directly or through a view model that receives
 * the MutableState itself, cause a recomposition that adds or removes the matching dialog.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.view.AutoDismissDialog
import co.quanotro.hifly.view.ConfirmDialog
import co.quanotro.hifly.view.SuccessDialog
import co.quanotro.hifly.view.WorkScreenContent
import consent.BiometricConsentDialog
import router.AppRouter

/**
 * Holds only references: every MutableState is owned and remembered by the caller, so changes made
 * here survive recomposition and are visible outside. voiceGroups and voiceGroupsSource are
 * separate holders. The content receives voiceGroups, while the group-click callback reads
 * voiceGroupsSource.
 */
class WorkScreenRenderer(
    private val fragment: androidx.fragment.app.G_2,
    private val voiceListState: MutableState<VoiceList?>,
    private val voiceGroupsSource: MutableState<VoiceGroups?>,
    private val navigator: LoginDialogActions,
    private val workViewModel: WorkViewModel2,
    private val voiceGroups: MutableState<VoiceGroups?>,
    private val assetsViewModel: AssetsViewModel,
    private val voices: MutableState<Voices?>,
    private val navigationHost: AppRouter,
    private val userSession: BiometricConsentConfig,
    private val uiState: MutableState<UiState>,
    private val context: Context,
    private val recommendVideos: MutableState<RecommendVideos?>,
    private val selectedVoiceGroups: MutableState<VoiceGroups?>,
    private val selectedLanguage: MutableState<String?>,
    private val pendingAction: MutableState<Boolean>,
    private val pageIndex: androidx.compose.runtime.o0_2,
    private val lastSelected: MutableState<Boolean>,
    private val listIndex: androidx.compose.runtime.o0_2,
    private val voiceFilter: MutableState<String?>,
    private val voiceSelection: MutableState<Boolean>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val showUnlockDialog: MutableState<Boolean>,
    private val pendingVideo: MutableState<PendingVideo?>,
    private val pendingVoice: MutableState<Boolean>,
    private val agentState: MutableState<Boolean>,
    private val unlockRequired: MutableState<Boolean>
) {
    /**
     * As an operator, the renderer can be called as renderer(padding), so it can serve as a
     * content slot that supplies PaddingValues.
     */
    @Composable
    operator fun invoke(it: PaddingValues) {
        // Applies the padding that was passed in first, so the column and the dialogs below lay
        // out inside the remaining area.
        Box(modifier = Modifier.padding(it).fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxWidth().background(colorResource(R.color.black_bg)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reading each value during composition subscribes this scope to it, so any later
                // write to one of these states recomposes the screen with the new value.
                val recommend by recommendVideos
                val value1 = voiceGroups.value
                val value = selectedVoiceGroups.value
                val value2 = voices.value
                val value3 = voiceListState.value
                val value4 = selectedLanguage.value

                // Arguments before the named ones are positional and must follow
                // WorkScreenContent's parameter order. The lambdas read state.value when the
                // callback runs, not the values captured above. For example, a group click passes
                // whatever voiceListState holds at click time. Several calls receive the
                // MutableState itself, such as pendingAction, lastSelected or voiceSelection, so
                // the view model or navigator can write it.
                WorkScreenContent(
                    fragment,
                    value1,
                    value,
                    value2,
                    value3,
                    recommend,
                    {},
                    { group ->
                        navigator.loadVoices(group, voiceListState.value, voiceGroupsSource.value, pendingAction, pageIndex)
                    },
                    { video, index -> workViewModel.openVideo(navigator, video, index, lastSelected) },
                    value4,
                    { language -> workViewModel.changeLanguage(language, selectedLanguage, navigator, lastSelected) },
                    { selectedLanguage.value = null },
                    { index -> assetsViewModel.loadVoices(voiceGroups.value, index, listIndex) },
                    { assetsViewModel.playVoice(it) },
                    { workViewModel.loadMore() },
                    { workViewModel.refresh(it) },
                    { voiceFilter.value = it },
                    { pendingAction.value = it },
                    onVoiceClick = { assetsViewModel.selectVoice(it, voiceSelection) },
                    onVoiceConfirm = { voice ->
                        workViewModel.applyVoice(voice, assetsViewModel, voiceSelection, voices.value, navigator, lastSelected)
                    },
                    onBack = { navigationHost.back() },
                    onConsent = { granted, type -> userSession.onConsentResult(granted, type) }
                )

                // The dismiss callback does nothing, so this overlay goes away only when uiState
                // changes so that showLoading becomes false.
                if (uiState.value.showLoading) {
                    AutoDismissDialog({})
                }

                // Composed on every pass with no flag here, so whether it shows is decided from
                // userSession.
                BiometricConsentDialog(userSession)

                // Dismissing clears the flag directly. report gets the state holder, so the view
                // model can also close the dialog after reporting.
                if (showSuccessDialog.value) {
                    SuccessDialog(
                        Modifier,
                        { showSuccessDialog.value = false },
                        { reason -> workViewModel.report(reason, showSuccessDialog) }
                    )
                }

                // The strings are resolved inside the branch, so they are looked up only while the
                // dialog is shown. Confirm navigates to the works screen through the router.
                if (showUnlockDialog.value) {
                    val confirmText = stringResource(R.string.to_view)
                    val cancelText = stringResource(R.string.cancel)
                    val title = stringResource(R.string.video_success)
                    val content = stringResource(R.string.video_success_desc)
                    ConfirmDialog(
                        onDismiss = { showUnlockDialog.value = false },
                        onConfirm = { navigationHost.openWorks() },
                        title = title,
                        content = content,
                        cancelText = cancelText,
                        confirmText = confirmText
                    )
                }

                // Copied to a local, because a smart cast to non-null does not hold across
                // repeated reads of pendingVideo.value. The dialog stays up as long as a pending
                // video is set.
                val value6 = pendingVideo.value
                if (value6 != null) {
                    PendingVideoDialog(
                        value6,
                        {
                            // Clearing pendingVideo removes this dialog on the next recomposition.
                            // agentState is reset together with it, so no stale flag remains after
                            // a cancel.
                            agentState.value = false
                            pendingVideo.value = null
                        },
                        { option ->
                            workViewModel.createVideo(
                                option,
                                navigationHost,
                                pendingVideo,
                                agentState,
                                pendingVoice.value,
                                voiceListState.value,
                                unlockRequired,
                                pageIndex,
                                voiceFilter.value,
                                voiceGroupsSource.value,
                                selectedLanguage.value,
                                pendingAction.value,
                                showUnlockDialog
                            )
                        }
                    )
                }

                // createVideo receives this holder, so starting a video can raise this dialog.
                // Dismissing only lowers the flag. Confirm asks AssetsViewModel to unlock with the
                // current voice list and uses a fixed 240 by 72 dp size.
                if (unlockRequired.value) {
                    val title = stringResource(R.string.v2_unlock_title)
                    val content = stringResource(R.string.v2_unlock_content)
                    val confirmText = stringResource(R.string.v2_unlock_confirm)
                    val cancelText = stringResource(R.string.cancel)
                    ConfirmDialog(
                        onDismiss = { unlockRequired.value = false },
                        onConfirm = { assetsViewModel.unlock(context, voiceListState.value) },
                        width = 240.dp,
                        title = title,
                        content = content,
                        height = 72.dp,
                        cancelText = cancelText,
                        confirmText = confirmText
                    )
                }
            }
        }
    }
}
