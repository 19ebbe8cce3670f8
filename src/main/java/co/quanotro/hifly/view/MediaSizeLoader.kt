/*
 * Measures an image or a video and passes its width and height to the callback. An empty path or
 * the literal "loading" skips all work, and the callback is never called. Videos are read with
 * MediaMetadataRetriever from a path starting with "http" or from a local path; images and every
 * other type go to loadImageSize.
 */
package co.quanotro.hifly.view

import android.media.MediaMetadataRetriever
import github.leavesczy.matisse.MediaType
import com.blankj.utilcode.util.ToastUtils
import java.util.HashMap

/**
 * 媒体大小加载器函数
 * @param mediaPath 媒体路径URL或文件路径
 * @param mediaTypeSelected 媒体类型（图片或视频）
 * @param onMediaSizeLoaded 加载完成后的回调函数，返回媒体宽度和高度
 */
suspend fun MediaSizeLoader(
    mediaPath: String,
    mediaTypeSelected: MediaType,
    onMediaSizeLoaded: (width: Int, height: Int) -> Unit
) {
    // 检查媒体路径是否有效
    if (mediaPath.length > 0 && mediaPath != "loading") {
        when (mediaTypeSelected) {

            MediaType.ImageOnly -> {
                // 加载图片大小
                loadImageSize(
                    mediaPath,
                    onMediaSizeLoaded
                )
            }

            MediaType.VideoOnly -> {


                var mediaHeight = 0
                var mediaWidth = 0
                // Created before try so the finally block can release it whether reading succeeds
                // or throws.
                val retriever = MediaMetadataRetriever()
                try {
                    // 根据路径类型设置数据源
                    if (mediaPath.startsWith("http")) {
                        // 网络视频需要设置请求头
                        retriever.setDataSource(mediaPath, HashMap())
                    } else {
                        // 本地视频直接使用文件路径
                        retriever.setDataSource(mediaPath)
                    }

                    // 获取视频宽度
                    val widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    // Null or non-numeric metadata becomes 0 without throwing, e.g. "abc" gives
                    // width 0.
                    mediaWidth = widthString?.toIntOrNull() ?: 0

                    // 获取视频高度
                    val heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    mediaHeight = heightString?.toIntOrNull() ?: 0

                    // 调用回调函数返回媒体大小
                    onMediaSizeLoaded(mediaWidth, mediaHeight)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure reports (0, 0), so a video path always gets an answer; if the
                    // callback itself threw, it runs a second time here.
                    onMediaSizeLoaded(0, 0)
                } finally {
                    retriever.release()
                }
            }
            // 其他媒体类型按图片方式加载大小
            else -> {
                ToastUtils.showShort("333")
                loadImageSize(mediaPath,onMediaSizeLoaded )
            }
        }
    }
}
