/*
 * Starts a speech-recognition job for an uploaded audio key and polls it until it finishes, fails
 * or runs out of attempts. Progress goes into the view model's state: first Loading with cleared
 * results, then the task id, then Ready with segments or Failed. Each exit path calls reportFinish
 * exactly once, with "ok" only when segments arrive. The poll runs every 2 seconds for at most 90
 * rounds, about three minutes.
 */
package co.quanotro.hifly.ui.livev2

import co.quanotro.hifly.ui.livev2.api.VideoApi
import co.quanotro.hifly.ui.livev2.bean.LiveV2AsrStatus
import co.quanotro.hifly.ui.livev2.bean.LiveV2ParseRequest
import co.quanotro.hifly.ui.livev2.bean.LiveV2Segment
import co.quanotro.hifly.ui.livev2.bean.LiveV2SegmentType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Runs suspended in the caller's coroutine, so cancelling that coroutine stops the polling at the
 * next delay or request.
 */
internal suspend fun LiveV2ViewModel.pollRecognition(ossKey: String) {
    // Clears the previous task id and segments so old results are not shown while the new job
    // loads.
    state.update {
        it.copy(
            asrStatus = LiveV2AsrStatus.Loading,
            asrTaskId = "",
            segments = emptyList(),
        )
    }

    runCatching {
        val response = VideoApi.api.parseAudio(LiveV2ParseRequest(ossKey))
        // check throws with the server message, and runCatching turns that into the failure branch
        // below.
        check(response.isSuccess) { response.message }
        response.result?.taskId.orEmpty()
    }.onFailure {
        Timber.tag("LiveV2").d(it, "start recognition failed")
        state.update { state -> state.copy(asrStatus = LiveV2AsrStatus.Failed) }
        reportFinish("fail")
        // This returns from pollRecognition itself, because the onFailure lambda is inlined.
        return
    }.getOrThrow().also { taskId ->
        if (taskId.isBlank()) {
            // A successful response without a task id reaches here as a blank string, via orEmpty,
            // and counts as a failure.
            state.update { it.copy(asrStatus = LiveV2AsrStatus.Failed) }
            reportFinish("fail")
            return
        }

        state.update { it.copy(asrTaskId = taskId) }

        // Poll the recognition result every 2 seconds, at most 90 times.
        repeat(90) {
            // The wait comes before each request, so the first check happens 2 s after the task id
            // is stored.
            delay(2_000)
            // An error in a single poll gives null and the loop keeps going instead of failing.
            val result = runCatching {
                val response = VideoApi.api.asrLatsResult(taskId)
                check(response.isSuccess) { response.message }
                response.result
            }.getOrNull()

            if (result != null) {
                // Only 2 and 3 end the loop; any other status waits for the next round.
                when (result.status) {
                    2 -> {
                        val segments = result.segments.mapIndexed { index, segment ->
                            val type = LiveV2SegmentType.fromApi(segment.type)
                            // Ids come from position, e.g. "segment-0". originalText keeps the
                            // recognised text, and types flagged for auto-delete start out
                            // deleted.
                            LiveV2Segment(
                                id = "segment-$index",
                                type = type,
                                startMsec = segment.startMsec,
                                endMsec = segment.endMsec,
                                text = segment.text,
                                originalText = segment.text,
                                deleted = type.shouldAutoDelete,
                            )
                        }
                        state.update {
                            it.copy(
                                asrStatus = LiveV2AsrStatus.Ready,
                                segments = segments,
                                automaticSelectionCleared = false,
                            )
                        }
                        reportFinish("ok")
                        return
                    }

                    3 -> {
                        state.update { it.copy(asrStatus = LiveV2AsrStatus.Failed) }
                        reportFinish("fail")
                        return
                    }
                }
            }
        }

        // Reached only when all 90 polls pass without status 2 or 3.
        state.update { it.copy(asrStatus = LiveV2AsrStatus.Failed) }
        reportFinish("fail")
    }
}
