/*
 * Streams a file as a one-shot OkHttp request body and reports upload progress as a whole percent
 * on the main thread. writeTo wraps the sink in a counting ForwardingSink and copies the file
 * through it in 8192-byte reads. Each counted write posts the new percent, but only when it
 * differs from the last one.
 */
package co.quanotro.hifly.ui.agent

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.source
import java.io.File

class ProgressFileRequestBody(
    val file: File,
    val mediaType: MediaType?,
    val onProgress: (Int) -> Unit,
) : RequestBody() {
    val handler = Handler(Looper.getMainLooper())

    override fun contentLength(): Long = file.length()
    override fun contentType(): MediaType? = mediaType
    /**
     * Tells OkHttp not to write the body a second time, for example on a retry.
     */
    override fun isOneShot(): Boolean = true

    override fun writeTo(sink: BufferedSink) {
        val length = file.length()
        // Starts at 0, so 0% itself is never posted; the first report comes with the first percent
        // that differs.
        var currentProgress = 0
        var uploaded = 0L

        fun report(percent: Int) {
            // 限制只在进度变化时回调，避免频繁跳转到主线程
            if (percent != currentProgress) {
                currentProgress = percent
                handler.post {
                    onProgress(percent)
                }
            }
        }

        file.source().use { source ->
            // 包装 write 计数
            object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    uploaded += byteCount
                    // The share of bytes passed so far, rounded down: 8192 of 32768 bytes gives
                    // 819200 / 32768 = 25.
                    val percent = ((uploaded * 100) / length).toInt()
                    report(percent)
                }
            }.buffer().use { bufferedSink ->
                val buffer = Buffer()
                var read = source.read(buffer, 8192L)
                while (read != -1L) {
                    bufferedSink.write(buffer, read)
                    read = source.read(buffer, 8192L)
                }
            }
        }
    }
}
