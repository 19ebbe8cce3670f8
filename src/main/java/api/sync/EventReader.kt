/*
 * Turns an InputStream into one PostHogEvent by reading it as UTF-8 text through the serializer
 * reached from the owner's voiceGroupPanel(). Both arityFlag branches do the same work, so the
 * flag does not change the result.
 */
package api.sync

import com.google.gson.reflect.TypeToken
import com.posthog.PostHogEvent
import core.SyncApi
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

internal class EventReader(
    private val owner: SyncApi,
    private val arityFlag: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (arityFlag) {
        0 -> {
            val stream = p1 as InputStream
            val ownerIns: SyncApi =
                this.owner
            val inputStream: InputStream =
                stream
            // The buffer holds 8192 chars. The reader is not closed here, so the stream stays open
            // and closing it is left to the caller.
            val bufferedReader: BufferedReader =
                BufferedReader(
                    InputStreamReader(inputStream, Charsets.UTF_8),
                    8192,
                )
            val userFactory =
                ownerIns.voiceGroupPanel().serializer
            // The TypeToken gives the serializer the full PostHogEvent type. A null from read
            // passes through the nullable cast below, so callers must handle a null event.
            val event: Any? =
                userFactory.read(
                    bufferedReader,
                    object : TypeToken<PostHogEvent>() {}.type,
                )
            event as PostHogEvent?
        }
        else -> {
            val stream = p1 as InputStream
            val ownerIns: SyncApi =
                this.owner
            val inputStream: InputStream =
                stream
            val bufferedReader: BufferedReader =
                BufferedReader(
                    InputStreamReader(inputStream, Charsets.UTF_8),
                    8192,
                )
            val userFactory =
                ownerIns.voiceGroupPanel().serializer
            val event: Any? =
                userFactory.read(
                    bufferedReader,
                    object : TypeToken<PostHogEvent>() {}.type,
                )
            event as PostHogEvent?
        }
    }
}
