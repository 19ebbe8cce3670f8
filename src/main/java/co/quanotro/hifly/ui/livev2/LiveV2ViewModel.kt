/*
 * Runs a three-step wizard: the user picks or uploads a video material, chooses to keep its
 * original voice (editing the recognized segments) or to re-dub it from a script, then picks a
 * style, model and mix levels and submits a generation task. All screen state lives in one
 * immutable LiveV2UiState held by `state`; every change replaces it through update and copy, and
 * uiState2 exposes it read-only. Material moves through importMedia, readMediaInfo, uploadMaterial
 * and loadMedia into recognizeScript, and loadJob holds the one running recognition job. Style,
 * model and mix levels are persisted in the LiveV2MmkvHolder store and read back in init.
 * Analytics go through LiveV2Tracker, with two flags keeping some events to once per material.
 */
package co.quanotro.hifly.ui.livev2

import androidx.lifecycle.viewModelScope
import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.livev2.bean.LiveV2MixRequest
import co.quanotro.hifly.ui.livev2.bean.LiveV2MixTrack
import co.quanotro.hifly.ui.livev2.bean.LiveV2RecommendVideo
import co.quanotro.hifly.ui.livev2.bean.LiveV2Segment
import co.quanotro.hifly.ui.livev2.bean.LiveV2SubmitRequest
import co.quanotro.hifly.ui.livev2.bean.LiveV2SubmitSegment
import co.quanotro.hifly.ui.livev2.bean.LiveV2SubmitSegmentType
import co.quanotro.hifly.ui.livev2.bean.LiveV2UserInfo
import co.quanotro.hifly.ui.user.api.UserRepository
import co.quanotro.hifly.utils.Analytics
import github.leavesczy.matisse.MediaResource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import retrofit2.Response
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem
import co.quanotro.hifly.ui.bean.UpLoadParams
import co.quanotro.hifly.ui.livev2.bean.LiveV2AsrStatus
import co.quanotro.hifly.ui.livev2.bean.LiveV2Config
import co.quanotro.hifly.ui.livev2.bean.LiveV2Cost
import co.quanotro.hifly.ui.livev2.bean.LiveV2Material
import co.quanotro.hifly.ui.livev2.bean.LiveV2MediaInfo
import co.quanotro.hifly.ui.livev2.bean.LiveV2MixLevels
import co.quanotro.hifly.ui.livev2.bean.LiveV2Model
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route
import co.quanotro.hifly.ui.livev2.bean.LiveV2ScriptSource
import co.quanotro.hifly.ui.livev2.bean.LiveV2SegmentType
import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice
import co.quanotro.hifly.ui.livev2.bean.LiveV2VoiceGroup
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import co.quanotro.hifly.ui.livev2.api.VideoApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import timber.log.Timber
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

class LiveV2ViewModel : BaseViewModel() {
    /**
     * Internal rather than private, so helpers in the same module that receive this view model,
     * such as RefreshMaterialsAction and handleAlbumResult, can update the state too.
     */
    internal val state: MutableStateFlow<LiveV2UiState>
    val uiState2: StateFlow<LiveV2UiState>
    /**
     * The current recognition job; loadMedia, startScriptRecognition and clearMaterial cancel it
     * first, so a result for an older material cannot be polled alongside a new one.
     */
    private var loadJob: Job? = null
    /**
     * Set once reportFinish has sent the material-ready event; loadMedia clears it so each new
     * material reports once.
     */
    private var reported = false
    /**
     * Set once the route-select event has been sent; loadMedia clears it, and setStep and setRoute
     * consult it before sending again.
     */
    private var routeReported = false

    /**
     * Where the material came from, "upload" until importVideo or useRecommendedVideo sets it;
     * loadMedia and reportFinish put it into the analytics.
     */
    private var source = "upload"

    /** The user's credits (my_credits_info), loaded with the wizard and again after a submit. */
    var userInfo by mutableStateOf(LiveV2UserInfo())
        private set

    init {
        val m = LiveV2MmkvHolder.getMmkv()
        val savedStyle =
            m.decodeString("package_style", "") ?: ""
        // A stored model value that matches no LiveV2Model apiValue falls back to Feiying, just as
        // a missing one does.
        val savedModel = m.decodeString(
            "package_model",
            LiveV2Model.Feiying.apiValue
        )
            ?.let { v -> LiveV2Model.entries.firstOrNull { it.apiValue == v } }
            ?: LiveV2Model.Feiying
        // Mix levels default per track when nothing was stored under the mix_speech, mix_ambience,
        // mix_bgm and mix_sfx keys; updateMixLevel writes these same keys.
        val savedMix = LiveV2MixLevels(
            m.decodeInt("mix_speech", 100),
            m.decodeInt("mix_ambience", 15),
            m.decodeInt("mix_bgm", 20),
            m.decodeInt("mix_sfx", 35)
        )
        // The wizard starts on step 1 with only step 1 unlocked, whatever was persisted.
        state = MutableStateFlow(
            LiveV2UiState(
                currentStep = 1, unlockedStep = 1,
                selectedStyleId = savedStyle, model = savedModel, mixLevels = savedMix
            )
        )
        uiState2 = state.asStateFlow()
        // Each load runs in its own coroutine, so they proceed concurrently and end when
        // viewModelScope is cancelled.
        viewModelScope.launch {
            loadConfigAndStyles()
        }
        viewModelScope.launch { RefreshMaterialsAction(this@LiveV2ViewModel)() }
        viewModelScope.launch { refreshVoiceGroups() }
        viewModelScope.launch { refreshUserInfo() }
    }

    /** Free, membership and permanent credits together; a failed request keeps the last value. */
    suspend fun refreshUserInfo() {
        runCatching { UserRepository.myCreditsInfo() }
            .onSuccess { response ->
                response.result?.takeIf { response.isSuccess }?.let {
                    userInfo = LiveV2UserInfo(it.totalCredits)
                }
            }
            .onFailure { Timber.tag("LiveV2").d(it, "load credits failed") }
    }

    fun setStep(step: Int) {
        // Out-of-range steps are clamped, e.g. 0 becomes 1 and 5 becomes 3.
        val next = step.coerceIn(1, 3)
        val current = state.value
        // Entering step 2 sends the route-select event if setRoute has not already sent it for
        // this material.
        if (next == 2) {
            current.route?.let { route ->
                if (!routeReported) {
                    routeReported = true
                    LiveV2Tracker.setRoute(route)
                    LiveV2Tracker.trackEvent(
                        "live_audio_route_select",
                        mapOf("route" to LiveV2Tracker.routeName(route))
                    )
                }
            }
        }
        if (next == 3) {
            current.route?.let { route ->
                if (route == LiveV2Route.Original) {
                    // Counts edited characters for the event: each kept, changed sentence adds the
                    // difference in length from its original, and at least 1. Rewriting a
                    // 10-character sentence to 13 characters adds 3; a same-length rewrite adds 1.
                    val count = current.segments.filter {
                        it.type == LiveV2SegmentType.Sentence && !it.deleted && it.changed
                    }.sumOf { segment ->
                        val diff = abs(segment.text.length - segment.originalText.length)
                        if (diff == 0) 1 else diff
                    }
                    LiveV2Tracker.trackEditConfirm(route, count)
                } else {
                    LiveV2Tracker.trackEditConfirm(route, 0, current.scriptSource)
                }
                val routeReady = current.route ?: route
                // The estimated cost is reported as 0 if it were ever negative.
                val cost = calculateCost().totalCredits
                LiveV2Tracker.setRoute(routeReady)
                LiveV2Tracker.trackEvent(
                    "live_package_enter",
                    mapOf(
                        "route" to LiveV2Tracker.routeName(routeReady),
                        "est_cost" to if (cost >= 0) cost else 0
                    )
                )
            }
        }
        // unlockedStep only grows here, so moving back leaves later steps reachable through
        // goToStep.
        state.update {
            it.copy(
                currentStep = next, unlockedStep = max(it.unlockedStep, next)
            )
        }
    }

    fun setScriptSource(source: LiveV2ScriptSource) {
        val value = state.value
        if (source == LiveV2ScriptSource.Original) {
            // The original script can be chosen only after recognition is Ready; a pending or
            // failed recognition shows a notice and leaves the source unchanged.
            if (value.asrStatus != LiveV2AsrStatus.Ready) {
                showError(
                    if (value.asrStatus == LiveV2AsrStatus.Failed) "原视频脚本识别失败"
                    else "脚本识别中，请稍候"
                )
                return
            }
            // Joins every Sentence segment with no separator, deleted ones included, since only
            // the type is filtered.
            val text = value.segments.filter { it.type == LiveV2SegmentType.Sentence }
                .joinToString(separator = "") { it.text }
            state.update { it.copy(scriptSource = source, scriptText = text, scriptEdited = false) }
        } else {
            // Any other source starts from an empty script.
            state.update { it.copy(scriptSource = source, scriptText = "", scriptEdited = false) }
        }
    }

    fun calculateCost(): LiveV2Cost {
        val current = state.value
        val route = current.route
        val config = current.config
        // Original audio is billed by remaining seconds, a new script by its length without whitespace
        val chars = if (route == null || route == LiveV2Route.Original) {
            val removed = current.segments.filter { it.deleted }.sumOf { it.durationMsec }
            val remain = (current.material?.durationSeconds ?: 0) - removed / 1000f
            remain.coerceAtLeast(0f).roundToInt()
        } else {
            // For a script, e.g. 10 non-whitespace characters give ceil(10 / 4.0) = 3.
            ceil(
                Regex("\\s").replace(current.scriptText, "").length / 4.0
            ).toInt()
        }
        val diff =
            if (current.route == LiveV2Route.Original) current.changedSentenceCount else 0
        // E.g. 48 at 1 credit each plus 2 changed sentences at 5 each gives a total of 58.
        val total =
            config.creditCostPerSecond * chars + config.creditCostPerTextChange * diff
        return LiveV2Cost(chars, diff, total)
    }

    fun reset() {
        // Only the success flag is cleared; material, route and choices stay as they were.
        state.update { it.copy(submitSucceeded = false) }
    }

    fun goToStep(step: Int) {
        val current = state.value
        // The check uses the raw step, so a step at or below 0 passes and is then clamped to 1.
        if (step > current.unlockedStep) {
            showError("请先完成前一步")
            return
        }
        state.update { it.copy(currentStep = step.coerceIn(1, 3)) }
    }

    suspend fun loadConfigAndStyles() {
        // The config and the styles are loaded one after the other; a failed config request still
        // lets the styles load.
        runCatching {
            VideoApi.api.getLiveV2Config("video-v2")
        }.onSuccess { response ->
            if (response.isSuccess) {
                // A successful response with no result still marks the config as loaded, using the
                // default LiveV2Config.
                val config = response.result ?: LiveV2Config()
                state.update { old -> old.copy(config = config, configLoaded = true) }
            }
        }.onFailure { throwable ->
            Timber.tag("LiveV2").d(throwable, "load config failed")
        }
        runCatching {
            VideoApi.api.getDecorationStyles(2, 0, 0)
        }.onSuccess { response ->
            if (response.isSuccess) {
                val styles = response.result?.list.orEmpty()
                state.update { old ->
                    val selected =
                        old.selectedStyleId.takeIf {
                            // A saved style is kept if it is a sentinel choice or a real style in the
                            // loaded list; blank or missing ids fall back to the first style, or to
                            // "" when the list is empty.
                            it == SMART_RECOMMEND_STYLE || it == PURE_SUBTITLE_STYLE || (it.isNotBlank() && styles.any { style -> style.id == it })
                        } ?: styles.firstOrNull()?.id.orEmpty()
                    old.copy(
                        decorationStyles = styles,
                        selectedStyleId = selected,
                        recommendedStyleId = styles.firstOrNull()?.id
                    )
                }
            }
        }.onFailure { throwable ->
            Timber.tag("LiveV2").d(throwable, "load styles failed")
        }
    }

    fun startScriptRecognition() {
        // Without an uploaded key nothing is started.
        val file = state.value.material?.ossKey?.takeUnless { it.isBlank() } ?: return
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            recognizeScript(file)
        }
    }

    fun setAmbience(id: String, key: String) {
        // The id and key are stored for later, and the cached mix preview is dropped because it
        // was made with the previous ambience.
        LiveV2MmkvHolder.getMmkv().encode("ambience_id", id)
        LiveV2MmkvHolder.getMmkv().encode("ambience_key", key)
        state.update { it.copy(selectedAmbienceId = id, ambienceOssKey = key, mixPreviewUrl = "") }
    }

    fun setBgm(id: String, key: String) {
        // The same as setAmbience, for the background music under the bgm_ keys.
        LiveV2MmkvHolder.getMmkv().encode("bgm_id", id)
        LiveV2MmkvHolder.getMmkv().encode("bgm_key", key)
        state.update { it.copy(selectedBgmId = id, bgmOssKey = key, mixPreviewUrl = "") }
    }

    /**
     * Maps the selected style id to what the request carries. "" gives null; smart recommend gives
     * recommendedStyleId, which is null until styles load; pure subtitle is sent as itself; any
     * other id is sent unless blank.
     */
    private fun resolveStyleId(s: LiveV2UiState): String? {
        when(s.selectedStyleId){
            ""-> return null
            SMART_RECOMMEND_STYLE-> return s.recommendedStyleId
            PURE_SUBTITLE_STYLE-> return PURE_SUBTITLE_STYLE
            else-> return s.selectedStyleId.takeIf { it.isNotBlank() }
        }
    }

    /**
     * Each voice copies its group's id, title and cover, so a selected voice carries its group
     * along; memberCount is the size of the members list that was received.
     */
    private fun toVoiceGroup(group: VoiceGroupsItem, public: Boolean): LiveV2VoiceGroup {
        val title = group.title.orEmpty()
        val members = group.members.orEmpty()
        return LiveV2VoiceGroup(
            id = group.id,
            title = title,
            coverUrl = group.cover_url,
            isPublic = public,
            memberCount = members.size,
            voices = members.map { member ->
                LiveV2Voice(
                    id = member.id.toLong(),
                    title = member.title,
                    name = member.voice_name,
                    previewText = member.preview_text,
                    isPublic = public,
                    groupId = group.id,
                    groupTitle = title,
                    groupCoverUrl = group.cover_url,
                    previewUrl = member.previewUrl.orEmpty()
                )
            })
    }

    fun setRoute(route: LiveV2Route) {
        // A failed recognition blocks the original-voice route, because it needs the recognized
        // segments.
        if (route == LiveV2Route.Original && state.value.asrStatus == LiveV2AsrStatus.Failed) {
            showError("脚本识别失败，暂时只能使用 AI 重新配音")
            return
        }
        val oldRoute = state.value.route
        // The route is stored even when the event below is skipped.
        state.update { it.copy(route = route) }
        // The event is resent only for a different route, or when none has been reported yet for
        // this material.
        if (routeReported && oldRoute == route) return
        routeReported = true
        LiveV2Tracker.setRoute(route)
        LiveV2Tracker.trackEvent(
            "live_audio_route_select",
            mapOf("route" to LiveV2Tracker.routeName(route))
        )
    }

    fun loadMedia(media: LiveV2MediaInfo) {
        loadJob?.cancel()
        // Both flags are cleared so the new material gets its own material-ready and route-select
        // events.
        reported = false
        routeReported = false
        LiveV2Tracker.loadSession()?.let {
            it.materialSource = source
            LiveV2Tracker.saveSession(it)
        }
        // A new material unlocks step 2 without moving the current step, defaults to the
        // original-voice route and drops the segments and script of the previous material.
        state.update {
            it.copy(
                unlockedStep = max(it.unlockedStep, 2),
                material = media,
                route = LiveV2Route.Original,
                asrStatus = LiveV2AsrStatus.Idle,
                asrTaskId = "",
                segments = emptyList(),
                automaticSelectionCleared = false,
                scriptSource = LiveV2ScriptSource.New,
                scriptText = "",
                scriptEdited = false
            )
        }
        val file = media.ossKey
        loadJob?.cancel()
        // Recognition of the new material's key starts at once.
        loadJob = viewModelScope.launch {
            recognizeScript(file)
        }
    }

    fun showError(message: String) {
        // The notice holds one message; a newer one replaces an unread older one until
        // clearToastMessage clears it.
        state.update { it.copy(notice = message) }
    }

    suspend fun uploadMaterial(
        file: File, type: Int, onSuccess: (String, String) -> Unit, onFailure: (() -> Unit)?
    ) {
        // isUploading stays true for the whole request and upload, and is cleared at the end on
        // success or failure, since runCatching catches the errors.
        state.update { it.copy(isUploading = true) }
        runCatching {
            // A file with no extension is named by its type: 1 gives mp4, anything else mp3.
            val extension = file.extension.lowercase(Locale.ROOT).ifBlank {
                if (type == 1) "mp4" else "mp3"
            }
            // The server first returns where to put the file, its content type and the resulting
            // oss_key and public_url.
            val response = CommonRepository.uploadUrl(UpLoadParams(extension, type))
            if (!response.isSuccess) {
                error(response.message.toString())
            }
            val upload = response.result ?: error("上传地址为空")
            val body = RequestBody.create(upload.content_type.toMediaTypeOrNull(), file)
            // The file upload is limited to 120 s; a timeout is caught by runCatching and handled
            // like any other failure.
            val uploadResponse = withTimeout(120000L) {
                putToOss(upload, body)
            }
            if (!uploadResponse.isSuccessful) {
                error("上传失败")
            }
            upload
        }.onSuccess { upload ->
            onSuccess.invoke(upload.oss_key, upload.public_url)
        }.onFailure { throwable ->
            Timber.tag("LiveV2").d(throwable, "upload failed")
            // The caller's failure callback runs before the generic notice is shown.
            onFailure?.invoke()
            showError("素材上传失败，请稍后重试")
        }
        state.update { it.copy(isUploading = false) }
    }

    fun importVideo(filePath: String, name: String, source: String) {
        // A blank path is rejected before the source is recorded or any work starts.
        if (filePath.isBlank()) {
            showError("未找到视频文件，请重新选择")
            return
        }
        this.source = source
        LiveV2Tracker.loadSession()?.let {
            it.materialSource = source
            LiveV2Tracker.saveSession(it)
        }
        viewModelScope.launch {
            importMedia(filePath, source, name)
        }
    }

    fun validateEdits(): Boolean {
        // Example: an original of 10 characters gives min = max(1, 7) = 7 and max = ceil(13.0) =
        // 13, so a trimmed edit of 14 characters is invalid. A 1-character original allows 1..2.
        val currentSegments = uiState2.value.segments
        // An edited sentence must stay within 70%..130% of the original length
        val invalid = currentSegments.filter { seg ->
            if (seg.type != LiveV2SegmentType.Sentence || seg.deleted || !seg.changed) false else {
                val length = seg.text.trim().length
                val base = seg.originalText.length.toDouble()
                val min = max(1, floor(base * 0.7).toInt())
                val max = ceil(base * 1.3).toInt()
                length == 0 || length !in min..max
            }
        }
        if (invalid.isNotEmpty()) {
            // The blocked reason is "empty" if any invalid sentence trims to nothing, otherwise
            // "overlimit".
            LiveV2Tracker.trackSentenceEditBlocked(
                if (invalid.any { it.text.trim().isEmpty() }) "empty" else "overlimit"
            )
            showError("有 ${invalid.size} 句超出修改范围（原句 ±30%）")
            return false
        }
        return true
    }

    internal fun reportFinish(errorClass: String) {
        // The stage is "asr" only for the "fail" class, otherwise "none".
        val stage = if (errorClass== "fail") "asr" else "none"
        // Only the first call per material sends the event.
        if (reported) return
        reported = true
        val material = state.value.material
        val duration = material?.durationSeconds ?: 0
        val w = material?.width ?: 0
        val h = material?.height ?: 0
        // A size that could not be read (0) counts as portrait, as does a square video.
        val orientation = if (w > 0 && h > 0 && w > h) "landscape" else "portrait"
        LiveV2Tracker.trackMaterialReady(duration, errorClass, stage, orientation, source)
    }

    /**
     * Restores a saved ambience or bgm choice against the loaded options and returns its id and
     * key. When exists is true, none keeps none, custom keeps the saved key and a known id gets
     * its option's key. Otherwise, or when the id is not in the list, the first option is used, or
     * none for an empty list; e.g. saved "7" with options 3 and 5 gives "3".
     */
    internal fun resolveMaterial(
        id: String, key: String, videos: List<LiveV2Material>, exists: Boolean
    ): Pair<String, String> {
        if (exists) {
            if (id == NONE_AUDIO) return NONE_AUDIO to ""
            if (id == CUSTOM_AUDIO) return CUSTOM_AUDIO to key
            videos.firstOrNull { it.id.toString() == id }?.let {
                return id to (it.ossObject?.resolvedKey() .orEmpty())
            }
        }
        val fallback = videos.firstOrNull()
        return if (fallback != null) {
            fallback.id.toString() to (fallback.ossObject?.resolvedKey() .orEmpty())
        } else {
            NONE_AUDIO to ""
        }
    }

    private fun resolveAmbienceKey(c: LiveV2UiState): String {
        // None means no track; a stored key wins, and a blank one is looked up by id among the
        // options, giving "" when nothing matches.
        return if (c.selectedAmbienceId == NONE_AUDIO) ""
        else c.ambienceOssKey.ifBlank {
            c.ambienceOptions.firstOrNull { it.id.toString() == c.selectedAmbienceId }?.ossObject?.resolvedKey()
                .orEmpty()
        }
    }

    private fun resolveBgmKey(c: LiveV2UiState): String {
        // Same rule as resolveAmbienceKey, for the background music.
        return if (c.selectedBgmId == NONE_AUDIO) ""
        else c.bgmOssKey.ifBlank { c.bgmOptions.firstOrNull { it.id.toString() == c.selectedBgmId }?.ossObject?.resolvedKey().orEmpty() }
    }

    // ---- What the wizard's screens call ----

    fun clearToastMessage() {
        // Clearing the notice lets the same message be shown again later.
        state.update { it.copy(notice = null) }
    }

    /** Back one step, never before step 1. */
    fun previousStep() {
        // One step back is never above unlockedStep, so goToStep always accepts it.
        goToStep((state.value.currentStep - 1).coerceAtLeast(1))
    }

    /**
     * The bottom bar's "next": each step checks its own input before the next one opens. When more
     * than [EDITED_SENTENCE_RATIO_WARNING] of the kept sentences were edited, step 3 waits for
     * [confirmEdits].
     */
    fun nextStep(confirmEdits: () -> Unit) {
        val current = state.value
        // On step 3 the bar's "next" does nothing here.
        when (current.currentStep) {
            1 -> when {
                // The route is checked before the material, although loadMedia sets a route
                // together with the material.
                current.route == null -> showError("请选择一种处理方式")
                !current.hasMaterial -> showError("请先上传素材")
                else -> setStep(2)
            }
            2 -> when (current.route) {
                // With recognition not yet Ready nothing happens and no notice is shown; invalid
                // edits show their notice from validateEdits.
                LiveV2Route.Original -> if (current.asrStatus == LiveV2AsrStatus.Ready && validateEdits()) {
                    val kept = current.segments.count { it.type == LiveV2SegmentType.Sentence && !it.deleted }
                    // E.g. 10 kept sentences with 4 changed gives 0.4, above 0.3, so confirmEdits
                    // runs and this method does not move on; with 3 changed (exactly 0.3) step 3
                    // opens.
                    if (kept > 0 && current.changedSentenceCount.toFloat() / kept > EDITED_SENTENCE_RATIO_WARNING) confirmEdits()
                    else setStep(3)
                }
                LiveV2Route.AiRedub -> when {
                    current.scriptText.isBlank() -> {
                        LiveV2Tracker.trackScriptError("empty")
                        showError("请输入脚本后再继续")
                    }
                    // A voice is needed only when the cloned voice is not chosen.
                    !current.useClonedVoice && current.selectedVoice == null -> showError("请选择声音")
                    else -> setStep(3)
                }
                null -> showError("请选择一种处理方式")
            }
        }
    }

    /**
     * Album picks are handled by handleAlbumResult with this view model.
     */
    fun onMaterialPicked(result: List<MediaResource>?) = handleAlbumResult(this, result)

    /**
     * Recorder results are handled by handleRecordResult with this view model.
     */
    fun onRecordResult(result: ActivityResult) = handleRecordResult(this, result)

    /** Back from the system settings that the notice opened: a granted permission clears the notice. */
    fun onNoticeResult(context: Context, result: Boolean) {
        if (result) clearToastMessage()
    }

    /** Reads the picked or recorded file's size and length, uploads it and makes it the material. */
    suspend fun importMedia(filePath: String, source: String, name: String) {
        val file = File(filePath)
        // A missing file is tracked as file_missing with its source before the notice.
        if (!file.isFile) {
            LiveV2Tracker.trackMaterialFail("file_missing", source)
            showError("未找到视频文件，请重新选择")
            return
        }
        // Reading metadata blocks, so it runs on the IO dispatcher.
        val info = withContext(Dispatchers.IO) { readMediaInfo(filePath) }
        // Uploads as type 1. On success the read duration and size are merged with the upload's
        // key and URL, the name falls back to the file name, and loadMedia takes over; on failure
        // upload_fail is tracked.
        uploadMaterial(file, 1, { key, url ->
            loadMedia(
                info.copy(
                    localPath = filePath, ossKey = key, publicUrl = url,
                    name = name.ifBlank { file.name }, fileSizeBytes = file.length()
                )
            )
        }, { LiveV2Tracker.trackMaterialFail("upload_fail", source) })
    }

    /** Duration and size of a local or remote video; what cannot be read stays 0. */
    internal fun readMediaInfo(source: String): LiveV2MediaInfo {
        val retriever = MediaMetadataRetriever()
        return try {
            // Paths starting with "http" use the URL overload with no extra headers; others are
            // read as local files.
            if (source.startsWith("http")) retriever.setDataSource(source, emptyMap()) else retriever.setDataSource(source)
            fun read(key: Int) = retriever.extractMetadata(key)?.toLongOrNull() ?: 0L
            LiveV2MediaInfo(
                durationSeconds = ((read(MediaMetadataRetriever.METADATA_KEY_DURATION) + 500) / 1000).toInt(),
                width = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt(),
                height = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
            )
        } catch (e: Exception) {
            // Any failure to read gives an info with every field at its default.
            LiveV2MediaInfo()
        } finally {
            // The retriever is released in every case, and a failure to release is ignored.
            runCatching { retriever.release() }
        }
    }

    suspend fun putToOss(upload: UpLoad, body: RequestBody): Response<Unit> =
        CommonRepository.uploadFile(upload.upload_url, body)

    /**
     * Recognition is handled by pollRecognition with the uploaded key.
     */
    suspend fun recognizeScript(key: String) = pollRecognition(key)

    /** A recommended demo video: it is already uploaded, so it becomes the material at once. */
    fun useRecommendedVideo(video: LiveV2RecommendVideo) {
        val ossKey = video.ossKey
        if (ossKey.isBlank()) {
            showError("推荐素材暂不可用")
            return
        }
        // The source is set before loadMedia so the session and later events carry it.
        source = "reco"
        LiveV2Tracker.trackEvent("live_upload_click", emptyMap())
        // No local path or size is known here, only the key, URL and title.
        val media = LiveV2MediaInfo(ossKey = ossKey, publicUrl = video.url, name = video.displayTitle)
        loadMedia(media)
        if (video.url.isNotBlank()) {
            // Runs only when the video has a URL to read from.
            viewModelScope.launch { updateMediaInfoFromUrl(video, media) }
        }
    }

    /** Drops the material; the later steps need one, so they lock again. */
    fun clearMaterial() {
        loadJob?.cancel()
        // Only step 1 stays unlocked and the route is cleared, but currentStep itself is not
        // changed.
        state.update {
            it.copy(
                unlockedStep = 1, material = null, route = null, asrStatus = LiveV2AsrStatus.Idle, asrTaskId = null,
                segments = emptyList(), scriptText = "", scriptEdited = false
            )
        }
    }

    fun toggleSegment(id: String) {
        state.update { s ->
            s.copy(segments = s.segments.map { if (it.id == id) it.copy(deleted = !it.deleted) else it })
        }
    }

    fun updateSegmentText(segment: LiveV2Segment, text: String) {
        state.update { s ->
            s.copy(segments = s.segments.map { if (it.id == segment.id) it.copy(text = text.trim()) else it })
        }
    }

    fun restoreOriginalText(segment: LiveV2Segment) {
        state.update { s ->
            s.copy(segments = s.segments.map { if (it.id == segment.id) it.copy(text = it.originalText) else it })
        }
    }

    /**
     * Clears the automatic selection (fillers, silences and breaths that recognition marked for
     * deletion) or selects them again.
     */
    fun toggleAutomaticSelection() {
        state.update { s ->
            val cleared = !s.automaticSelectionCleared
            s.copy(
                automaticSelectionCleared = cleared,
                segments = s.segments.map { if (it.type.shouldAutoDelete) it.copy(deleted = !cleared) else it }
            )
        }
    }

    fun updateScript(text: String) {
        // Longer input is cut to MAX_SCRIPT_LENGTH (1000) characters.
        state.update { it.copy(scriptText = text.take(MAX_SCRIPT_LENGTH), scriptEdited = true) }
    }

    fun chooseClonedVoice() {
        // selectedVoice is kept, but submit sends no voice id while the cloned voice is chosen.
        state.update { it.copy(useClonedVoice = true) }
    }

    fun selectVoice(voice: LiveV2Voice) {
        // Picking a voice turns the cloned voice off.
        state.update { it.copy(selectedVoice = voice, useClonedVoice = false) }
    }

    /** The user's own voice groups and the public ones; the public voices are listed flat. */
    suspend fun refreshVoiceGroups() = coroutineScope {
        // Both lists are requested concurrently; a null or unsuccessful response gives an empty
        // list for that side.
        val mine = async(block = FetchGroupsCoroutine())
        val public = async(block = FetchVoicesCoroutine())
        val myGroups = (mine.await()?.takeIf { it.isSuccess }?.result as VoiceGroups?)?.list.orEmpty()
        val publicGroups = (public.await()?.takeIf { it.isSuccess }?.result as VoiceGroups?)?.list.orEmpty()
        state.update { s ->
            val groups = publicGroups.map { toVoiceGroup(it, true) }
            s.copy(
                voiceGroups = myGroups.map { toVoiceGroup(it, false) },
                publicVoiceGroups = groups,
                voices = groups.flatMap { it.voices }
            )
        }
    }

    /** Loads a group's voices once; a group already loading is not asked again. */
    fun loadVoiceGroupVoices(group: LiveV2VoiceGroup) {
        val key = group.id.toString()
        // A group that already has voices, or whose id is in voiceGroupLoadingIds, is not
        // requested again.
        if (group.voices.isNotEmpty() || key in state.value.voiceGroupLoadingIds) return
        state.update { it.copy(voiceGroupLoadingIds = it.voiceGroupLoadingIds + key) }
        // LoadGroupVoicesCoroutine gets the group and this view model.
        viewModelScope.launch(block = LoadGroupVoicesCoroutine(group, this))
    }

    fun selectStyle(id: String) {
        // Stored under package_style, which init reads back.
        LiveV2MmkvHolder.getMmkv().encode("package_style", id)
        state.update { it.copy(selectedStyleId = id) }
    }

    fun selectModel(model: LiveV2Model) {
        // Stored as apiValue under package_model, which init maps back to a model.
        LiveV2MmkvHolder.getMmkv().encode("package_model", model.apiValue)
        state.update { it.copy(model = model) }
    }

    /** One mix level (speech, ambience, bgm or sfx), kept for next time; an older preview no longer fits. */
    fun updateMixLevel(track: String, level: Int) {
        // E.g. 130 becomes 100 and -5 becomes 0; a track name other than speech, ambience or bgm
        // sets sfx but is stored under its own mix_ key.
        val value = level.coerceIn(0, 100)
        LiveV2MmkvHolder.getMmkv().encode("mix_$track", value)
        state.update {
            val levels = it.mixLevels
            it.copy(
                mixLevels = when (track) {
                    "speech" -> levels.copy(speech = value)
                    "ambience" -> levels.copy(ambience = value)
                    "bgm" -> levels.copy(bgm = value)
                    else -> levels.copy(sfx = value)
                },
                mixPreviewUrl = ""
            )
        }
    }

    /** Mixes the material's speech with the chosen ambience and music into a preview to play. */
    fun createMixPreview() {
        val current = state.value
        // Without an uploaded material nothing happens, and isMixing guards against a second
        // preview while one is running.
        val speech = current.material?.ossKey?.takeIf { it.isNotBlank() } ?: return
        if (current.isMixing) return
        state.update { it.copy(isMixing = true) }
        viewModelScope.launch {
            // The request is built from the state read when the call started, so changes made
            // meanwhile are not in this preview.
            val levels = current.mixLevels
            runCatching {
                val request = LiveV2MixRequest(
                    speech = LiveV2MixTrack(speech, levels.speech.toFloat()),
                    ambience = resolveAmbienceKey(current).takeIf { it.isNotBlank() }?.let { LiveV2MixTrack(it, levels.ambience.toFloat()) },
                    bgm = resolveBgmKey(current).takeIf { it.isNotBlank() }?.let { LiveV2MixTrack(it, levels.bgm.toFloat()) },
                )
                val response = VideoApi.api.mixPreview(request)
                // A non-success response becomes a failure with the server's message.
                check(response.isSuccess) { response.message }
                response.result?.ossKey.orEmpty()
            }.onSuccess { key ->
                if (key.isBlank()) showError("试听生成失败，请稍后重试")
                else state.update { it.copy(mixPreviewUrl = resolveUrl(key)) }
            }.onFailure {
                // On cancellation the flag is cleared and the exception rethrown, so the coroutine
                // still ends cancelled.
                if (it is CancellationException) {
                    state.update { s -> s.copy(isMixing = false) }
                    throw it
                }
                Timber.tag("LiveV2").d(it, "mix preview failed")
                showError("试听生成失败，请稍后重试")
            }
            // Reached after success or an ordinary failure, so the flag always ends false then.
            state.update { it.copy(isMixing = false) }
        }
    }

    /**
     * Creates the generation task from the three steps. [refined] is the mode chosen in the
     * submit dialog (process type 2, else 1).
     */
    fun submit(refined: Boolean) {
        val current = state.value
        // Returning showError works because it returns Unit; the checks run in order: material,
        // route, a submit already running, then an empty re-dub script.
        val material = current.material?.takeIf { current.hasMaterial } ?: return showError("请先上传素材")
        val route = current.route ?: return showError("请选择音频处理方式")
        if (current.isSubmitting) return
        if (route == LiveV2Route.AiRedub && current.scriptText.isBlank()) {
            LiveV2Tracker.trackScriptError("empty")
            return showError("请输入脚本后再继续")
        }
        val cost = calculateCost()
        // The cost broken down: for the original voice the edits' part is taken out of the
        // total (floored at 0), e.g. total 50 with 4 edits at 5 gives trim 30 and edit 20; a
        // re-dub is all redub.
        val edit = if (route == LiveV2Route.Original) current.config.creditCostPerTextChange * cost.editedSentenceCount else 0
        val trim = if (route == LiveV2Route.Original) (cost.totalCredits - edit).coerceAtLeast(0) else 0
        val redub = if (route == LiveV2Route.AiRedub) cost.totalCredits else 0
        LiveV2Tracker.loadSession()?.let {
            it.createClickedAt = System.currentTimeMillis()
            LiveV2Tracker.saveSession(it)
        }
        LiveV2Tracker.setRoute(route)
        LiveV2Tracker.trackEvent(
            "live_create_click",
            mapOf(
                "route" to LiveV2Tracker.routeName(route), "template_id" to (resolveStyleId(current) ?: PURE_SUBTITLE_STYLE),
                "cost" to mapOf("trim" to trim, "edit" to edit, "redub" to redub)
            )
        )
        // The flag is set before launching, so a second tap is stopped by the isSubmitting check
        // above.
        state.update { it.copy(isSubmitting = true) }
        val levels = current.mixLevels
        val request = LiveV2SubmitRequest(
            videoOssKey = material.ossKey,
            processType = if (refined) 2 else 1,
            segments = if (route == LiveV2Route.Original) current.segments.map {
                LiveV2SubmitSegment(it.text, it.startMsec, it.endMsec, submitType(it.type).apiValue, it.deleted, it.changed)
            } else null,
            decorationStyleId = resolveStyleId(current),
            bgmOssKey = resolveBgmKey(current).ifBlank { null },
            ambienceOssKey = resolveAmbienceKey(current).ifBlank { null },
            bgmNormLufs = levels.bgm,
            audioAssetsNormLufs = levels.sfx,
            normLufs = levels.speech,
            ambienceNormLufs = levels.ambience,
            text = if (route == LiveV2Route.AiRedub) current.scriptText.trim() else null,
            voiceId = if (route == LiveV2Route.AiRedub && !current.useClonedVoice) current.selectedVoice?.id else null,
            model = current.model.apiValue,
            di = Analytics.getDeviceId(),
        )
        viewModelScope.launch {
            runCatching { VideoApi.api.submit(request) }
                .onSuccess { response ->
                    val result = response.result
                    val words = result?.sensitiveWords.orEmpty()
                    when {
                        // A failed response shows the server's message or, when that is blank, the
                        // generic one.
                        !response.isSuccess -> showError(response.message.ifBlank { "生成任务创建失败，请稍后重试" })
                        // Sensitive words block success even when the response itself succeeded,
                        // and are listed in the notice.
                        words.isNotEmpty() -> showError("脚本含敏感词：" + words.joinToString("、"))
                        else -> {
                            val id = result?.resolvedId
                            LiveV2Tracker.loadSession()?.let {
                                it.pendingCreationId = id
                                LiveV2Tracker.saveSession(it)
                            }
                            // Any earlier status poll is cancelled, so only the new task's poll
                            // runs.
                            LiveV2Tracker.pollJob?.cancel()
                            LiveV2Tracker.pollJob = LiveV2Tracker.scope.launch { PollVideoStatusCoroutine(id).invoke() }
                            // The server has charged the task: the dialog shows the credits left.
                            refreshUserInfo()
                            state.update { it.copy(submitSucceeded = true) }
                        }
                    }
                }
                .onFailure {
                    Timber.tag("LiveV2").d(it, "submit failed")
                    showError("生成任务创建失败，请稍后重试")
                }
            // Cleared after success or failure alike.
            state.update { it.copy(isSubmitting = false) }
        }
    }

    private fun submitType(type: LiveV2SegmentType): LiveV2SubmitSegmentType = when (type) {
        LiveV2SegmentType.Sentence -> LiveV2SubmitSegmentType.NormalText
        // Fillers and breaths are both sent as Trimmed.
        LiveV2SegmentType.Filler, LiveV2SegmentType.Breath -> LiveV2SubmitSegmentType.Trimmed
        LiveV2SegmentType.Silence -> LiveV2SubmitSegmentType.Silence
        LiveV2SegmentType.Unknown -> LiveV2SubmitSegmentType.Unknown
    }

    companion object {
        /**
         * Sentinel style ids accepted alongside real ones; resolveStyleId maps them for requests.
         */
        const val PURE_SUBTITLE_STYLE = "pure_subtitle"
        const val SMART_RECOMMEND_STYLE = "smart_recommend"
        /**
         * Sentinel audio ids for no track and for a custom key, as resolveMaterial handles them.
         */
        const val NONE_AUDIO = "none"
        const val CUSTOM_AUDIO = "custom"
        /**
         * The longest script updateScript keeps.
         */
        const val MAX_SCRIPT_LENGTH = 1000
        const val EDIT_DELTA = 0.3
        /**
         * The share of edited kept sentences above which nextStep asks for confirmation.
         */
        const val EDITED_SENTENCE_RATIO_WARNING = 0.3f
    }
}
