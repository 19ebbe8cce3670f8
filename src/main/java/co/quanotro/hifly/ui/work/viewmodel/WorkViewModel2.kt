package co.quanotro.hifly.ui.work.viewmodel

import config.FeatureFlags
import logging.AppLog
import repository.UploadRepository
import co.quanotro.hifly.base.BaseViewModel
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

/**
 * Each action launches one request through launchTask, and most raise the loading flag before
 * launching.
 */
class WorkViewModel2 : BaseViewModel() {
    private val _upLoad = MutableStateFlow<UpLoad?>(null)
    val upLoadState: StateFlow<UpLoad?> = _upLoad

    private val _combinedCount = MutableStateFlow<Any?>(null)

    private val _getVideos = MutableStateFlow<GetVideos?>(null)
    val videosState: StateFlow<GetVideos?> = _getVideos

    private val _getVideoList = MutableStateFlow<GetVideos?>(null)
    val videoListState: StateFlow<GetVideos?> = _getVideoList

    /**
     * Holds the value built by handleRecommendVideos; it is typed Any?, so collectors must cast
     * it.
     */
    private val _recommend = MutableStateFlow<Any?>(null)
    val recordState: StateFlow<Any?> = _recommend

    private fun resolveDeviceId(): String? {
        if (FeatureFlags.isDeviceIdDisabled()) return null
        val pushService = runCatching { PushServiceFactory.getCloudPushService().deviceId }.getOrNull()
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
        onSuccess: OneArgAction,
        onError: NoArgAction,
        generationMode: Int = 2,
        feature: String? = null
    ) {
        // translate is forwarded as useHighResolution. Both WorkDialogAction(14) and onError are
        // handed to the request.
        setLoading(true)
        launchTask(
            networkCall = {
                createLipSyncVideoCoroutine(
                    viewModel = this@WorkViewModel2,
                    useHighResolution = translate,
                    mediaUrl = ossKey,
                    generationMode = generationMode,
                    countryCode = countryCode,
                    language = language,
                    text = text,
                    voiceType = voiceType,
                    allowRetry = allowRetry,
                    voiceName = voiceName,
                    feature = feature,
                    successCall = onSuccess,
                    errorBlock = WorkDialogAction(14),
                    onError = onError
                )
            }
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
        onError: NoArgAction,
        refresh: Boolean = false,
        onSuccess: NoArgAction
    ) {
        // No loading flag is raised here. launchTask's own errorBlock also calls onError, so a
        // failure thrown out of the request still reaches the caller; the handler then returns
        // null.
        launchTask(
            networkCall = {
                loadVideosCoroutine(
                    viewModel = this@WorkViewModel2,
                    pageNum = pageNum,
                    pageSize = pageSize,
                    isRefresh = refresh,
                    errorBlock = onError,
                    successCall = onSuccess
                )
            },
            errorBlock = { _, _, _ -> onError(); null }
        )
    }

    fun refreshVideos(
        pageNum: Int,
        pageSize: Int,
        refresh: Boolean,
        onError: NoArgAction,
        onSuccess: NoArgAction,
    ) {
        // Same wiring as fetchVideos but through loadVideosRequestCoroutine, and the caller must
        // state refresh explicitly.
        launchTask(
            networkCall = {
                loadVideosRequestCoroutine(
                    viewModel = this@WorkViewModel2,
                    pageNum = pageNum,
                    pageSize = pageSize,
                    isRefresh = refresh,
                    errorBlock = onError,
                    successCall = onSuccess
                )
            },
            errorBlock = { _, _, _ -> onError(); null }
        )
    }

    fun generateAudio(
        text: String,
        audioId: Int,
        onError: NoArgAction,
        onSuccess: OneArgAction
    ) {
        setLoading(true)
        launchTask(
            networkCall = {
                uploadRequestCoroutine(
                    viewModel = this@WorkViewModel2,
                    text = text,
                    audioId = audioId,
                    onError = onError,
                    onSuccess = onSuccess
                )
            }
        )
    }

    fun requestVideoCreation(
        text: String,
        audioId: Int,
        onError: NoArgAction,
        onSuccess: TwoArgAction
    ) {
        setLoading(true)
        launchTask(
            networkCall = {
                uploadWithUrlCoroutine(
                    viewModel = this@WorkViewModel2,
                    text = text,
                    audioId = audioId,
                    onError = onError,
                    onSuccess = onSuccess
                )
            }
        )
    }

    fun deleteWork(
        workId: Int
    ) {
        setLoading(true)
        // The outcome is reported through WorkDialogAction(16) or (17), not through a caller
        // callback.
        launchTask(
            networkCall = {
                recommendSingingRequestCoroutine(
                    viewModel = this@WorkViewModel2,
                    workId = workId,
                    errorBlock = WorkDialogAction(16),
                    successCall = WorkDialogAction(17)
                )
            }
        )
    }

    fun cancelWork(workId: Int) {
        setLoading(true)
        // The outcome is reported through WorkDialogAction(20) or (21), not through a caller
        // callback.
        launchTask(
            networkCall = {
                recommendVideosRequestCoroutine(
                    viewModel = this@WorkViewModel2,
                    workId = workId,
                    errorBlock = WorkDialogAction(20),
                    successCall = WorkDialogAction(21)
                )
            }
        )
    }

    fun handleRecommendVideos(recommendVideos: RecommendVideos){
        // Videos take priority over images, and the list is empty when both are null. The
        // converted list is always stored under recommend_videos, even when it came from
        // recommend_images.
        val recommendList = recommendVideos.recommend_videos ?: recommendVideos.recommend_images ?: emptyList()

        val convertList = recommendList.map {
            // Video URLs get the OSS snapshot parameter so a still frame at time 0 loads instead
            // of the video, e.g. "a.mp4" becomes
            // "a.mp4?x-oss-process=video/snapshot,t_0,m_fast,ar_auto". Other URLs are kept as they
            // are.
            it.copy(
                url = if (MediaTypeChecker.isVideoUrl(it.url)) {
                    "${it.url}?x-oss-process=video/snapshot,t_0,m_fast,ar_auto"
                } else {
                    it.url
                }
            )
        }
        _recommend.value = recommendVideos.copy(recommend_videos=convertList)
    }

    fun submitFeedback(
        reportContent: String,
        successCall: NoArgAction
    ) {
        setLoading(true)
        // The text is wrapped as a JSON object, e.g. hi becomes {"text":"hi"}. Gson escapes any
        // quotes inside it.
        val content = Gson().toJson(mapOf("text" to reportContent))
        val report = Report(
            System.currentTimeMillis().toInt(),
            PushServiceFactory.getCloudPushService().deviceId,
            "AppFeedback",
            content
        )
        launchTask(
            networkCall = {
                submitReportCoroutine(
                    viewModel = this@WorkViewModel2,
                    report = report,
                    errorBlock = WorkDialogAction(8),
                    successCall = successCall
                )
            }
        )
    }

    fun downloadVideo(
        fileUrl: String,
        filePath: String,
        mimeType: String = "video/mp4",
        successCall: NoArgAction
    ) {
        // The error action is fixed to WorkDialogAction(9), and mimeType defaults to "video/mp4".
        val errorBlock = WorkDialogAction(9)
        downloadFile(fileUrl, filePath, mimeType, errorBlock, successCall)
    }

    /**
     * mimeType may be null and is passed on unchanged.
     */
    fun downloadFile(
        fileUrl: String,
        filePath: String,
        mimeType: String?,
        errorBlock: NoArgAction,
        successCall: NoArgAction
    ) {
        setLoading(true)
        launchTask(
            networkCall = {
                downloadFileCoroutine(
                    viewModel = this@WorkViewModel2,
                    fileUrl = fileUrl,
                    filePath = filePath,
                    mimeType = mimeType,
                    successCall = successCall,
                    errorBlock = errorBlock
                )
            }
        )
    }

    fun previewVoice(
        voiceId: Int,
        previewText: String,
        onSuccess: OneArgAction
    ) {
        val errorBlock = WorkDialogAction(6)
        setLoading(true)
        // The request body and the response are logged under the VoicePreviewApi tag.
        launchTask(
            networkCall = {
                val preview = VoicesPreview(previewText)
                AppLog.tag("VoicePreviewApi")
                    .log("request path=api/app/v1/tts_voices/$voiceId/preview body=" + Gson().toJson(preview), null)
                // Log the failed request before passing the exception on
                val response = try {
                    UploadRepository.previewVoice(voiceId, preview)
                } catch (e: Exception) {
                    AppLog.tag("VoicePreviewApi")
                        .log("request exception id=$voiceId body=" + Gson().toJson(preview), e)
                    throw e
                }
                AppLog.tag("VoicePreviewApi").log("response=" + Gson().toJson(response), null)
                handleResponse(
                    response,
                    {
                        // On an error response, loading is cleared before errorBlock runs, and the
                        // handler returns false.
                        setLoading(false)
                        errorBlock()
                        false
                    },
                    {
                        // Unlike the error branch, loading is not cleared here before handing off.
                        voicePreviewSuccessCoroutine(
                            viewModel = this@WorkViewModel2,
                            voiceId = voiceId,
                            previewText = previewText,
                            successCall = onSuccess
                        )
                    }
                )
            }
        )
    }
    companion object

}
