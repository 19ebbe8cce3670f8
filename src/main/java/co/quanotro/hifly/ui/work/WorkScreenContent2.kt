/*
 * Renders the scaffold body of the work screen as a function object that Compose calls with the
 * scaffold padding, the composer and change flags. It builds a padded box node and, inside it, a
 * black column node, then reads the screen's State holders and remembers one callback per user
 * action, each rebuilt only when the inputs it is keyed on change. It passes all of these to
 * WorkContent, then shows the loading, report, success, generate-fail and unlock dialogs, each
 * only while its flag or value is set. The MutableState flags are shared with the callbacks, which
 * set or clear them to open and close these dialogs. Remembered slots are matched by position, so
 * the remember blocks and groups must keep the same order on every pass.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import app.compose.util.StringResolver
import app.threads.ScreenUtils
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.ConsentActionInvoker
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.agent.AgentListActions
import co.quanotro.hifly.ui.agent.UiStateResetAction
import co.quanotro.hifly.ui.assets.AssetsDialogCallback
import co.quanotro.hifly.ui.assets.DialogFlagCallback
import co.quanotro.hifly.ui.assets.MediaAndReportHandler
import co.quanotro.hifly.ui.assets.VoiceSelectCallback
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.home.EditVideoLambda
import co.quanotro.hifly.ui.user.FlagSetter
import co.quanotro.hifly.ui.user.NavigationAction
import co.quanotro.hifly.ui.user.viewmodel.UserViewModelAction
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.view.VoiceDialogsKt

/**
 * Scaffold content of the work screen: the main work content inside a box and a column,
 * followed by the loading, consent, report, success, generate-fail and unlock overlays.
 */
class WorkScreenContent2(
    val title: String?,
    val plexusCompat: androidx.fragment.app.G_2,
    val currentStyleState: State<VoiceList?>,
    val currentStyleStateKeepEmpty: State<VoiceList?>,
    val openLoginDialog: LoginDialogActions,
    val viewModel: WorkViewModel2,
    val voiceGroupsState: State<VoiceGroups?>,
    val assetsViewModel: AssetsViewModel,
    val voicesState: State<Voices?>,
    val navController: p2.I_2,
    val biometricConsentConfig: BiometricConsentConfig,
    val uiState: State<UiState>,
    val context: Context,
    val videoState: State<RecommendVideos?>,
    val myFavoriteState: State<VoiceGroups?>,
    val showTopToolbar: MutableState<String?>,
    val navElevation: androidx.compose.runtime.o0_2,
    val showVoicesDialog: MutableState<Boolean>,
    val bottomSheetElevation: androidx.compose.runtime.o0_2,
    val showFunctionDialog: MutableState<Boolean>,
    val showMediaDialog: MutableState<Boolean>,
    val showLangDialog: MutableState<Boolean>,
    val showReportDialog: MutableState<Boolean>,
    val showSuccessDialog: MutableState<Boolean>,
    val generateFailFeedback: MutableState<FeedbackMessage?>,
    val scaffoldController: State<Boolean>,
    val videoMaxWidthPercentInOldPage: MutableState<Boolean>,
    val videoMaxHeightPercentInOldPage: MutableState<Boolean>
) : (PaddingValues, Composer, Int) -> Unit {

    /**
     * The unchecked casts turn each remembered Any? back into the function type that WorkContent
     * or the dialog expects; a wrong slot would only surface when that function is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // Starts from the caller's flags and adds what this call learns about paddingValues.
        var dirty = changed
        // When the low two bits are 0, the caller gave no answer for paddingValues, so the
        // composer is asked: 4 when it differs from the last pass, 2 when it is the same.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2
        }
        // 0x13 keeps bits 0, 1 and 4, so this is false only for the exact mix 18. For example
        // changed = 16 with unchanged padding gives 16 or 2 = 18, so parametersChanged is false;
        // changed = 0 with unchanged padding gives 2, which is not 18, so it is true.
        val parametersChanged = (dirty and 0x13) != 18
        // Keeps only the lowest bit of the flags, which goes into the check below together with
        // parametersChanged.
        val executeFlags = dirty and 1
        val composerImpl = composer as ComposerImpl
        // When this check is false, the else branch at the end skips the whole body.
        if (composerImpl.T(executeFlags, parametersChanged)) {
            // Outer box node
            val boxModifier = androidx.compose.foundation.layout.c_2.c(Modifier.padding(paddingValues), 1.0f)
            // Measure policy for the outer box, later installed on the node through
            // SetMeasurePolicy.
            val boxPolicy = q0.l_2.d(androidx.compose.ui.c_2.i, false)
            // Hash taken before the box node is opened; it is written to the node only when it
            // differs from the value in the current slot.
            val boxKeyHash = composerImpl.T_3.hashCode()
            val boxLocalMap = composerImpl.currentCompositionLocalMap
            // Built from the padded box modifier and later set on the node through SetModifier.
            val boxMaterialized = com.bumptech.glide.c_2.L(composerImpl, boxModifier)
            val nodeConstructor = ComposeUiNode.Constructor
            // On the first pass the composer is inserting, so a new node is made from
            // ComposeUiNode.Constructor; on later passes the existing node at this position is
            // reused through useNode.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, boxPolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.c_2.G(setLocalMap, composerImpl, boxLocalMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // Writes the hash to the node on insertion, or when the slot holds a different value,
            // and stores it first so the next pass can compare against it. Otherwise no apply is
            // queued.
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                composerImpl.updateRememberedValue(boxKeyHash)
                composerImpl.apply(boxKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            androidx.compose.runtime.c_2.G(setModifier, composerImpl, boxMaterialized)

            // Inner column node with the black background
            val columnModifier = androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f)
                .background(com.bumptech.glide.d_2.B(R.color.black_bg, composerImpl), RectangleShape)
            // Measure policy for the inner column, installed the same way as the box policy.
            val columnPolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.o, composerImpl, 48)
            // The column repeats the box steps with its own policy, modifier and hash, reusing the
            // same node constructor and setters.
            val columnKeyHash = composerImpl.T_3.hashCode()
            val columnLocalMap = composerImpl.currentCompositionLocalMap
            val columnMaterialized = com.bumptech.glide.c_2.L(composerImpl, columnModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, columnPolicy)
            androidx.compose.runtime.c_2.G(setLocalMap, composerImpl, columnLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                composerImpl.updateRememberedValue(columnKeyHash)
                composerImpl.apply(columnKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.G(setModifier, composerImpl, columnMaterialized)

            // Each State is read here, during composition, so a change to any of them recomposes
            // this content; the snapshot values are passed to WorkContent for this pass.
            val recommendVideos = videoState.value
            val voiceGroups = voiceGroupsState.value
            val myFavorite = myFavoriteState.value
            val voices = voicesState.value
            val currentStyle = currentStyleState.value
            val topToolbar = showTopToolbar.value
            // True for both null and blank titles, so null and "   " both give true, while "Demo"
            // gives false.
            val titleBlank = title.isNullOrBlank()

            // rememberedValue returns Composer.Empty for a slot that holds nothing yet; only then
            // is the action built and stored, so later passes get back the same instance. Blocks
            // without keys, like this one, are built once per position.
            var rememberedUserAction = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (rememberedUserAction === empty) {
                rememberedUserAction = UserViewModelAction(8)
                composerImpl.updateRememberedValue(rememberedUserAction)
            }
            val userAction = rememberedUserAction as () -> Unit

            // Uses the non-short-circuiting or on purpose: each changed call compares and stores
            // its argument in its own slot, so all three must run on every pass. With || a true
            // result would skip the later calls and shift the slots.
            val styleChanged = composerImpl.changed(currentStyleState) or
                composerImpl.changed(currentStyleStateKeepEmpty) or
                composerImpl.changed(openLoginDialog)
            var rememberedStyleCallback = composerImpl.rememberedValue()
            if (styleChanged || rememberedStyleCallback === empty) {
                // navElevation is captured but is not one of the keys, so the callback keeps the
                // navElevation it was built with until one of the three keyed inputs changes.
                rememberedStyleCallback = androidx.compose.animation.core.a_2(
                    currentStyleState, currentStyleStateKeepEmpty, openLoginDialog, navElevation, 13
                )
                composerImpl.updateRememberedValue(rememberedStyleCallback)
            }
            val styleCallback = rememberedStyleCallback as (Any?) -> Unit

            // Rebuilt when openLoginDialog changes by equality or the view model changes by
            // identity; showVoicesDialog is captured but not keyed.
            val voicesDialogChanged = composerImpl.changed(openLoginDialog) or composerImpl.changedInstance(viewModel)
            var rememberedVoicesDialogCallback = composerImpl.rememberedValue()
            if (voicesDialogChanged || rememberedVoicesDialogCallback === empty) {
                rememberedVoicesDialogCallback = ViewModelNavCallback(viewModel, openLoginDialog, showVoicesDialog, 0)
                composerImpl.updateRememberedValue(rememberedVoicesDialogCallback)
            }
            val voicesDialogCallback = rememberedVoicesDialogCallback as (Any?, Any?) -> Unit

            // Same keys as the voices-dialog callback above, but checked again and stored in its
            // own slot.
            val topToolbarChanged = composerImpl.changed(openLoginDialog) or composerImpl.changedInstance(viewModel)
            var rememberedTopToolbarCallback = composerImpl.rememberedValue()
            if (topToolbarChanged || rememberedTopToolbarCallback === empty) {
                rememberedTopToolbarCallback =
                    ViewModelTextCallback(viewModel, showTopToolbar, openLoginDialog, showVoicesDialog, 0)
                composerImpl.updateRememberedValue(rememberedTopToolbarCallback)
            }
            val topToolbarCallback = rememberedTopToolbarCallback as (Any?) -> Unit

            // Built once with the showTopToolbar holder present at first composition; a different
            // holder passed in later is not picked up here.
            var rememberedTopToolbarAction = composerImpl.rememberedValue()
            if (rememberedTopToolbarAction === empty) {
                rememberedTopToolbarAction = FlagSetter(14, showTopToolbar)
                composerImpl.updateRememberedValue(rememberedTopToolbarAction)
            }
            val topToolbarAction = rememberedTopToolbarAction as () -> Unit

            // The State holder itself is compared, not the voice groups it holds, so a new value
            // in the same holder does not rebuild the callback.
            val voiceGroupChanged = composerImpl.changed(voiceGroupsState) or composerImpl.changedInstance(assetsViewModel)
            var rememberedVoiceGroupCallback = composerImpl.rememberedValue()
            if (voiceGroupChanged || rememberedVoiceGroupCallback === empty) {
                rememberedVoiceGroupCallback =
                    VoiceGroupCallback(bottomSheetElevation, voiceGroupsState, assetsViewModel, 0)
                composerImpl.updateRememberedValue(rememberedVoiceGroupCallback)
            }
            val voiceGroupCallback = rememberedVoiceGroupCallback as (Any?) -> Unit

            // changedInstance compares by reference, so only a different AssetsViewModel object
            // rebuilds this callback.
            val assetsChanged = composerImpl.changedInstance(assetsViewModel)
            var rememberedAssetsCallback = composerImpl.rememberedValue()
            if (assetsChanged || rememberedAssetsCallback === empty) {
                rememberedAssetsCallback = AssetsViewModelCallback(assetsViewModel, 0)
                composerImpl.updateRememberedValue(rememberedAssetsCallback)
            }
            val assetsCallback = rememberedAssetsCallback as (Any?) -> Unit

            // The action and the callback below are both keyed only on the identity of the view
            // model.
            val workActionChanged = composerImpl.changedInstance(viewModel)
            var rememberedWorkAction = composerImpl.rememberedValue()
            if (workActionChanged || rememberedWorkAction === empty) {
                rememberedWorkAction = WorkViewModelAction(viewModel, 0)
                composerImpl.updateRememberedValue(rememberedWorkAction)
            }
            val workAction = rememberedWorkAction as () -> Unit

            val workCallbackChanged = composerImpl.changedInstance(viewModel)
            var rememberedWorkCallback = composerImpl.rememberedValue()
            if (workCallbackChanged || rememberedWorkCallback === empty) {
                rememberedWorkCallback = WorkViewModelCallback(viewModel, 0)
                composerImpl.updateRememberedValue(rememberedWorkCallback)
            }
            val workCallback = rememberedWorkCallback as (Any?) -> Unit

            // The function-dialog and media-dialog callbacks are built once and capture their own
            // flag holders.
            var rememberedFunctionDialogCallback = composerImpl.rememberedValue()
            if (rememberedFunctionDialogCallback === empty) {
                rememberedFunctionDialogCallback = DialogFlagCallback(18, showFunctionDialog)
                composerImpl.updateRememberedValue(rememberedFunctionDialogCallback)
            }
            val functionDialogCallback = rememberedFunctionDialogCallback as (Any?) -> Unit

            var rememberedMediaDialogCallback = composerImpl.rememberedValue()
            if (rememberedMediaDialogCallback === empty) {
                rememberedMediaDialogCallback = DialogFlagCallback(17, showMediaDialog)
                composerImpl.updateRememberedValue(rememberedMediaDialogCallback)
            }
            val mediaDialogCallback = rememberedMediaDialogCallback as (Any?) -> Unit

            // Rebuilt only for a new AssetsViewModel instance; the captured showLangDialog is not
            // keyed.
            val langDialogChanged = composerImpl.changedInstance(assetsViewModel)
            var rememberedLangDialogCallback = composerImpl.rememberedValue()
            if (langDialogChanged || rememberedLangDialogCallback === empty) {
                rememberedLangDialogCallback = AssetsDialogCallback(assetsViewModel, showLangDialog, 1)
                composerImpl.updateRememberedValue(rememberedLangDialogCallback)
            }
            val langDialogCallback = rememberedLangDialogCallback as (Any?) -> Unit

            // Four keys, again combined with non-short-circuiting or so that every changed call
            // keeps its slot.
            val voiceSelectChanged = composerImpl.changed(openLoginDialog) or
                composerImpl.changedInstance(viewModel) or
                composerImpl.changedInstance(assetsViewModel) or
                composerImpl.changed(voicesState)
            var rememberedVoiceSelectCallback = composerImpl.rememberedValue()
            if (voiceSelectChanged || rememberedVoiceSelectCallback === empty) {
                rememberedVoiceSelectCallback = VoiceSelectCallback(
                    assetsViewModel, showLangDialog, viewModel, voicesState, openLoginDialog, showVoicesDialog, 1
                )
                composerImpl.updateRememberedValue(rememberedVoiceSelectCallback)
            }
            val voiceSelectCallback = rememberedVoiceSelectCallback as (Any?) -> Unit

            // Rebuilt only when a different navController object is passed in.
            val navigationChanged = composerImpl.changedInstance(navController)
            var rememberedNavigationAction = composerImpl.rememberedValue()
            if (navigationChanged || rememberedNavigationAction === empty) {
                rememberedNavigationAction = NavigationAction(navController, 1)
                composerImpl.updateRememberedValue(rememberedNavigationAction)
            }
            val navigationAction = rememberedNavigationAction as () -> Unit

            // Compared by equality rather than identity, so an equal but new consent config keeps
            // the old callback.
            val consentChanged = composerImpl.changed(biometricConsentConfig)
            var rememberedConsentCallback = composerImpl.rememberedValue()
            if (consentChanged || rememberedConsentCallback === empty) {
                rememberedConsentCallback = ConsentActionInvoker(biometricConsentConfig, 8)
                composerImpl.updateRememberedValue(rememberedConsentCallback)
            }
            val consentCallback = rememberedConsentCallback as (Any?, Any?) -> Unit

            // Infix shl and or share one precedence and run left to right, so the unbracketed
            // first shl applies before its or. With both stable values at 0, contentFlags is
            // 0x180000.
            val voiceGroupsStable = VoiceGroups.`$stable`
            val contentFlags = voiceGroupsStable shl 3 or 0x180000 or (voiceGroupsStable shl 6) or (Voices.`$stable` shl 9)
            // WorkContent receives the state snapshots and all the remembered callbacks; the last
            // two arguments are flag values passed as given.
            VoiceDialogsKt.WorkContent(
                plexusCompat, voiceGroups, myFavorite, voices, currentStyle, recommendVideos, userAction,
                styleCallback, voicesDialogCallback, topToolbar, topToolbarCallback, topToolbarAction,
                voiceGroupCallback, assetsCallback, workAction, workCallback, functionDialogCallback,
                mediaDialogCallback, titleBlank, langDialogCallback, voiceSelectCallback, navigationAction,
                consentCallback, composerImpl, contentFlags, 0
            )

            // The loading dialog is shown only while the UI state asks for it, and its dismiss
            // action is remembered inside this group.
            if (uiState.value.showLoading) {
                // The two branches use different group keys, so the slots remembered in the shown
                // branch are not reused when the branch switches.
                composerImpl.startReplaceGroup(-48079967)
                var rememberedLoadingDismiss = composerImpl.rememberedValue()
                if (rememberedLoadingDismiss === empty) {
                    rememberedLoadingDismiss = UserViewModelAction(9)
                    composerImpl.updateRememberedValue(rememberedLoadingDismiss)
                }
                VoiceDialogsKt.LoadingDialog(rememberedLoadingDismiss as () -> Unit, 0L, composerImpl, 6, 2)
            } else {
                composerImpl.startReplaceGroup(-70784460)
            }
            composerImpl.q(false)
            // An empty group with the same key that the else branches use elsewhere; it opens and
            // closes at once on every pass.
            composerImpl.startReplaceGroup(-70784460)
            composerImpl.q(false)

            // Called on every pass whatever the dialog flags are; it gets the same config used to
            // key the consent callback.
            ScreenUtils.BiometricConsent(biometricConsentConfig, composerImpl, 0)

            // Shown while showReportDialog is true; the dismiss action captures that same flag
            // holder.
            if (showReportDialog.value) {
                composerImpl.startReplaceGroup(-47409096)
                var rememberedReportDismiss = composerImpl.rememberedValue()
                if (rememberedReportDismiss === empty) {
                    rememberedReportDismiss = FlagSetter(11, showReportDialog)
                    composerImpl.updateRememberedValue(rememberedReportDismiss)
                }
                val reportDismiss = rememberedReportDismiss as () -> Unit
                // The confirm handler also captures showReportDialog and is rebuilt only for a new
                // view model instance.
                val reportChanged = composerImpl.changedInstance(viewModel)
                var rememberedReportConfirm = composerImpl.rememberedValue()
                if (reportChanged || rememberedReportConfirm === empty) {
                    rememberedReportConfirm = MediaAndReportHandler(viewModel, showReportDialog, 2)
                    composerImpl.updateRememberedValue(rememberedReportConfirm)
                }
                VoiceDialogsKt.ReportDialog(
                    Modifier, reportDismiss, rememberedReportConfirm as (Any?) -> Unit, composerImpl, 54
                )
            } else {
                composerImpl.startReplaceGroup(-70784460)
            }
            composerImpl.q(false)

            // The four strings are resolved only while the success dialog is shown, inside its own
            // group.
            if (showSuccessDialog.value) {
                composerImpl.startReplaceGroup(-46801124)
                val toViewText = StringResolver.stringResource(R.string.to_view, composerImpl)
                val cancelText = StringResolver.stringResource(R.string.cancel, composerImpl)
                val successTitle = StringResolver.stringResource(R.string.video_success, composerImpl)
                val successDesc = StringResolver.stringResource(R.string.video_success_desc, composerImpl)
                var rememberedSuccessDismiss = composerImpl.rememberedValue()
                if (rememberedSuccessDismiss === empty) {
                    rememberedSuccessDismiss = FlagSetter(12, showSuccessDialog)
                    composerImpl.updateRememberedValue(rememberedSuccessDismiss)
                }
                val successDismiss = rememberedSuccessDismiss as () -> Unit
                // Rebuilt when title changes by equality or navController by identity, since
                // EditVideoLambda captures both.
                val successChanged = composerImpl.changed(title) or composerImpl.changedInstance(navController)
                var rememberedSuccessConfirm = composerImpl.rememberedValue()
                if (successChanged || rememberedSuccessConfirm === empty) {
                    rememberedSuccessConfirm = EditVideoLambda(title, navController, 1)
                    composerImpl.updateRememberedValue(rememberedSuccessConfirm)
                }
                // The cancel text goes before the to-view text, and both zero floats and the
                // trailing flags are passed as given.
                VoiceDialogsKt.ConfirmDialog(
                    successDismiss, null, rememberedSuccessConfirm as () -> Unit, 0.0f, successTitle, successDesc,
                    0.0f, cancelText, toViewText, false, composerImpl, 6, 586
                )
            } else {
                composerImpl.startReplaceGroup(-70784460)
            }
            composerImpl.q(false)

            // Unlike the other dialogs, each branch here closes its own group, and the two keys
            // differ by one.
            val feedbackMessage = generateFailFeedback.value
            if (feedbackMessage == null) {
                composerImpl.startReplaceGroup(-46173592)
                composerImpl.q(false)
            } else {
                composerImpl.startReplaceGroup(-46173591)
                var rememberedFailDismiss = composerImpl.rememberedValue()
                if (rememberedFailDismiss === empty) {
                    // Built once and captures videoMaxWidthPercentInOldPage and
                    // generateFailFeedback.
                    rememberedFailDismiss = UiStateResetAction(videoMaxWidthPercentInOldPage, generateFailFeedback, 27)
                    composerImpl.updateRememberedValue(rememberedFailDismiss)
                }
                val failDismiss = rememberedFailDismiss as () -> Unit
                // Only six inputs are keys. The other captured holders (feedback, both videoMax
                // flags, navElevation and the dialog and toolbar flags) stay as first captured
                // until a key changes.
                val failActionChanged = composerImpl.changedInstance(navController) or
                    composerImpl.changed(scaffoldController) or
                    composerImpl.changed(currentStyleState) or
                    composerImpl.changed(currentStyleStateKeepEmpty) or
                    composerImpl.changed(title) or
                    composerImpl.changedInstance(viewModel)
                var rememberedFailAction = composerImpl.rememberedValue()
                if (failActionChanged || rememberedFailAction === empty) {
                    rememberedFailAction = AgentListActions(
                        navController, generateFailFeedback, videoMaxWidthPercentInOldPage, scaffoldController,
                        currentStyleState, videoMaxHeightPercentInOldPage, navElevation, title, viewModel,
                        showFunctionDialog, currentStyleStateKeepEmpty, showTopToolbar, showMediaDialog,
                        showSuccessDialog
                    )
                    composerImpl.updateRememberedValue(rememberedFailAction)
                }
                // The dialog gets the non-null feedback read above, so the message shown is the
                // one from this pass.
                FailureDialogs.GenerateFailDialog(
                    feedbackMessage, failDismiss, rememberedFailAction as (Any?) -> Unit, composerImpl, 48
                )
                composerImpl.q(false)
            }

            // The unlock dialog is driven by videoMaxHeightPercentInOldPage, and its dismiss
            // action captures that same holder.
            if (videoMaxHeightPercentInOldPage.value) {
                composerImpl.startReplaceGroup(-45707382)
                val unlockTitle = StringResolver.stringResource(R.string.v2_unlock_title, composerImpl)
                val unlockContent = StringResolver.stringResource(R.string.v2_unlock_content, composerImpl)
                val unlockConfirm = StringResolver.stringResource(R.string.v2_unlock_confirm, composerImpl)
                val unlockCancel = StringResolver.stringResource(R.string.cancel, composerImpl)
                var rememberedUnlockDismiss = composerImpl.rememberedValue()
                if (rememberedUnlockDismiss === empty) {
                    rememberedUnlockDismiss = FlagSetter(13, videoMaxHeightPercentInOldPage)
                    composerImpl.updateRememberedValue(rememberedUnlockDismiss)
                }
                val unlockDismiss = rememberedUnlockDismiss as () -> Unit
                // The confirm action is rebuilt when the style holder changes by equality or the
                // assets view model or context changes by identity.
                val unlockChanged = composerImpl.changed(currentStyleState) or
                    composerImpl.changedInstance(assetsViewModel) or
                    composerImpl.changedInstance(context)
                var rememberedUnlockConfirm = composerImpl.rememberedValue()
                if (unlockChanged || rememberedUnlockConfirm === empty) {
                    rememberedUnlockConfirm = UnlockConfirmAction(currentStyleState, assetsViewModel, context, 0)
                    composerImpl.updateRememberedValue(rememberedUnlockConfirm)
                }
                // Unlike the success dialog, this one passes 240 and 72 as the two floats, with
                // its own flags.
                VoiceDialogsKt.ConfirmDialog(
                    unlockDismiss, null, rememberedUnlockConfirm as () -> Unit, 240.0f, unlockTitle, unlockContent,
                    72.0f, unlockCancel, unlockConfirm, false, composerImpl, 1575942, 514
                )
            } else {
                composerImpl.startReplaceGroup(-70784460)
            }
            // The two q(true) calls follow the column and box blocks opened above and run only on
            // this composing path.
            composerImpl.q(false)
            composerImpl.q(true)
            composerImpl.q(true)
        } else {
            // Taken when the check at the top of the body is false, so none of the nodes,
            // callbacks or dialogs above is rebuilt on this pass.
            composerImpl.skipToGroupEnd()
        }
    }
}
