/*
 * Writes one PostHogEvent to an OutputStream as UTF-8 text through the serializer reached from the
 * owner's voiceGroupPanel(); both arityFlag branches are identical.
 */
package api.sync

import com.google.gson.reflect.TypeToken
import com.posthog.PostHogEvent
import core.SyncApi
import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter

internal class EventWriter(
    private val owner: SyncApi,
    private val arityFlag: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? = when (arityFlag) {
        0 -> {
            val event = first as PostHogEvent; val stream = second as OutputStream
            val ownerIns: SyncApi =
                this.owner
            val outputStream: OutputStream =
                stream
            val bufferedWriter: BufferedWriter =
                BufferedWriter(
                    OutputStreamWriter(outputStream, Charsets.UTF_8),
                    8192,
                )

            // The TypeToken passes the declared PostHogEvent type to the serializer instead of
            // leaving it to the runtime class.
            ownerIns.voiceGroupPanel().serializer.write(
                event,
                object : TypeToken<PostHogEvent>() {}.type,
                bufferedWriter,
            )
            // The flush is required because the writer buffers up to 8192 chars and is never
            // closed here. Without it, the tail of the event could stay in memory and never reach
            // the stream. The stream itself is left open for the caller.
            bufferedWriter.flush()
        }
        else -> {
            val event = first as PostHogEvent; val stream = second as OutputStream
            val ownerIns: SyncApi =
                this.owner
            val outputStream: OutputStream =
                stream
            val bufferedWriter: BufferedWriter =
                BufferedWriter(
                    OutputStreamWriter(outputStream, Charsets.UTF_8),
                    8192,
                )

            ownerIns.voiceGroupPanel().serializer.write(
                event,
                object : TypeToken<PostHogEvent>() {}.type,
                bufferedWriter,
            )
            bufferedWriter.flush()
        }
    }
}
