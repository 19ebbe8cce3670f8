/*
 * Holds the screen state for work creation as four nullable StateFlows, each starting at null,
 * that the UI reads while only this class writes. Setters fill them directly, and
 * setRecommendVideos rewrites video urls first. Each network action passes its arguments and
 * callbacks to a request run inside launchTask, and most switch loading on first. Result handling
 * and clearing the loading flag happen in those requests; createVideo is the case handled inline
 * here.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.Report
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.CreateVideo
import co.quanotro.hifly.ui.work.bean.GetVideos
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import co.quanotro.hifly.utils.MediaTypeChecker

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.google.gson.Gson

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WorkInfoViewModel @Inject constructor() :
    BaseViewModel() {

    /**
     * Each private MutableStateFlow is exposed through a read-only StateFlow of the same type, so
     * observers see null until the matching setter runs.
     */
    private val _upLoad = MutableStateFlow<UpLoad?>(null)
    val upLoad: StateFlow<UpLoad?> = _upLoad

    private val _voices = MutableStateFlow<Voices?>(null)
    val voices: StateFlow<Voices?> = _voices

    private val _getVideos = MutableStateFlow<GetVideos?>(null)
    val getVideos: StateFlow<GetVideos?> = _getVideos

    private val _recommendVideos = MutableStateFlow<RecommendVideos?>(null)
    /**
     * The public name getRecommendVideos stays distinct from the recommendVideos request method,
     * and this flow is filled only through setRecommendVideos.
     */
    val getRecommendVideos: StateFlow<RecommendVideos?> = _recommendVideos

    fun setUpLoad(upLoad: UpLoad) {
        _upLoad.value = upLoad
    }

    fun setVoices(voices: Voices) {
        _voices.value = voices
    }

    fun setVideos(getVideos: GetVideos) {
        _getVideos.value = getVideos
    }

    fun setRecommendVideos(recommendVideos: RecommendVideos) {
        // Point each non-empty video url at its first-frame snapshot
        val rVideos = recommendVideos.recommend_videos?.map { video ->
            video.copy(url = if (video.url.isNotEmpty()) MediaTypeChecker.snapshotUrl(video.url) else "")
        }
        // When recommend_videos is null, the safe-call map yields null, so the copy keeps a null
        // list. A video whose url is empty keeps "" rather than getting a snapshot url.
        _recommendVideos.value = recommendVideos.copy(recommend_videos = rVideos)
    }

    fun uploadUrl(
        extension: String,
        mediaType: Int,
        errorBlock: () -> Unit = {},
        successCall: (String) -> Unit = {}
    ) {
        // Loading is switched on before the coroutine starts, so the indicator shows even if the
        // request returns at once.
        setLoading(this, true)
        launchTask({ uploadUrlRequest(extension, mediaType, this@WorkInfoViewModel, errorBlock, successCall) })
    }

    fun uploadFile(
        fileUrl: String,
        filePath: String,
        errorBlock: () -> Unit = {},
        successCall: () -> Unit = {}
    ) {
        setLoading(this, true)
        launchTask({ UploadFileRequest(fileUrl, filePath, this@WorkInfoViewModel, successCall, errorBlock).invoke() })
    }

    fun ttsVoices(
        page: Int = 0,
        size: Int = 0,
        errorBlock: () -> Unit = {},
        successCall: () -> Unit = {}
    ) {
        // No loading flag is set here, unlike uploadUrl and uploadFile, so voice lists load
        // without the indicator.
        launchTask({ TtsVoicesRequest(size, page, this@WorkInfoViewModel, errorBlock, successCall).invoke() })
    }

    fun voicesPreviewFile(
        id: Int,
        previewText: String,
        errorBlock: () -> Unit = {},
        successCall: (String) -> Unit = {}
    ) {
        setLoading(this, true)
        launchTask({ voicesPreviewRequest(previewText, id, this@WorkInfoViewModel, errorBlock, successCall) })
    }

    fun createVideo(
        id: Int = 2,
        ossKey: String,
        text: String,
        voiceName: String,
        isSubtitle: Boolean = false,
        errorBlock: () -> Unit = {},
        successCall: () -> Unit = {}
    ) {
        // This call switches loading on, and both handleResponse branches below switch it off
        // again, so neither outcome leaves the indicator showing.
        setLoading(this, true)
        // Subtitles are requested by a style object, which this older flow has none of, so
        // isSubtitle sends no subtitle.
        launchTask({
            CreateVideo(
                subtitle = null,
                digital_human_oss_key = ossKey,
                id = id,
                text = text,
                voice_name = voiceName
            ).run {
                val response: BaseResponse<Unit> = WorkRepository.INSTANCE.createVideo(this)
                // The error branch clears loading and runs errorBlock, then returns false to
                // handleResponse.
                handleResponse(response, {
                    setLoading(this@WorkInfoViewModel, false)
                    errorBlock()
                    false
                }, {
                    setLoading(this@WorkInfoViewModel, false)
                    // successCall runs only when the response's result is non-null. Loading has
                    // already been cleared either way, so a null result ends with neither
                    // callback.
                    it.result?.run {
                        successCall()
                    }
                })
            }
        })
    }

    fun getVideos(
        id: Int = 2,
        page: Int = 0,
        size: Int = 0,
        isLoadMore: Boolean = false,
        errorBlock: () -> Unit = {},
        successCall: () -> Unit = {}
    ) {
        // Paging values and the isLoadMore flag go to getVideosRequest unchanged, and no loading
        // flag is set here.
        launchTask({ getVideosRequest(id, page, size, isLoadMore, errorBlock, successCall) })
    }

    fun delVideo(
        id: Int = 0,
        errorBlock: () -> Unit = {},
        successCall: () -> Unit = {}
    ) {
        setLoading(this, true)
        launchTask({ delVideoRequest(id, errorBlock, successCall) })
    }

    fun recommendVideos(
        id: Int = 2,
        errorBlock: () -> Unit = {},
        successCall: () -> Unit = {}
    ) {
        setLoading(this, true)
        launchTask({ RecommendVideosRequest(id, this@WorkInfoViewModel, errorBlock, successCall).invoke() })
    }

    fun report(
        reportContent: String,
        errorBlock: () -> Unit = {},
        successCall: () -> Unit = {}
    ) {
        setLoading(this, true)
        // The Report is built when the coroutine runs: properties is a JSON string such as
        // {"text":"hi"} for the content "hi", and di is the push service's device id.
        launchTask({ ReportRequest(
            Report(
                event_name = "AppFeedback",
                properties = Gson().toJson(mapOf("text" to reportContent)),
                di = PushServiceFactory.getCloudPushService().deviceId,
                client_time = (System.currentTimeMillis() / 1000).toInt()
            ), this@WorkInfoViewModel, errorBlock, successCall
        ).invoke() })
    }

}
