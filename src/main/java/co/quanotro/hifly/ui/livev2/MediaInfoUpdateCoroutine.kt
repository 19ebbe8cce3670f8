/*
 * Reads video metadata off the main thread and writes the duration and resolution into the
 * selected material in the state flow.
 */
package co.quanotro.hifly.ui.livev2

import co.quanotro.hifly.ui.livev2.bean.LiveV2MediaInfo
import co.quanotro.hifly.ui.livev2.bean.LiveV2RecommendVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * 后台读取视频元数据，把时长与分辨率回填到当前选中视频的媒体信息上。
 */
internal suspend fun LiveV2ViewModel.updateMediaInfoFromUrl(
    video: LiveV2RecommendVideo,
    mediaInfo: LiveV2MediaInfo,
) {
    // Metadata is read on the IO dispatcher; what cannot be read comes back as 0.
    val info = withContext(Dispatchers.IO) { readMediaInfo(mediaInfo.publicUrl.ifBlank { video.url }) }
    // update may rerun its lambda if the state changed concurrently, so the check below always
    // sees the latest state.
    state.update { state ->
        // 期间选中的视频已变化时不回填
        if (state.material?.ossKey == video.ossKey) {
            state.copy(
                material = state.material!!.copy(
                    durationSeconds = info.durationSeconds,
                    width = info.width,
                    height = info.height,
                ),
            )
        } else {
            state
        }
    }
}
