/*
 * Bundles three submit handlers into one no-argument function object. Each public constructor
 * packs its arguments, with a fixed kind code, into the same twelve generic slots, and invoke
 * dispatches on that code. Each handler casts the slots back to the types its constructor put
 * there, so what a slot holds depends on kind. Scene submission validates the scene list,
 * estimates speech duration and calls the scene view model. Lip-sync submission either runs a
 * pending handler or asks for biometric consent first. Picture submission checks script, image and
 * voice before launching a picture video task with loading switched on.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.BiometricConsentSpec
import co.quanotro.hifly.navigation.NavigationTarget
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.SceneItem
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.login.AuthorizedAction
import co.quanotro.hifly.ui.work.NoArgAction
import co.quanotro.hifly.ui.work.OneArgAction
import co.quanotro.hifly.ui.work.bean.RecommendModel
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import co.quanotro.hifly.ui.work.viewmodel.PictureVideoTask
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.ToastThrottle

// One action type shared by three submit flows, selected by kind.
@Suppress("UNCHECKED_CAST")
class GenerateSubmitAction private constructor(
    private val kind: Int,
    private val arg: Any?,
    private val host: Any?,
    private val option: Any?,
    private val target: Any?,
    private val primaryState: MutableState<*>,
    private val secondaryState: MutableState<*>,
    private val resultState: MutableState<*>,
    private val itemsState: State<*>,
    private val valueState: State<*>,
    private val extra: Any?,
    private val callbackArg: Any?
) : () -> Unit {
    /**
     * Picture flow, kind 2; the slot order differs from the parameter order (context goes into
     * host, the view model into option, image height into valueState, the callback state into
     * callbackArg), and submitPicture reads them back by slot.
     */
    constructor(
        context: Context, recommendModel: RecommendModel?, viewModel: WorkViewModel2,
        scriptState: MutableState<String>, imageKeyState: MutableState<String>, imageWidthState: MutableIntState,
        imageHeightState: MutableIntState, selectedVoiceState: State<VoiceList?>,
        recommendVideosState: MutableState<RecommendVideos?>, promptState: MutableState<String>,
        callbackState: MutableState<*>
    ) : this(2, recommendModel, context, viewModel, imageWidthState, scriptState, imageKeyState,
        recommendVideosState, selectedVoiceState, imageHeightState, promptState, callbackState)

    /**
     * Lip-sync flow, kind 1; the pending action goes into primaryState, and the text, image,
     * voice, audio, video, prompt and result states fill the remaining slots, which submitLipSync
     * forwards unchanged to AuthorizedAction.
     */
    constructor(
        navigator: BiometricConsentConfig, pendingActionState: MutableState<(() -> Unit)?>, sizeState: MutableIntState,
        viewModel: WorkViewModel2, textState: MutableState<*>, imageState: MutableState<*>,
        voiceState: MutableState<*>, audioState: MutableState<*>, videoState: MutableState<*>,
        promptState: MutableState<*>, resultState: MutableState<*>
    ) : this(1, navigator, viewModel, sizeState, videoState, pendingActionState, textState,
        imageState, voiceState, audioState, promptState, resultState)

    /**
     * Scene flow, kind 0; loading goes into primaryState, submitting into secondaryState, the mode
     * state into valueState, and the fast and slow regexes into extra and callbackArg.
     */
    constructor(
        projectId: String?, context: Context, source: String, viewModel: SceneListViewModel,
        loadingState: MutableState<Boolean>, submittingState: MutableState<Boolean>,
        scenesState: State<List<SceneItem>>, fastSpeechRegex: Regex, slowSpeechRegex: Regex,
        modeState: State<String>, resultState: MutableState<*>
    ) : this(0, projectId, context, source, viewModel, loadingState, submittingState,
        resultState, scenesState, modeState, fastSpeechRegex, slowSpeechRegex)

    /**
     * The constructors only ever set kind to 0, 1 or 2, so the else branch is reached only by kind
     * 2.
     */
    override fun invoke() { when (this.kind) {
            0 -> submitScene()
            1 -> submitLipSync()
            else -> submitPicture()
        }
    }
    private fun submitScene() {
        val context = this.host as Context
        val source = this.option as String
        val viewModel = this.target as SceneListViewModel
        val fastSpeechRegex = this.extra as Regex
        val slowSpeechRegex = this.callbackArg as Regex
        // A null or blank project id becomes null here and ends the submit with a generic error
        // toast.
        val projectId = (this.arg as String?)?.takeIf { !it.isBlank() }
        if (projectId == null) {
            ToastThrottle.showThrottled(context, context.getString(StringResourceIds.response_error))
            return
        }
        // Returning while loading or already submitting keeps a second generate call from
        // starting; submitting is set to true further down and handed to both callbacks of
        // generateScenes.
        if ((this.primaryState as MutableState<Boolean>).value) return
        val submitting = this.secondaryState as MutableState<Boolean>
        if (submitting.value) return
        val scenes = this.itemsState as State<List<SceneItem>>
        // Finds the first scene with an empty segment: a text segment (type not 1) whose source
        // text is blank or whose voice has no id, or a type 1 segment without an audio key. A
        // segment counts as empty only if none of its patches is audio or video material. The
        // result is -1 when every scene passes.
        val errorSceneIndex = scenes.value.indexOfFirst { scene ->
            (scene.segments ?: emptyList()).any { segment ->
                val hasMedia = (segment.patches ?: emptyList()).any { patch ->
                    patch.material_type == MaterialType.AUDIO.value || patch.material_type == MaterialType.VIDEO.value
                }
                val hasEmptyText = segment.type != 1 && (segment.text?.source_text.isNullOrBlank() || segment.text?.tts_voice?.id == null)
                val hasEmptyAudio = segment.type == 1 && segment.audio?.key.isNullOrBlank()
                (hasEmptyText || hasEmptyAudio) && !hasMedia
            }
        }
        // The toast carries the 1-based scene number, so an error at index 2 shows 3.
        if (errorSceneIndex >= 0) {
            ToastThrottle.showThrottled(context, "\u7b2c" + (errorSceneIndex + 1) + "\u4e2a\u573a\u666f\u6709\u7a7a\u5361\u7247\uff0c\u65e0\u6cd5\u63d0\u4ea4")
            return
        }
        // This list is empty both when there are no scenes and when every scene has null or empty
        // segments.
        val segments = scenes.value.flatMap { it.segments ?: emptyList() }
        if (segments.isEmpty()) {
            ToastThrottle.showThrottled(context, context.getString(StringResourceIds.response_error))
            return
        }
        var totalDuration = 0.0
        var totalChars = 0
        var hasTrial = false
        for (seg in segments) {
            val sourceText = seg.text?.source_text
            var plainText = ""
            if (sourceText != null && !sourceText.isBlank()) {
                // Tags and &nbsp; are stripped so that markup is not counted as spoken characters.
                plainText = Regex("<[^>]*>").replace(sourceText, "").replace("&nbsp;", " ").trim()
            }
            // Only segments with visible text count toward the totals; text made only of tags and
            // &nbsp; is skipped and needs no voice.
            if (!plainText.isBlank()) {
                val ttsVoice = seg.text?.tts_voice
                if (ttsVoice == null || ttsVoice.id == null) {
                    ToastThrottle.showThrottled(context, context.getString(StringResourceIds.select_voice))
                    return
                }
                totalChars += plainText.length
                val fastCount = fastSpeechRegex.findAll(plainText).count()
                // Estimated seconds are slow-regex matches at 2.5 per second plus fast-regex
                // matches at 4 per second; 10 slow and 8 fast matches add 4 + 2 = 6 seconds.
                totalDuration += slowSpeechRegex.findAll(plainText).count() / 2.5 + fastCount / 4.0
                // One voice with model 8 and level 10 anywhere in the list is enough to cap the
                // whole submission at 260 visible characters.
                if (ttsVoice.model == 8 && ttsVoice.level == 10) {
                    hasTrial = true
                }
            }
        }
        if (hasTrial && totalChars > 260) {
            ToastThrottle.showThrottled(context, context.getString(StringResourceIds.voice_trial_limit))
            return
        }
        // The estimated duration summed over all segments must not exceed 3600 seconds.
        if (totalDuration > 3600.0) {
            ToastThrottle.showThrottled(context, context.getString(StringResourceIds.text_too_long))
            return
        }

        // Set before the analytics event and the request, so further taps are rejected by the
        // check above until a callback changes it.
        submitting.value = true
        // generate_scene is "template" only when source equals "template" exactly; any other
        // source is reported as "project".
        Analytics.trackEvent(
            "generate_click",
            mapOf(
                "page_route" to "SceneListPage",
                "project_id" to projectId,
                "generate_scene" to if (source != "template") "project" else "template"
            )
        )
        // Sends the mode state's current value; the submitting state is shared with both
        // callbacks.
        viewModel.generateScenes(
            projectId,
            (this.valueState as State<String>).value,
            ContextStateAction(context, submitting, 2),
            SceneGenerateCallback(viewModel, projectId, context, submitting, this.resultState)
        )
    }
    private fun submitLipSync() {
        val navigator = this.arg as BiometricConsentConfig
        val sizeState = this.option as MutableIntState
        val viewModel = this.host as WorkViewModel2
        val needUpdateState = this.primaryState as MutableState<(() -> Unit)?>
        // A pending handler is cleared before it runs, so it is consumed once and a later tap does
        // not replay it.
        val confirmHandler = needUpdateState.value
        if (confirmHandler != null) {
            needUpdateState.value = null
            confirmHandler.invoke()
        } else {
            // With no pending handler, the lip-sync work is wrapped in AuthorizedAction and handed
            // to the consent navigator with the generation spec.
            navigator.runOrRequest(
                BiometricConsentSpec(NavigationTarget.Generation, "generation_biometric_processing", "lip_sync",
                    "generate_click", "image_video_voice", "submit_generate"),
                AuthorizedAction(sizeState, viewModel, this.secondaryState, this.resultState, this.itemsState,
                    this.valueState, this.target, this.extra, this.callbackArg)
            )
        }
    }
    private fun submitPicture() {
        val context = this.host as Context
        val recommendModel = this.arg as RecommendModel?
        val viewModel = this.option as WorkViewModel2
        val imageWidthState = this.target as MutableIntState
        val imageHeightState = this.valueState as MutableIntState
        val promptState = this.extra as MutableState<String>
        val scriptState = this.primaryState as MutableState<String>
        // The script must have at least 5 characters after trimming.
        if (scriptState.value.trim().length < 5) {
            ToastThrottle.showThrottled(context, context.getString(StringResourceIds.script_too_short))
        } else {
            val imageKeyState = this.secondaryState as MutableState<String>
            if (imageKeyState.value.isBlank()) {
                ToastThrottle.showThrottled(context, context.getString(StringResourceIds.upload_image_first))
            } else if (imageWidthState.intValue > 0) {
                if (imageHeightState.intValue > 0) {
                    val voiceListValue = (this.itemsState as State<VoiceList?>).value
                    if (voiceListValue == null) {
                        ToastThrottle.showThrottled(context, context.getString(StringResourceIds.select_voice_first))
                    } else {
                        val realResolution = (this.resultState as MutableState<RecommendVideos?>).value?.fixed_video_size
                        val size = if (realResolution == null) {
                            Pair(imageWidthState.intValue, imageHeightState.intValue)
                        } else if (imageWidthState.intValue.toFloat() / imageHeightState.intValue > 1.0f) {
                            Pair(realResolution.height, realResolution.width)
                        } else {
                            Pair(realResolution.width, realResolution.height)
                        }
                        val videoWidth = size.first!!
                        val videoHeight = size.second!!
                        val ossKey = imageKeyState.value
                        val text = scriptState.value.trim()
                        val voiceName = voiceListValue.name
                        // A blank prompt is sent as null.
                        val prompt = promptState.value.trim().takeIf { it.isNotEmpty() }
                        val provider = recommendModel?.provider
                        val resultAction = OneArgAction(5, this.callbackArg)
                        val finishAction = NoArgAction(10)
                        // Loading is switched on before the task launches; finishAction and
                        // resultAction are handed to the task.
                        BaseViewModel.setLoading(viewModel, true)
                        viewModel.launchTask(
                            PictureVideoTask(0, "picture", ossKey, voiceName, text, videoWidth, videoHeight,
                                prompt, provider, viewModel, finishAction, resultAction, null)
                        )
                    }
                } else {
                    ToastThrottle.showThrottled(context, context.getString(StringResourceIds.image_parse_failed))
                }
            } else {
                ToastThrottle.showThrottled(context, context.getString(StringResourceIds.image_parse_failed))
            }
        }
    }
}
