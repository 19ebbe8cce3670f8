/*
 * Wraps a file as an OkHttp request body that reports upload progress. writeTo reads the file in
 * 8192-byte chunks through a counting forwarding sink. That sink posts each running percentage to
 * the main thread through the body's handler.
 */
package co.quanotro.hifly.ui.agent

import android.os.Handler
import android.os.Looper
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.source

/**
 * 自定义带进度回调的RequestBody
 */
class ProgressRequestBody(
    private val file: File,
    private val mediaType: MediaType?,
    val onProgress: (Long) -> Unit
) : RequestBody() {
    /**
     * Bound to the main looper, so onProgress runs on the UI thread whatever thread OkHttp writes
     * on.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun contentType() = mediaType

    override fun contentLength() = file.length()

    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        file.source().use { fileSource ->
            ProgressSink(sink, fileLength, this).buffer().use { progressSink ->
                val buf = Buffer()
                var len = fileSource.read(buf, 8192)
                while (len != -1L) {
                    progressSink.write(buf, len)
                    len = fileSource.read(buf, 8192)
                }
            }
        }
    }

    /**
     * 自定义Sink，用于监听写入进度
     */
    private inner class ProgressSink(
        sink: BufferedSink,
        private val totalBytes: Long,
        private val requestBody: ProgressRequestBody
    ) : ForwardingSink(sink) {
        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // 更新进度
            if (totalBytes > 0) {
                // Integer percentage of bytes written so far; 8192 of 20000 bytes gives 40. A
                // zero-length file skips reporting, which avoids dividing by zero.
                val progress = bytesWritten * 100 / totalBytes
                requestBody.handler.post { requestBody.onProgress(progress) }
            }
        }
    }
}
