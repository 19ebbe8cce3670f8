/*
 * Builds a guest video-creation request from the constructor values and logs it as JSON. It then
 * sends the request through WorkRepository and logs the x-request-id header and the response body.
 * A null body stops the flow early: loading is cleared and errorBlock runs, without handleResponse
 * being called. A non-null body goes to the view model's handleResponse together with an
 * ErrorCheckLambda built from errorCall and errorBlock and a SubtitleSuccessLambda built from
 * successCall.
 */
package co.quanotro.hifly.ui.work.viewmodel

import android.util.Log
import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.GuestCreateVideo
import com.google.gson.Gson
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.base.data.BaseResponse
import timber.log.Timber

// 续体：引导流程中以游客身份生成视频
class CreateGuestVideoContinuation(

    val  ossKey: String,
    val  voiceName: String,
    val  deviceId: String,
    val  text: String,
    val  viewModel: WorkViewModel,
    val  errorBlock: () -> Unit,
    val  errorCall: (BaseResponse<*>) -> Boolean,
    val  successCall: () -> Unit
) {
    suspend fun run() {
        // The first argument and the 2 are the same for every call; only the other four fields
        // come from the constructor.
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
        Timber.tag("GuestGuide").d("createVideo request=$requestJson")

        val result = WorkRepository.INSTANCE.createGuestVideo(guestCreateVideo)
        // The HTTP status code is read only for the empty-body log below.
        val httpCode = result.raw().code
        // Falls back to an empty string when neither header spelling is present, so the logs print
        // an empty id rather than null.
        val requestId = result.raw().headers["x-request-id"]
            ?: result.raw().headers["X-Request-Id"] ?: ""
        Log.e("GuestGuide", "===== GuestGuide x-request-id ===== $requestId")
        Timber.tag("GuestGuide").d("x-request-id=$requestId")
        val baseResponse = result.body()
        if (baseResponse == null) {
            // 空 body：记录 x-request-id 与 HTTP 状态码
            Log.e("GuestGuide", "===== GuestGuide createVideo empty body ===== x-request-id=$requestId httpCode=$httpCode")
            Timber.tag("GuestGuide").d("createVideo empty body x-request-id=$requestId httpCode=$httpCode")
            viewModel.setLoading(false)
            errorBlock()
            return
        }

        // 打印响应体（JSON，含 code）
        val responseJson = Gson().toJson(baseResponse)

        Log.e("GuestGuide", "===== GuestGuide createVideo response =====\n" +
            "x-request-id=$requestId\n" +
            "code=${baseResponse.code}, message=${baseResponse.message}\n$responseJson")
        Timber.tag("GuestGuide").d("createVideo response x-request-id=$requestId body=$responseJson")

        viewModel.handleResponse(
            baseResponse,
            { ErrorCheckLambda(viewModel, errorCall, errorBlock)(it) },
            { SubtitleSuccessLambda(viewModel, successCall)(it) }

        )
    }
}
