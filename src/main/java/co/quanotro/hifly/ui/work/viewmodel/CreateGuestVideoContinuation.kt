package co.quanotro.hifly.ui.work.viewmodel

import android.util.Log
import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.GuestCreateVideo
import com.google.gson.Gson
import logger.TagLogger

// 续体：引导流程中以游客身份生成视频
class CreateGuestVideoContinuation(

    val  ossKey: String,
    val  voiceName: String,
    val  deviceId: String,
    val  text: String,
    val  viewModel: WorkViewModel,
    val  errorBlock: NoArgAction,
    val  errorCall: OneArgAction,
    val  successCall: NoArgAction
) {
    suspend fun run() {
        val guestCreateVideo = GuestCreateVideo(
            "video-generator",
            ossKey,
            voiceName,
            deviceId,
            2,
            text
        )
        // 打印请求体（JSON）
        val requestJson = Gson().toJson(guestCreateVideo)
        Log.e("GuestGuide", "===== GuestGuide createVideo request =====\n$requestJson")
        TagLogger.tag("GuestGuide").log("createVideo request=$requestJson", null)

        val result = WorkRepository.INSTANCE.createGuestVideo(guestCreateVideo)
        // The HTTP code is read only for the empty-body log line.
        val httpCode = result.raw().code
        // When neither header spelling is present, the id becomes an empty string, so the logs
        // never print null.
        val requestId = result.raw().headers["x-request-id"]
            ?: result.raw().headers["X-Request-Id"] ?: ""
        Log.e("GuestGuide", "===== GuestGuide x-request-id ===== $requestId")
        TagLogger.tag("GuestGuide").log("x-request-id=$requestId", null)
        val baseResponse = result.body()
        // An empty body ends the flow here, whatever the HTTP code: loading is cleared and
        // errorBlock runs, while errorCall and successCall are never called.
        if (baseResponse == null) {
            // 空 body：记录 x-request-id 与 HTTP 状态码
            Log.e("GuestGuide", "===== GuestGuide createVideo empty body ===== x-request-id=$requestId httpCode=$httpCode")
            TagLogger.tag("GuestGuide").log("createVideo empty body x-request-id=$requestId httpCode=$httpCode", null)
            viewModel.setLoading(false)
            errorBlock()
            return
        }

        // 打印响应体（JSON，含 code）
        val responseJson = Gson().toJson(baseResponse)

        Log.e("GuestGuide", "===== GuestGuide createVideo response =====\n" +
            "x-request-id=$requestId\n" +
            "code=${baseResponse.code}, message=${baseResponse.message}\n$responseJson")
        TagLogger.tag("GuestGuide").log("createVideo response x-request-id=$requestId body=$responseJson", null)

        // A non-null body is handed to handleResponse, and this method does not clear loading on
        // that path.
        viewModel.handleResponse(
            baseResponse,
            ErrorCheckLambda(viewModel, errorCall, errorBlock),
            SubtitleSuccessLambda(viewModel, successCall)

        )
    }
}
