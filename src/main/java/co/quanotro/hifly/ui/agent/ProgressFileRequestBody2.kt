package co.quanotro.hifly.ui.agent

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import okio.source
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * A RequestBody that streams a file through a progress-tracking sink.
 *
 * @param file The File to upload
 * @param mediaType The MediaType of the request body
 * @param onProgress Progress callback
 */
class ProgressFileRequestBody2(
    val file: File,
    val mediaType: MediaType?,
    val onProgress: (Float) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long = file.length()

    /**
     * One-shot bodies are not replayed by OkHttp, so a failed upload is not retransmitted.
     */
    override fun isOneShot(): Boolean = true

    override fun writeTo(sink: BufferedSink) {
        val total = file.length()
        val written = Ref.LongRef()
        val source = file.source()
        val progressSink =
            ProgressSink(
                sink,
                written,
                total,
                this,
                1,
            ).buffer()
        // The flush pushes the buffered tail through the progress sink, so the final bytes are
        // counted and reach the request sink.
        source.use { progressSink.writeAll(it) }
        progressSink.flush()
    }
}
