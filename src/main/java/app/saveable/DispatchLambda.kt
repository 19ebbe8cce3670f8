/*
 * Packs up to six captured values and a case number into one no-argument callback, so many screens
 * can share a single class. Calling it casts the captured values back to the types the chosen case
 * expects and runs that body. A value of the wrong type for its case can fail at the cast. Most
 * cases check input and show a throttled toast when the check fails, and otherwise launch a
 * coroutine or a view-model task. Case 0 is the one rememberSaveableInternal builds to push the
 * latest saver, value, key and inputs into a RegistryEntry after each composition.
 */
package app.saveable

import app.dispatch2.SwitchLambda
import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import androidx.activity.compose.p_2
import androidx.compose.runtime.E1_2
import androidx.compose.runtime.o0_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.q1_2
import androidx.compose.ui.text.input.J
import androidx.fragment.app.G_2
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.BiometricConsentSpec
import co.quanotro.hifly.navigation.NavigationAction
import co.quanotro.hifly.navigation.NavigationTarget
import co.quanotro.hifly.ui.agent.AgentActionLambda3
import co.quanotro.hifly.ui.agent.ArgInvoker
import co.quanotro.hifly.ui.agent.SceneListPageKt
import co.quanotro.hifly.ui.agent.VoicePreviewLoader
import co.quanotro.hifly.ui.agent.bean.ProjectTtsVoice
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.ui.assets.AssetsScreenKt
import co.quanotro.hifly.ui.assets.DismissPickerAction
import co.quanotro.hifly.ui.assets.FlagResetAction
import co.quanotro.hifly.ui.assets.SelectAssetAction
import co.quanotro.hifly.ui.assets.bean.DigitalHumanItem
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModelAction
import co.quanotro.hifly.ui.assets.viewmodel.PatchVoiceCoroutine
import co.quanotro.hifly.ui.livev2.StateUpdateAction
import co.quanotro.hifly.ui.user.bean.Commodity
import co.quanotro.hifly.ui.user.viewmodel.CreateMembershipOrder
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.work.BooleanStateAction
import co.quanotro.hifly.ui.work.DownloadWorkCoroutine
import co.quanotro.hifly.ui.work.WorkDialogAction
import co.quanotro.hifly.ui.work.WorkScreenKt2
import co.quanotro.hifly.ui.work.viewmodel.SubtitleRemoveCoroutine
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.AudioController
import co.quanotro.hifly.utils.PermissionHelper
import co.quanotro.hifly.utils.SensitiveInput
import co.quanotro.hifly.utils.SensitiveWordChecker
import co.quanotro.hifly.utils.ToastThrottle
import com.bumptech.glide.d_2
import app.callbacks.Dispatcher
import app.dispatch.ActionFunction
import github.leavesczy.matisse.Matisse
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.x_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import routes.RouteEntry
import routes.RouteNavigator
import selection.SelectionRange
import app.login.AuthSessionCleaner
import app.login.LoginActionLambda
import toast.ToastUtils

/**
 * A no-argument callback shared by several screens; [caseId] selects which body runs.
 */
class DispatchLambda(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val arg5: Any?,
    @JvmField val arg6: Any?,
    @JvmField val caseId: Int
) : () -> Unit {

    /**
     * Takes the value that is stored as arg4 first, while the other parameters keep their slots.
     * Callers can therefore list a string ahead of the others without changing any case body.
     */
    constructor(arg4: String?, arg1: Any?, arg2: q0_2<*>?, arg3: Any?, arg5: Any?, arg6: Any?, caseId: Int) :
        this(arg1, arg2, arg3, arg4, arg5, arg6, caseId)

    /**
     * Always builds case 13. The third parameter lands in arg4 and the fourth in arg3, and case 13
     * reads arg4 before arg3. The download coroutine therefore receives the strings in the order
     * given here, with the third parameter first.
     */
    constructor(arg1: CoroutineScope?, arg2: q0_2<*>?, arg4: String?, arg3: String?, arg5: String?, arg6: String?) :
        this(arg1, arg2, arg3, arg4, arg5, arg6, 13)

    /**
     * Dispatches on caseId, and any value outside 0 to 13 falls to the else branch. Each branch
     * ends in Unit, but the early returns in cases 5, 6 and 7 leave invoke before that point.
     */
    override fun invoke() {
        when (caseId) {
            0 -> { // Update the saved-state entry; re-register it when registry or key changed
                val state = arg1 as RegistryEntry
                val saver = arg2 as ValueSaver<Any?, Any>
                val registry = arg3 as StateRegistry?
                val categoryKey = arg4 as String
                val selectorKey = arg6 as Array<Any?>

                // This is computed before either field is overwritten. Afterwards the comparison
                // would always report no change, and a stale registration would survive a new
                // registry or key.
                val sourceChanged = state.registry !== registry || state.key != categoryKey
                if (state.registry !== registry) {
                    state.registry = registry
                }
                if (state.key != categoryKey) {
                    state.key = categoryKey
                }

                // The saver, value and inputs are refreshed on every call, whether or not the
                // source changed.
                state.saver = saver
                state.value = arg5
                state.inputs = selectorKey

                val registration = state.registration
                // Only an existing registration is moved; if there is none yet, nothing is
                // registered here. The old listener is removed and the field cleared before
                // registerIfNeed runs, so the entry is not registered twice.
                if (registration != null && sourceChanged) {
                    (registration as Dispatcher).removeListener()
                    state.registration = null
                    state.registerIfNeed()
                }
                Unit
            }

            // Cases 1 and 2 are identical except for the case number given to ActionFunction with
            // the navigation action. That ActionFunction is passed as the last argument to
            // cleanupAuth.
            1 -> {
                val nav = arg1 as NavigationAction
                AuthSessionCleaner.cleanupAuth(arg2 as AtomicBoolean, arg3 as Handler, arg4 as x_2, arg5 as x_2, arg6 as x_2, ActionFunction(9, nav))
                Unit
            }

            2 -> {
                val nav = arg1 as NavigationAction
                AuthSessionCleaner.cleanupAuth(arg2 as AtomicBoolean, arg3 as Handler, arg4 as x_2, arg5 as x_2, arg6 as x_2, ActionFunction(10, nav))
                Unit
            }

            3 -> { // Search by query, or fall back when the query is blank
                val viewModel = arg1 as SceneListViewModel
                val state = arg2 as q0_2<Boolean>
                val chunkConverters = arg3 as RouteNavigator
                val query = arg4 as String?
                val loading = arg6 as Context
                val callback = arg5 as RouteEntry
                // The flag is cleared before either path runs. A null, empty or whitespace-only
                // query skips the view model entirely.
                state.value = false
                if (query == null || query.isBlank()) {
                    SceneListPageKt.completeWithoutQuery(chunkConverters, callback)
                } else {
                    viewModel.search(query, SwitchLambda(loading, chunkConverters, callback, 8), ArgInvoker(chunkConverters, callback, 0), true)
                }
                Unit
            }

            4 -> {
                val matisse = arg1 as G_2?
                val state = arg2 as (Any?) -> Any?
                val outputUriCallback = arg3 as (Any?, Any?) -> Any?
                val requestCode = arg4 as q0_2<*>
                val extra = arg5 as List<*>
                val mode = arg6 as p_2
                // With a null first value nothing is invoked. Otherwise the callback receives a
                // new AgentActionLambda3 built from the other four values.
                if (matisse != null) {
                    state.invoke(AgentActionLambda3(outputUriCallback, requestCode, extra, mode, matisse))
                }
                Unit
            }

            5 -> { // Voice preview of the selected text: toggles playback for the same voice and text
                val arrayOfStrings = arg1 as Context
                val alertDialog = arg2 as ProjectTtsVoice?
                val coroutineScope = arg3 as CoroutineScope
                val message = arg4 as q0_2<J>
                val state = arg5 as q0_2<String?>
                val callback = arg6 as q0_2<Boolean>

                val text = message.value.a.b
                val range = message.value.b
                // An empty selection, or one whose far end lies past the text, yields an empty
                // string. Start and end may be reversed, so min and max put them in order: text
                // "hello" with start 4 and end 1 gives substring(1, 4) = "ell".
                val selectedText = if (SelectionRange.start(range) == SelectionRange.end(range) || maxOf(SelectionRange.start(range), SelectionRange.end(range)) > text.length) {
                    ""
                } else {
                    text.substring(minOf(SelectionRange.start(range), SelectionRange.end(range)), maxOf(SelectionRange.start(range), SelectionRange.end(range)))
                }

                // A blank selection only shows a toast. A selection that fails the sensitive-word
                // check does nothing further.
                if (selectedText.isBlank()) {
                    ToastThrottle.showThrottled(arrayOfStrings, arrayOfStrings.getString(StringResourceIds.text_edit_select_tip))
                } else if (SensitiveWordChecker.checkSensitiveWords(arrayOfStrings, SensitiveInput("文案内容", selectedText))) {
                    // Prefers tts_voice_id over id. When there is no voice, or neither id is set,
                    // invoke returns without any feedback.
                    val voiceId = alertDialog?.tts_voice_id ?: alertDialog?.id ?: return
                    // The key joins the voice id and the hash of the text, for example "v1:"
                    // followed by the hash. Pressing again with the same voice and the same text
                    // therefore stops playback instead of starting another preview.
                    val voiceKey = "$voiceId:${selectedText.hashCode()}"

                    if (state.value == voiceKey) {
                        AudioController.stopPlayback()
                        state.value = null
                    } else {
                        // The key and the busy flag are both set before the launch. A second press
                        // during loading already matches the key, so it stops playback.
                        state.value = voiceKey
                        callback.value = true
                        coroutineScope.launch(block = VoicePreviewLoader(voiceId, selectedText, voiceKey, arrayOfStrings, state, callback, null))
                    }
                }
                Unit
            }

            6 -> { // Confirm text/audio input
                val varArgs = arg1 as Context
                val objectArray = arg2 as (Any?) -> Any?
                val argumentArray = arg3 as () -> Any?
                val stateFlag = arg4 as q0_2<Int>
                val mimeMapping = arg5 as q0_2<String>
                val message = arg6 as q0_2<J>

                // When stateFlag is 1, the audio value must be non-blank, and the text is neither
                // required nor checked for sensitive words. For any other value the text must be
                // non-blank and must pass the check.
                if (stateFlag.value == 1 && mimeMapping.value.isBlank()) {
                    ToastThrottle.showThrottled(varArgs, varArgs.getString(StringResourceIds.text_edit_audio_required))
                } else if (stateFlag.value == 1 || !message.value.a.b.isBlank()) {
                    if (stateFlag.value != 1 && !SensitiveWordChecker.checkSensitiveWords(varArgs, SensitiveInput("文案内容", message.value.a.b))) {
                        return
                    }
                    // The text is handed on before the second callback runs. In mode 1 this is
                    // whatever text is present, which may be blank.
                    objectArray.invoke(message.value.a.b)
                    argumentArray.invoke()
                } else {
                    ToastThrottle.showThrottled(varArgs, varArgs.getString(StringResourceIds.text_edit_text_required))
                }
                Unit
            }

            7 -> { // Rename the selected digital human
                val varArgs = arg1 as Context
                val dismissAction = arg2 as AssetsViewModel
                val message = arg3 as q0_2<DigitalHumanItem?>
                val audioUri = arg4 as q0_2<String>
                val appId = arg5 as Long?
                val callback = arg6 as q0_2<Boolean>
                // Returns silently when no item is selected, when the new name is blank, or when
                // the name fails the sensitive-word check.
                val item = message.value?.id ?: return
                if (audioUri.value.isBlank()) return

                if (!SensitiveWordChecker.checkSensitiveWords(varArgs, SensitiveInput("形象名称", audioUri.value))) {
                    return
                }

                val value = audioUri.value
                val onDismiss = SelectAssetAction(appId, callback, dismissAction, 1)
                val onError = AssetsViewModelAction(0)
                // Loading is switched on before the patch task starts. SelectAssetAction carries
                // appId, the flag and the view model, and AssetsViewModelAction(0) is the other
                // handler given to the task.
                BaseViewModel.setLoading(dismissAction, true)
                BaseViewModel.launchTask(dismissAction, PatchVoiceCoroutine(item, value, dismissAction, onError, onDismiss, null))
                Unit
            }

            8 -> { // Open the picker, asking for permissions first when needed
                val mode = arg1 as p_2
                val validator = arg2 as Matisse
                val iterable = arg3 as G_2
                val message = arg4 as q0_2<String>
                val varArgs = arg5 as q0_2<List<*>>
                val callback = arg6 as q0_2<Boolean>

                // Does nothing while the message is non-empty. When every permission is already
                // granted, the picker opens at once. Otherwise the flag is set to true before the
                // request, which is given DismissPickerAction and FlagResetAction as its two
                // callbacks.
                if (message.value.length <= 0) {
                    if (PermissionHelper.hasAllPermissions(varArgs.value)) {
                        mode.a(validator, null)
                    } else {
                        AssetsScreenKt.writeBooleanState(callback, true)
                        PermissionHelper.requestPermissions(iterable, varArgs.value, DismissPickerAction(mode, validator, callback, 0), FlagResetAction(15, callback))
                    }
                }
                Unit
            }

            9 -> {
                val mediaPlayer = arg1 as MediaPlayer
                val currentIndex = arg2 as q0_2<*>
                val pageSize = arg3 as q0_2<*>
                val total = arg5 as q0_2<*>
                val url = arg6 as q0_2<*>
                // The string is stored in arg4 but passed last, after the four state holders.
                val value = arg4 as String
                d_2.d(mediaPlayer, currentIndex, pageSize, total, url, value)
                Unit
            }

            10 -> { // Submit the selected membership purchase
                val platform = arg1 as Context
                val isLoading = arg2 as q0_2<Boolean>
                val callback = arg3 as E1_2<Commodity?>
                val dismissAction = arg4 as q0_2<Int>
                val message = arg5 as UserViewModel
                val idx = arg6 as q0_2<*>

                // An order is placed only when this flag is true; otherwise a purchase toast is
                // shown. Nothing happens when no commodity is held or when the entry at the
                // selected index is null.
                if (isLoading.value) {
                    callback.value?.let { commodity ->
                        commodity.membership[dismissAction.value]?.let { selected ->
                            val configuration = mapOf("page_route" to "PurchasePage", "pay_scene" to "member", "sku_id" to selected.id, "sku_name" to selected.title, "amount" to selected.total_price)
                            // The event is tracked before the order task is launched, so it is
                            // recorded even if creating the order fails.
                            Analytics.trackEvent("purchase_submit", configuration)
                            val id = selected.id
                            val success = StateUpdateAction(19, idx)

                            val fail = AssetsViewModelAction(27)
                            BaseViewModel.launchTask(message, CreateMembershipOrder(5, id, message, fail, success, null))
                        }
                    }
                } else {
                    ToastThrottle.showThrottled(platform, platform.getString(StringResourceIds.purchase_text))
                }
                Unit
            }

            11 -> { // Run the pending action, or request biometric consent before generating
                val biometricConsent = arg1 as BiometricConsentConfig
                val arrayOfHexDigits = arg2 as q0_2<(() -> Unit)?>
                val response = arg3 as E1_2<*>
                val varArgs = arg4 as WorkViewModel2
                val item = arg5 as q0_2<*>
                val callback = arg6 as q0_2<*>

                // A pending action runs at most once. The holder is cleared before the action is
                // invoked, so a call made during the action sees null and takes the consent path.
                val invoke = arrayOfHexDigits.value
                if (invoke != null) {
                    arrayOfHexDigits.value = null
                    invoke.invoke()
                } else {
                    // With nothing pending, runOrRequest receives a fixed Generation spec and a
                    // LoginActionLambda in case 13. That lambda carries the response, the view
                    // model and two state holders.
                    biometricConsent.runOrRequest.invoke(BiometricConsentSpec(NavigationTarget.Generation, "generation_biometric_processing", "picture_singing", "generate_click", "image_audio", "submit_generate"), LoginActionLambda(response, varArgs, item, callback, 13))
                }
                Unit
            }

            12 -> { // Start subtitle removal for the uploaded video
                val varArgs = arg1 as Context
                val craneScrollView = arg2 as WorkViewModel2
                val message = arg3 as q0_2<String>
                val audioUri = arg4 as o0_2
                val path = arg5 as o0_2
                val callback = arg6 as q0_2<Boolean>

                // Requires a non-blank video value and a positive i() from both holders. A value
                // of 0 or less in either holder shows the parse-failed toast instead; for example,
                // 1080 and 0 is rejected.
                if (message.value.isBlank()) {
                    ToastUtils.show(varArgs.getString(StringResourceIds.upload_video_first))
                } else {
                    val first = audioUri as q1_2
                    if (first.i() <= 0) {
                        ToastUtils.show(varArgs.getString(StringResourceIds.video_parse_failed))
                    } else {
                        val second = path as q1_2
                        if (second.i() <= 0) {
                            ToastUtils.show(varArgs.getString(StringResourceIds.video_parse_failed))
                        } else {
                            // The values are read again after the checks and passed with the
                            // "subtitle-remove" tag. As in case 7, loading is set before the task
                            // starts.
                            val value = message.value
                            val i = first.i()
                            val i2 = second.i()
                            val repeat = BooleanStateAction(9, callback)

                            val attempt = WorkDialogAction(12)
                            BaseViewModel.setLoading(craneScrollView, true)

                            BaseViewModel.launchTask(craneScrollView, SubtitleRemoveCoroutine(0, "subtitle-remove", value, i, i2, craneScrollView, attempt, repeat, null))
                        }
                    }
                }
                Unit
            }

            13 -> {
                val coroutineScope = arg1 as CoroutineScope
                val state = arg2 as q0_2<*>
                val first = arg4 as String
                val second = arg3 as String
                val third = arg5 as String
                val fourth = arg6 as String
                // The scope is used both to launch the coroutine and as an argument passed into
                // it.
                coroutineScope.launch(block = DownloadWorkCoroutine(state, first, second, third, fourth, coroutineScope, null))
                Unit
            }

            else -> {
                val state = arg1 as q0_2<Boolean>
                val refreshPanel = arg2 as com.king.ultraswiperefresh.G_2
                val viewModel = arg3 as WorkViewModel2
                val firstState = arg4 as o0_2
                val secondState = arg5 as o0_2
                val thirdState = arg6 as o0_2
                // This branch is reached for any caseId other than 0 to 13. The flag is cleared
                // before the first page is reloaded with true as the last argument.
                state.value = false
                WorkScreenKt2.loadFirstPage(refreshPanel, viewModel, firstState, secondState, thirdState, true)
                Unit
            }
        }
    }
}
