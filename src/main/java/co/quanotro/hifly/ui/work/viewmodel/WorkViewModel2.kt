/*
 * Backs the work screens: most actions raise the loading flag, start a request helper through
 * launchTask with this view model passed in, and report back through callbacks or numbered
 * WorkDialogAction instances. Replies and local picks are kept in StateFlows, most of them a
 * private MutableStateFlow with a read-only view. The response handlers written here lower loading
 * before any callback runs. fetchVideos, refreshVideos and the plain setters never touch loading.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.local.UserManager as FeatureFlags
import timber.log.Timber
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.assets.bean.Report
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.bean.VoicesPreview
import co.quanotro.hifly.ui.work.WorkDialogAction
import co.quanotro.hifly.ui.work.bean.GetVideos
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.MediaTypeChecker
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class WorkViewModel2 : BaseViewModel() {
    /**
     * Latest upload reply, set only through updateUpload; upLoadState is its read-only view.
     */
    private val _upLoad = MutableStateFlow<UpLoad?>(null)
    val upLoadState: StateFlow<UpLoad?> = _upLoad

    private val _combinedCount = MutableStateFlow<Any?>(null)

    private val _getVideos = MutableStateFlow<GetVideos?>(null)
    val videosState: StateFlow<GetVideos?> = _getVideos

    /**
     * Kept apart from _getVideos so that updateVideoList can change the list without videosState
     * collectors seeing it.
     */
    private val _getVideoList = MutableStateFlow<GetVideos?>(null)
    val videoListState: StateFlow<GetVideos?> = _getVideoList

    /**
     * Holds the RecommendVideos copy built by handleRecommendVideos, typed Any?, so collectors of
     * recordState must cast it.
     */
    private val _recommend = MutableStateFlow<Any?>(null)
    val recordState: StateFlow<Any?> = _recommend

    /**
     * Returns null when the device-id switch is off; otherwise the push service id, or
     * Analytics.getDeviceId() when that id is missing, blank or its lookup throws.
     */
    internal fun resolveDeviceId(): String? {
        if (FeatureFlags.isDeviceIdDisabled()) return null
        // runCatching turns a throwing push-service lookup into null, so it falls back just like a
        // missing id.
        val pushService = runCatching { PushServiceFactory.getCloudPushService().deviceId }.getOrNull()
        // Example: a deviceId of "  " is blank, takeUnless yields null, and the Analytics id is
        // returned.
        return pushService?.takeUnless { it.isBlank() } ?: Analytics.getDeviceId()
    }

    fun createLipSyncVideo(
        ossKey: String,
        text: String,
        voiceName: String,
        countryCode: String? = null,
        language: String? = null,
        translate: Boolean,
        voiceType: String?,
        allowRetry: Boolean,
        onSuccess: (Any?) -> Unit,
        onError: () -> Unit,
        generationMode: Int = 2,
        feature: String? = null,
        onFailure: () -> Unit = {}
    ) {
        // translate is forwarded as the subtitle flag. Both WorkDialogAction(14) and onError are
        // handed to the request.
        setLoading(true)
        // The second lambda is launchTask's failure path and runs onFailure, which does nothing by
        // default.
        launchTask(
            {
                // Parameters are renamed on the way: generationMode becomes id (2 by default),
                // countryCode identifier, language decorationStyleId, voiceType audioOssKey,
                // allowRetry agreeToTruncate and feature traceTag; null strings go in as "".
                CreateVideoCoroutine(
                    isSubtitle = translate,
                    ossKey = ossKey,
                    id = generationMode,
                    identifier = countryCode.orEmpty(),
                    decorationStyleId = language.orEmpty(),
                    text = text,
                    audioOssKey = voiceType.orEmpty(),
                    agreeToTruncate = allowRetry,
                    voiceName = voiceName,
                    traceTag = feature,
                    errorCall = { response -> onSuccess(response); false },
                    errorBlock = WorkDialogAction(14)::invoke,
                    successCall = onError
                )
            },
            { onFailure() }
        )
    }

    fun updateUpload(upLoad: UpLoad) {
        _upLoad.value = upLoad
    }

    fun updateVideos(getVideos: GetVideos) {
        _getVideos.value = getVideos
    }

    /**
     * 只更新列表用的数据。
     */
    fun updateVideoList(getVideos: GetVideos) {
        _getVideoList.value = getVideos
    }

    fun fetchVideos(
        pageNum: Int,
        pageSize: Int,
        onError: () -> Unit,
        refresh: Boolean = false,
        onSuccess: () -> Unit
    ) {
        // No loading flag is raised here. launchTask's own catch block also calls onError, so a
        // failure thrown out of the request still reaches the caller.
        launchTask(
            {
                // identifier is always null from here, and refresh is passed as isLoadMore, so the
                // default refresh of false sends isLoadMore false.
                getVideosCoroutine(
                    identifier = null,
                    page = pageNum,
                    size = pageSize,
                    viewModel = this@WorkViewModel2,
                    errorBlock = onError,
                    isLoadMore = refresh,
                    successCall = onSuccess
                )
            },
            { onError() }
        )
    }

    fun refreshVideos(
        pageNum: Int,
        pageSize: Int,
        refresh: Boolean,
        onError: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        // Same wiring as fetchVideos but through LoadVideosRequest, and the caller must state
        // refresh explicitly.
        launchTask(
            {
                // LoadVideosRequest takes no identifier; refresh again maps onto isLoadMore.
                LoadVideosRequest(
                    page = pageNum,
                    size = pageSize,
                    viewModel = this@WorkViewModel2,
                    errorBlock = onError,
                    isLoadMore = refresh,
                    successCall = onSuccess
                )
            },
            { onError() }
        )
    }

    fun generateAudio(
        text: String,
        audioId: Int,
        onError: () -> Unit,
        onSuccess: (UpLoad) -> Unit
    ) {
        setLoading(true)
        launchTask(
            {
                // text goes in as extension and audioId as mediaType; the value
                // UploadRequestCoroutine returns is then invoked with the coroutine scope.
                // launchTask gets no failure lambda here.
                UploadRequestCoroutine(
                    extension = text,
                    mediaType = audioId,
                    viewModel = this@WorkViewModel2,
                    errorBlock = onError,
                    successCall = onSuccess
                )(this)
            }
        )
    }

    fun requestVideoCreation(
        text: String,
        audioId: Int,
        onError: () -> Unit,
        onSuccess: (String?, String?) -> Unit
    ) {
        setLoading(true)
        launchTask(
            {
                // Same shape as generateAudio, but through UploadWithUrlCoroutine, whose success
                // hands the caller two nullable strings.
                UploadWithUrlCoroutine(
                    extension = text,
                    mediaType = audioId,
                    viewModel = this@WorkViewModel2,
                    errorBlock = onError,
                    successCall = onSuccess
                )(this)
            }
        )
    }

    fun deleteWork(
        workId: Int
    ) {
        setLoading(true)
        launchTask(
            {
                // Runs RecommendSingingRequest with workId, reporting through WorkDialogAction 16
                // on error and 17 on success.
                RecommendSingingRequest(
                    id = workId,
                    viewModel = this@WorkViewModel2,
                    errorBlock = WorkDialogAction(16)::invoke,
                    successCall = WorkDialogAction(17)::invoke
                )
            }
        )
    }

    fun cancelWork(workId: Int) {
        setLoading(true)
        launchTask(
            {
                RecommendVideosRequestLambda(
                    id = workId,
                    viewModel = this@WorkViewModel2,
                    errorBlock = WorkDialogAction(20)::invoke,
                    successCall = WorkDialogAction(21)::invoke
                )()
            }
        )
    }

    fun handleRecommendVideos(recommendVideos: RecommendVideos){
        // Picks recommend_videos, else recommend_images, else an empty list, so an images-only
        // reply ends up stored under recommend_videos.
        val recommendList = recommendVideos.recommend_videos ?: recommendVideos.recommend_images ?: emptyList()

        val convertList = recommendList.map {
            it.copy(
                url = if (MediaTypeChecker.isVideoUrl(it.url)) {
                    MediaTypeChecker.snapshotUrl(it.url)
                } else {
                    it.url
                }
            )
        }
        // Only recommend_videos is replaced in the copy; recommend_images keeps whatever the reply
        // held.
        _recommend.value = recommendVideos.copy(recommend_videos=convertList)
    }

    fun submitFeedback(
        reportContent: String,
        successCall: () -> Unit
    ) {
        setLoading(true)
        // The feedback text is wrapped as a JSON object with a single text key.
        val content = Gson().toJson(mapOf("text" to reportContent))
        // Fields: the current time in whole seconds as Int (1_700_000_000_123 ms gives
        // 1700000000), the push service deviceId read directly, the fixed type "AppFeedback" and
        // the JSON content.
        val report = Report(
            (System.currentTimeMillis() / 1000).toInt(),
            PushServiceFactory.getCloudPushService().deviceId,
            "AppFeedback",
            content
        )
        launchTask(
            {
                // The continuation runs inside the task; failures report through
                // WorkDialogAction(8) and success calls the caller's successCall.
                SubmitReportContinuation(
                    viewModel = this@WorkViewModel2,
                    report = report,
                    errorBlock = WorkDialogAction(8)::invoke,
                    successCall = successCall
                ).run()
            }
        )
    }

    fun downloadVideo(
        fileUrl: String,
        filePath: String,
        mimeType: String? = "video/mp4",
        successCall: () -> Unit
    ) {
        // Downloads default to video/mp4 and report errors through WorkDialogAction(9); everything
        // else is downloadFile.
        val errorBlock = WorkDialogAction(9)
        downloadFile(fileUrl, filePath, mimeType, errorBlock::invoke, successCall)
    }

    fun downloadFile(
        fileUrl: String,
        filePath: String,
        mimeType: String?,
        errorBlock: () -> Unit,
        successCall: () -> Unit
    ) {
        setLoading(true)
        launchTask(
            {
                DownloadFileContinuation(
                    viewModel = this@WorkViewModel2,
                    fileUrl = fileUrl,
                    filePath = filePath,
                    contentType = mimeType,
                    successCall = successCall,
                    errorBlock = errorBlock
                ).run()
            }
        )
    }

    fun previewVoice(
        voiceId: Int,
        previewText: String,
        onSuccess: (String) -> Unit
    ) {
        val errorBlock = WorkDialogAction(6)
        setLoading(true)
        launchTask(
            {
                val preview = VoicesPreview(previewText)
                Timber.tag("VoicePreviewApi")
                    .d("request path=api/app/v1/tts_voices/$voiceId/preview body=" + Gson().toJson(preview))
                // Log the failed request before passing the exception on
                val response = try {
                    CommonRepository.voicesPreviewFile(voiceId, preview)
                } catch (e: Exception) {
                    Timber.tag("VoicePreviewApi")
                        .d(e, "request exception id=$voiceId body=" + Gson().toJson(preview))
                    // Rethrowing leaves the failure to launchTask, so the error branch below does
                    // not run and loading is not cleared in this block.
                    throw e
                }
                Timber.tag("VoicePreviewApi").d("response=" + Gson().toJson(response))
                handleResponse(
                    response,
                    {
                        // Error replies clear loading, run WorkDialogAction(6), and give
                        // handleResponse false.
                        setLoading(false)
                        errorBlock()
                        false
                    },
                    {
                        // Success does not clear loading here; PreviewAudioHandler is built with
                        // the voice id and text and invoked with the scope and the handler's
                        // argument.
                        PreviewAudioHandler(
                            viewModel = this@WorkViewModel2,
                            id = voiceId,
                            previewText = previewText,
                            successCall = onSuccess
                        )(this, it)
                    }
                )
            }
        )
    }
    /**
     * Deletes a work: one-stop videos (the one-click tab) and creations (all works) each through
     * their own endpoint.
     */
    fun deleteVideo(isOneStop: Boolean, id: Int, errorBlock: () -> Unit, successCall: () -> Unit) {
        setLoading(true)
        launchTask({ deleteVideoCoroutine(isOneStop, id, this@WorkViewModel2, errorBlock, successCall) })
    }

    // creation tools: picture talking's config (models, recommended images) and its state.
    val generateState = MutableStateFlow<Boolean>(false)

    fun loadRecommendVideos() {
        setLoading(true)
        // Fixed arguments 0 and "picture" with empty callbacks, so callers get no callback for
        // either outcome.
        launchTask({ RecommendImageRequest(0, "picture", this@WorkViewModel2, {}, {}) })
    }

    // Creation tools: picture singing's config and video clone's submit.
    fun loadSingingConfig() {
        setLoading(true)
        // The same helper that deleteWork uses, here with id 0 and empty callbacks.
        launchTask({ RecommendSingingRequest(0, this@WorkViewModel2, {}, {}) })
    }

    /** A refused request: loading ends, the server's message goes to errorCall, then errorBlock runs. */
    fun handleErrorResponse(response: co.quanotro.hifly.base.data.BaseResponse<*>, errorCall: (String) -> Unit, errorBlock: () -> Unit) {
        setLoading(false)
        errorCall(response.message)
        errorBlock()
    }

    fun dismissLoadingAndCall(successCall: () -> Unit) {
        // Loading is cleared before successCall, so the callback can raise it again for a
        // follow-up request.
        setLoading(false)
        successCall()
    }

    companion object


    // assets area: the digital-human page's video upload (upload_url, then PUT); uploadState
    // gives the picked video's path and, once uploaded, its oss key as url.
    data class VideoUpload(val path: String, val url: String)

    /**
     * Set only after both the upload-url request and the PUT succeed; after any failure it keeps
     * its previous value.
     */
    private val _uploadState = MutableStateFlow<VideoUpload?>(null)
    val uploadState: StateFlow<VideoUpload?> = _uploadState

    fun uploadVideo(path: String) {
        setLoading(true)
        launchTask({
            // The extension is the text after the last dot, lowercased, or mp4 when there is no
            // dot: clip.MOV gives mov and clip gives mp4.
            val extension = path.substringAfterLast('.', "mp4").lowercase()
            // A failed reply becomes null, which skips the PUT below.
            val upLoad = CommonRepository.uploadUrl(co.quanotro.hifly.ui.bean.UpLoadParams(extension, co.quanotro.hifly.ui.bean.MediaType.VIDEO.value))
                .takeIf { it.isSuccess }?.result
            val put = upLoad?.let {
                // The "-internal" part is removed from upload_url before the PUT, and the file
                // body is typed with the reply's content_type, or null when that doesn't parse.
                CommonRepository.uploadFile(it.upload_url.replace("-internal", ""), File(path).asRequestBody(it.content_type.toMediaTypeOrNull()))
            }
            // Every path that reaches this line clears loading before success is checked; a
            // failure brings no callback and no state change.
            setLoading(false)
            if (upLoad != null && put?.isSuccessful == true) _uploadState.value = VideoUpload(path, upLoad.oss_key)
        }, { setLoading(false) })
    }

    // assets area: the voice picked for a creation in the voice library, with the gender and
    // group filters it was picked under.
    data class VoiceSelection(val voice: co.quanotro.hifly.ui.assets.bean.VoiceList, val gender: String, val group: String)

    private val _selectedVoice = MutableStateFlow<VoiceSelection?>(null)
    val selectedVoice: StateFlow<VoiceSelection?> = _selectedVoice

    fun selectVoice(voice: co.quanotro.hifly.ui.assets.bean.VoiceList, gender: String, group: String) {
        // Each pick replaces the previous one whole, the voice together with the filters it was
        // picked under.
        _selectedVoice.value = VoiceSelection(voice, gender, group)
    }
}
