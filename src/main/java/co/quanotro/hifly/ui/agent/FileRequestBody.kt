/*
 * Streams a file as an OkHttp request body, copying it in 8192-byte chunks through a ProgressSink
 * that is given the shared byte counter, the total length and this body.
 */
package co.quanotro.hifly.ui.agent

import android.os.Handler
import android.os.Looper
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.buffer
import okio.source

// 创建一个自定义的RequestBody，用于显示上传进度
class FileRequestBody(
    val file: File,
    val contentType: MediaType?,
    val onProgress: (Float) -> Unit
) : RequestBody() {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val handler = Handler(
        Looper.getMainLooper()
    )

    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = file.length()

    /**
     * OkHttp will not send a one-shot body a second time, for example on a retry.
     */
    override fun isOneShot(): Boolean = true

    override fun writeTo(sink: BufferedSink) {
        val length = file.length()
        val source = file.source()
        // A mutable counter that ProgressSink can update and read across writes.
        val bytesWritten = Ref.LongRef()

        // 使用ProgressSink来监听写入进度
        val progressSink = ProgressSink(sink, bytesWritten, length, this, 3).buffer()

        // 使用ProgressSink来写入文件内容
        source.use { input ->
            progressSink.use { bufferedSink ->
                val buffer = Buffer()
                // read returns -1 at end of file, and each write drains the buffer, so it is empty
                // again before the next read.
                var bytesRead = input.read(buffer, 8192L)
                while (bytesRead != -1L) {
                    bufferedSink.write(buffer, bytesRead)
                    bytesRead = input.read(buffer, 8192L)
                }
            }
        }
    }
}
