package co.quanotro.hifly.ui.agent

// Counts written bytes and reports the upload progress in percent to the request body.
class ProgressSink(
    delegate: za.i_2,
    @JvmField val bytesWritten: kotlin.jvm.internal.Ref.LongRef,
    @JvmField val contentLength: Long,
    @JvmField val target: ga.i0_2,
    @JvmField val kind: Int
) : za.q_2(delegate) {
    override fun J(source: za.h_2, byteCount: Long) {
        // Bytes are counted only after the delegate write returns, so a write that throws is never
        // counted.
        super.J(source, byteCount)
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
            0 -> { (target as ProgressFileRequestBody).handler.post(C.u_2(target, percent, 5)) }
            1 -> { (target as ProgressFileRequestBody2).onProgress.invoke(percent) }
            2 -> { (target as ProgressFileRequestBody3).mainHandler.post(C.u_2(target, percent, 6)) }
            3 -> { (target as FileRequestBody).handler.post(C.u_2(target, percent, 7)) }
            else -> { (target as ProgressRequestBody).handler.post(C.u_2(target, percent, 8)) }
        }
    }
}
