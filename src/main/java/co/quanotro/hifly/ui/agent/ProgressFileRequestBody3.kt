/*
 * Streams a file as an OkHttp request body through ProgressSink. ProgressSink is given this body,
 * the file's length and a fresh counter that starts at zero.
 */
package co.quanotro.hifly.ui.agent

import android.os.Handler
import android.os.Looper
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import okio.source

/** A file body whose upload progress (percent) is posted to the main thread (ProgressSink kind 2). */
class ProgressFileRequestBody3(
    val file: File,
    val mediaType: MediaType?,
    val onProgress: (Int) -> Unit,
) : RequestBody() {
    val mainHandler = Handler(Looper.getMainLooper())

    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long = file.length()

    /**
     * OkHttp will not send this body a second time, for example on a retry.
     */
    override fun isOneShot(): Boolean = true

    override fun writeTo(sink: BufferedSink) {
        // Each write gets its own counter starting at zero.
        val progressSink = ProgressSink(sink, Ref.LongRef(), file.length(), this, 2).buffer()
        file.source().use { progressSink.writeAll(it) }
        progressSink.flush()
    }
}
