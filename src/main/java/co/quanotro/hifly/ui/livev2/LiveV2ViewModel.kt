package co.quanotro.hifly.ui.livev2

import androidx.lifecycle.viewModelScope
import co.quanotro.hifly.base.BaseViewModel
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
import logging.Logger
import network.VideoApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import upload.UploadRepository
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

class LiveV2ViewModel : BaseViewModel() {
    private val state: MutableStateFlow<LiveV2UiState>
    val uiState2: StateFlow<LiveV2UiState>
    private var loadJob: Job? = null
    private var reported = false
    private var routeReported = false

    private var source = "upload"

    init {
        val m = LiveV2MmkvHolder.mmkv
        val savedStyle =
            m.decodeString("package_style", "") ?: ""
        // An unknown saved model value falls back to Feiying.
        val savedModel = m.decodeString(
            "package_model",
            LiveV2Model.Feiying.apiValue
        )
            ?.let { v -> LiveV2Model.entries.firstOrNull { it.apiValue == v } }
            ?: LiveV2Model.Feiying
        // Defaults apply when no levels have been saved yet.
        val savedMix = LiveV2MixLevels(
            m.decodeInt("mix_speech", 100),
            m.decodeInt("mix_ambience", 15),
            m.decodeInt("mix_bgm", 20),
            m.decodeInt("mix_sfx", 35)
        )
        state = MutableStateFlow(
            LiveV2UiState(
                currentStep = 1, unlockedStep = 1,
                selectedStyleId = savedStyle, model = savedModel, mixLevels = savedMix
            )
        )
        uiState2 = state.asStateFlow()
        viewModelScope.launch {
            loadConfigAndStyles()
        }
    }

    fun setStep(step: Int) {
        val next = step.coerceIn(1, 3)
        val current = state.value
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
                    // The edit count adds each changed sentence's length difference, with at least
                    // 1 per sentence, e.g. "abc" to "abcde" counts 2 and a same-length rewrite
                    // counts 1.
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
                val cost = calculateCost().totalCredits
                LiveV2Tracker.setRoute(routeReady)
                // A negative cost is reported as 0.
                LiveV2Tracker.trackEvent(
                    "live_package_enter",
                    mapOf(
                        "route" to LiveV2Tracker.routeName(routeReady),
                        "est_cost" to if (cost >= 0) cost else 0
                    )
                )
            }
        }
        // unlockedStep never decreases, so going back keeps later steps reachable.
        state.update {
            it.copy(
                currentStep = next, unlockedStep = max(it.unlockedStep, next)
            )
        }
    }

    fun setScriptSource(source: LiveV2ScriptSource) {
        val value = state.value
        if (source == LiveV2ScriptSource.Original) {
            // Original text exists only after recognition is ready; a failed and a pending
            // recognition get different messages.
            if (value.asrStatus != LiveV2AsrStatus.Ready) {
                showError(
                    if (value.asrStatus == LiveV2AsrStatus.Failed) "原视频脚本识别失败"
                    else "脚本识别中，请稍候"
                )
                return
            }
            val text = value.segments.filter { it.type == LiveV2SegmentType.Sentence }
                .joinToString(separator = "") { it.text }
            state.update { it.copy(scriptSource = source, scriptText = text, scriptEdited = false) }
        } else {
            state.update { it.copy(scriptSource = source, scriptText = "", scriptEdited = false) }
        }
    }

    fun calculateCost(): LiveV2Cost {
        val current = state.value
        val route = current.route
        val config = current.config
        // Original audio is billed by remaining seconds, a new script by its length without whitespace
        val chars = if (route == null || route == LiveV2Route.Original) {
            // Removed time is the summed duration of deleted segments, e.g. a 60 s material with
            // 4500 ms deleted leaves 55.5 s, which rounds to 56 billed seconds; a negative
            // remainder bills 0.
            val removed = current.segments.filter { it.deleted }.sumOf { it.durationMsec }
            val remain = (current.material?.durationSeconds ?: 0) - removed / 1000f
            remain.coerceAtLeast(0f).roundToInt()
        } else {
            // New-script units are non-whitespace characters divided by 4, rounded up, e.g. 10
            // characters bill as 3 units.
            ceil(
                Regex("\\s").replace(current.scriptText, "").length / 4.0
            ).toInt()
        }
        // Sentence changes are billed only on the Original route, so a null route bills the
        // remaining seconds with no change charge.
        val diff =
            if (current.route == LiveV2Route.Original) current.getChangedSentenceCount() else 0
        val total =
            config.creditCostPerSecond * chars + config.creditCostPerTextChange * diff
        return LiveV2Cost(chars, diff, total)
    }

    fun reset() {
        state.update { it.copy(packageSubmitted = false) }
    }

    fun goToStep(step: Int) {
        val current = state.value
        // This is checked before clamping, so any step above 3 is rejected because unlockedStep
        // stays within 1..3.
        if (step > current.unlockedStep) {
            showError("请先完成前一步")
            return
        }
        state.update { it.copy(currentStep = step.coerceIn(1, 3)) }
    }

    suspend fun loadConfigAndStyles() {
        // Config and styles load independently, so a failed config request still lets the styles
        // load.
        runCatching {
            VideoApi.api.getLiveV2Config("video-v2")
        }.onSuccess { response ->
            if (response.isSuccess()) {
                // A successful response without a result falls back to a default config; a
                // non-success response leaves the state unchanged.
                val config = response.result ?: LiveV2Config()
                state.update { old -> old.copy(config = config) }
            }
        }.onFailure { throwable ->
            Logger.tag("LiveV2").error(
                "load config failed", throwable
            )
        }
        runCatching {
            VideoApi.api.getDecorationStyles(2, 0, 0)
        }.onSuccess { response ->
            if (response.isSuccess()) {
                val styles = response.result?.list.orEmpty()
                state.update { old ->
                    val selected =
                        old.selectedStyleId.takeIf {
                            // A saved style is kept only if it is a real style in the loaded list;
                            // blank, sentinel or missing ids fall back to the first style, or to
                            // "" when the list is empty.
                            it.isNotBlank() && it != SMART_RECOMMEND_STYLE && it != PURE_SUBTITLE_STYLE && styles.any { style -> style.id == it }
                        } ?: styles.firstOrNull()?.id.orEmpty()
                    old.copy(
                        decorationStyles = styles,
                        selectedStyleId = selected,
                        recommendedStyleId = styles.firstOrNull()?.id
                    )
                }
            }
        }.onFailure { throwable ->
            Logger.tag("LiveV2").error(
                "load styles failed", throwable
            )
        }
    }

    fun startScriptRecognition() {
        // Without an uploaded key there is nothing to recognize; an earlier recognition job is
        // cancelled so only one runs.
        val file = state.value.material?.ossKey?.takeUnless { it.isBlank() } ?: return
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            recognizeScript(file)
        }
    }

    fun setAmbience(id: String, key: String) {
        LiveV2MmkvHolder.mmkv.encode("ambience_id", id)
        LiveV2MmkvHolder.mmkv.encode("ambience_key", key)
        // Clearing mixPreviewUrl keeps a preview built from the previous track from being reused.
        state.update { it.copy(selectedAmbienceId = id, ambienceOssKey = key, mixPreviewUrl = "") }
    }

    fun setBgm(id: String, key: String) {
        LiveV2MmkvHolder.mmkv.encode("bgm_id", id)
        LiveV2MmkvHolder.mmkv.encode("bgm_key", key)
        state.update { it.copy(selectedBgmId = id, bgmOssKey = key, mixPreviewUrl = "") }
    }

    private fun resolveStyleId(s: LiveV2UiState): String? {
        when(s.selectedStyleId){
            ""-> return null
            // This stays null until the styles have loaded.
            SMART_RECOMMEND_STYLE-> return s.recommendedStyleId
            PURE_SUBTITLE_STYLE-> return PURE_SUBTITLE_STYLE
            else-> return s.selectedStyleId.takeIf { it.isNotBlank() }
        }
    }

    private fun toVoiceGroup(group: VoiceGroupsItem, public: Boolean): LiveV2VoiceGroup {
        val title = group.title.orEmpty()
        val members = group.members.orEmpty()
        return LiveV2VoiceGroup(
            id = group.id,
            title = title,
            coverUrl = group.cover_url,
            isPublic = public,
            memberCount = members.size,
            members = members.map { member ->
                LiveV2Voice(
                    id = member.id,
                    title = member.title,
                    voiceName = member.voice_name,
                    previewText = member.preview_text,
                    isPublic = public,
                    groupId = group.id,
                    groupTitle = title,
                    coverUrl = group.cover_url,
                    previewUrl = member.previewUrl.orEmpty()
                )
            })
    }

    fun setRoute(route: LiveV2Route) {
        // The Original route needs recognized text, so it is refused once recognition has failed.
        if (route == LiveV2Route.Original && state.value.asrStatus == LiveV2AsrStatus.Failed) {
            showError("脚本识别失败，暂时只能使用 AI 重新配音")
            return
        }
        val oldRoute = state.value.route
        state.update { it.copy(route = route) }
        // Selecting the same route again is not reported twice.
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
        // Reset so the new material gets its own ready and route events.
        reported = false
        routeReported = false
        LiveV2Tracker.loadSession()?.let {
            it.materialSource = source
            LiveV2Tracker.saveSession(it)
        }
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
        loadJob = viewModelScope.launch {
            recognizeScript(file)
        }
    }

    fun showError(message: String) {
        state.update { it.copy(errorMessage = message) }
    }

    suspend fun uploadMaterial(
        file: File, type: Int, onSuccess: (String, String) -> Unit, onFailure: (() -> Unit)?
    ) {
        state.update { it.copy(isUploading = true) }
        runCatching {
            // A file without an extension is uploaded as mp4 for type 1 and as mp3 otherwise.
            val extension = file.extension.lowercase(Locale.ROOT).ifBlank {
                if (type == 1) "mp4" else "mp3"
            }
            val response = UploadRepository.requestUpload(UpLoadParams(extension, type))
            if (!response.isSuccess()) {
                error(response.message.toString())
            }
            val upload = response.result ?: error("上传地址为空")
            val body = RequestBody.create(upload.content_type.toMediaTypeOrNull(), file)
            // A timed-out upload throws inside runCatching and takes the failure path.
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
            Logger.tag("LiveV2").error("upload failed", throwable)
            onFailure?.invoke()
            showError("素材上传失败，请稍后重试")
        }
        // Runs after both success and failure, so the uploading flag is always cleared here.
        state.update { it.copy(isUploading = false) }
    }

    fun importVideo(filePath: String, thumb: String, source: String) {
        if (filePath.isBlank()) {
            showError("未找到视频文件，请重新选择")
            return
        }
        // Stored before the session update so loadMedia writes the same source.
        this.source = source
        LiveV2Tracker.loadSession()?.let {
            it.materialSource = source
            LiveV2Tracker.saveSession(it)
        }
        viewModelScope.launch {
            importMedia(filePath, source, thumb)
        }
    }

    fun validateEdits(): Boolean {
        val currentSegments = uiState2.value.segments
        // An edited sentence must stay within 70%..130% of the original length
        val invalid = currentSegments.filter { seg ->
            if (seg.type != LiveV2SegmentType.Sentence || seg.deleted || !seg.changed) false else {
                // The edited text is trimmed before measuring but the original is not.
                val length = seg.text.trim().length
                val base = seg.originalText.length.toDouble()
                // The lower bound never drops below 1, so an emptied sentence is always rejected,
                // e.g. a 10-character original allows 7..13 and a 1-character original allows
                // 1..2.
                val min = max(1, floor(base * 0.7).toInt())
                val max = ceil(base * 1.3).toInt()
                length == 0 || length !in min..max
            }
        }
        if (invalid.isNotEmpty()) {
            LiveV2Tracker.trackSentenceEditBlocked(
                if (invalid.any { it.text.trim().isEmpty() }) "empty" else "overlimit"
            )
            showError("有 ${invalid.size} 句超出修改范围（原句 ±30%）")
            return false
        }
        return true
    }

    private fun reportFinish(errorClass: String) {
        val stage = if (errorClass== "fail") "asr" else "none"
        // Only the first outcome per material is reported.
        if (reported) return
        reported = true
        val material = state.value.material
        val duration = material?.durationSeconds ?: 0
        val w = material?.width ?: 0
        val h = material?.height ?: 0
        // Landscape needs both sizes known and width greater than height; square or unknown sizes
        // count as portrait.
        val orientation = if (w > 0 && h > 0 && w > h) "landscape" else "portrait"
        LiveV2Tracker.trackMaterialReady(duration, errorClass, stage, orientation, source)
    }

    private fun resolveMaterial(
        id: String, key: String, videos: List<LiveV2Material>, exists: Boolean
    ): Pair<String, String> {
        // An id is honoured only when its option exists; otherwise the first option is used, or no
        // audio when there are no options.
        if (exists) {
            if (id == NONE_AUDIO) return NONE_AUDIO to ""
            // A custom track keeps the caller's key instead of a looked-up one.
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
        return if (c.selectedAmbienceId == NONE_AUDIO) ""
        else c.ambienceOssKey.ifBlank {
            c.ambienceOptions.firstOrNull { it.id.toString() == c.selectedAmbienceId }?.ossObject?.resolvedKey()
                .orEmpty()
        }
    }

    private fun resolveBgmKey(c: LiveV2UiState): String {
        return if (c.selectedBgmId == NONE_AUDIO) ""
        else c.bgmOssKey.ifBlank { c.bgmOptions.firstOrNull { it.id.toString() == c.selectedBgmId }?.ossObject?.resolvedKey().orEmpty() }
    }

    companion object {
        const val PURE_SUBTITLE_STYLE = "pure_subtitle"
        const val SMART_RECOMMEND_STYLE = "smart_recommend"
        const val NONE_AUDIO = "none"
        const val CUSTOM_AUDIO = "custom"
        const val MAX_SCRIPT_LENGTH = 1000
        const val EDIT_DELTA = 0.3
        const val EDITED_SENTENCE_RATIO_WARNING = 0.3f
    }
}
