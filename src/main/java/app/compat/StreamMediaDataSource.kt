/*
 * Adapts either a SeekableSource or a ByteBuffer to Android's MediaDataSource. The constructor
 * that is used fixes kind: 0 for the source and 1 for the buffer. getSize, readAt and close each
 * switch on kind and cast source to match.
 */
package app.compat

import android.media.MediaDataSource
import java.nio.ByteBuffer
import kotlin.concurrent.withLock
import storage.SeekableSource

class StreamMediaDataSource private constructor(
    val kind: Int,
    val source: Any,
) : MediaDataSource() {
    constructor(b: SeekableSource) : this(0, b)

    constructor(buffer: ByteBuffer) : this(1, buffer)

    override fun getSize(): Long =
        when (kind) {
            0 -> (source as SeekableSource).size()
            else -> (source as ByteBuffer).limit().toLong()
        }

    override fun readAt(
        pos: Long,
        b: ByteArray,
        off: Int,
        len: Int,
    ): Int =
        when (kind) {
            0 -> {
                (source as SeekableSource)
                    .apply {
                        // The closed flag is checked under the source's lock before reading, so a
                        // read after close throws IllegalStateException instead of reaching read.
                        lock.withLock { if (closed) throw IllegalStateException("closed") }
                    }.read(pos, b, off, len)
            }
            else -> {
                val buffer = source as ByteBuffer
                // Returning -1 at or past the limit is MediaDataSource's end-of-stream signal.
                if (pos >= buffer.limit()) {
                    -1
                } else {
                    val readIndex = pos.toInt()
                    // Moving the buffer's own position makes reads stateful, so concurrent readAt
                    // calls on one buffer would share that position.
                    buffer.position(readIndex)
                    // Reads are clipped to what remains. With limit 100, pos 90 and len 32,
                    // readSize is 10.
                    val readSize = len.coerceAtMost(buffer.remaining())
                    buffer.get(b, off, readSize)
                    readSize
                }
            }
        }

    override fun close() =
        when (kind) {
            0 -> (source as SeekableSource).close()
            else -> reset()
        }

    private fun reset() = Unit
}
