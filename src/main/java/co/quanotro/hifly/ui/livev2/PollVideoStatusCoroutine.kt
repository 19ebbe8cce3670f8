/*
 * Polls the video list every 5 seconds, up to 72 times, so at least 6 minutes of waiting in all.
 * On each pass it looks for the creation by id. It reports success or failure to LiveV2Tracker and
 * stops once status 2 or 3 appears. If the passes run out, nothing is reported.
 */
package co.quanotro.hifly.ui.livev2

import co.quanotro.hifly.ui.livev2.api.VideoApi
import co.quanotro.hifly.utils.Analytics
import kotlinx.coroutines.delay

/**
 * 轮询视频生成状态：每 5 秒查一次，最多 72 次
 */
internal class PollVideoStatusCoroutine(
    private val creationId: Long?
) {
    suspend fun invoke() {
        repeat(72) {
            // The delay comes first, so the first check happens 5 seconds after invoke starts.
            delay(5_000)
            var status: Int? = null
            var errorMessage: String? = null
            try {
                val resp = VideoApi.api.getVideos(0, 10, "video-v2", Analytics.getDeviceId())
                // With a null creationId, status stays null on every pass, so all 72 passes run
                // without tracking anything.
                val found = if (creationId != null) {
                    resp.result?.list?.find { it.id.toLong() == creationId }
                } else null
                status = found?.status
                errorMessage = found?.error_message
            } catch (e: Throwable) {
                // 请求异常：继续轮询，不中断
                return@repeat
            }
            // Status 2 tracks "success" and 3 tracks "fail" with the found item's error message,
            // and both end the coroutine. Any other value, null included, waits for the next pass.
            when (status) {
                2 -> {
                    LiveV2Tracker.trackGenerateResult("success", creationId)
                    return
                }
                3 -> {
                    LiveV2Tracker.trackGenerateResult("fail", creationId, failReason = errorMessage)
                    return
                }
                else -> { /* 仍在处理中，继续等待 */ }
            }
        }
    }
}
