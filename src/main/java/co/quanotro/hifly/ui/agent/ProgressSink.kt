package co.quanotro.hifly.ui.agent

import okhttp3.RequestBody
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

// Counts written bytes and reports the upload progress in percent to the request body.
class ProgressSink(
    delegate: Sink,
    @JvmField val bytesWritten: kotlin.jvm.internal.Ref.LongRef,
    @JvmField val contentLength: Long,
    @JvmField val target: RequestBody,
    @JvmField val kind: Int
) : ForwardingSink(delegate) {
    override fun write(source: Buffer, byteCount: Long) {
        // Bytes are counted only after the delegate write returns, so a write that throws is never
        // counted.
        super.write(source, byteCount)
        bytesWritten.element += byteCount
        val total = contentLength
        val percent = when (kind) {
            // Multiplying before dividing keeps integer precision, so 512 of 2048 bytes gives 25.
            // When the length is zero or unknown, every kind except 1 reports nothing, and kind 1
            // reports 0.
            0 -> { if (total > 0) ((bytesWritten.element * 100) / total).toInt() else return }
            1 -> if (total > 0) ((bytesWritten.element * 100) / total).toInt() else 0
            2 -> { if (total > 0) ((bytesWritten.element * 100) / total).toInt() else return }
            3 -> { if (total > 0) ((bytesWritten.element * 100) / total).toInt() else return }
            else -> { if (total > 0) ((bytesWritten.element * 100) / total).toInt() else return }
        }
        when (kind) {
            // target must match kind or the cast fails. Kind 1 calls onProgress on the writing
            // thread, and all other kinds post to a handler.
            // The Float callbacks take the fraction sent (0..1), the others the percent.
            0 -> { (target as ProgressFileRequestBody).let { t -> t.handler.post { t.onProgress(percent) } } }
            1 -> { (target as ProgressFileRequestBody2).onProgress.invoke(percent / 100f) }
            2 -> { (target as ProgressFileRequestBody3).let { t -> t.mainHandler.post { t.onProgress(percent) } } }
            3 -> { (target as FileRequestBody).let { t -> t.handler.post { t.onProgress(percent / 100f) } } }
            else -> { (target as ProgressRequestBody).let { t -> t.handler.post { t.onProgress(percent.toLong()) } } }
        }
    }
}
