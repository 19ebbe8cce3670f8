/*
 * Packs many unrelated one-argument callbacks into a single function class. An integer kind picks
 * a branch of invoke, and two untyped captures hold that branch's state, cast to the types the
 * branch expects. The branches build and upload a log payload, stream JSON request bodies, write
 * to the database, cancel a posted runnable, and handle UI work for transitions, drawing,
 * gestures, lazy grids, text fields and link styling. Kind 0 builds a payload and then creates a
 * kind 1 instance to write it, so those two branches work as a pair. A capture of the wrong type
 * fails with ClassCastException only when invoke runs, not at construction.
 */
package api.sync

import androidx.compose.animation.core.F0_2
import androidx.compose.animation.core.I0_2
import androidx.compose.animation.core.K0_2
import androidx.compose.animation.core.L0_2
import androidx.compose.animation.core.M0_2
import androidx.compose.foundation.gestures.Q1_2
import androidx.compose.foundation.gestures.h1_2
import androidx.compose.foundation.gestures.k1_2
import androidx.compose.foundation.text.e1_2
import androidx.compose.material3.q4_2
import androidx.compose.runtime.E1_2
import androidx.compose.runtime.o1_2
import androidx.compose.runtime.q1_2
import androidx.compose.runtime.u1_2

import com.posthog.internal.PostHogBatchEvent
import com.posthog.internal.PostHogFlagsRequest

import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.Charset

import app.work.TaskRunnable
import app.download.RecordDao
import app.download.TaskDao
import app.download2.RecordEntity
import app.download2.TaskEntity

/**
 * The kind must match the branch the captures were built for. Any kind outside 0 to 28 falls into
 * the last branch, which the three-argument text constructor uses with kind 29.
 */
class LambdaDispatcher(
    val kind: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : (Any?) -> Any? {
    /**
     * Builds a kind 1 writer for the given map. The url argument is accepted but not stored, so
     * only the api and map reach invoke.
     */
    constructor(api: ApiType, map: Map<*, *>, url: String) : this(1, api, map)

    /**
     * Stores only the range and holder for the link-styling branch. The e1_2 argument is not kept.
     */
    constructor(state: e1_2, range: e1.h_2, holder: androidx.compose.foundation.text.p0_2) : this(29, range, holder)

    /**
     * The captures are stored as api first and event second, the reverse of the parameter order;
     * kind 2 casts them back in that order.
     */
    constructor(event: PostHogBatchEvent, api: ApiType, url: String) : this(2, api, event)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (this.kind) {
            // The parameter is a batch of log records. The branch turns them into an
            // OpenTelemetry-style logs JSON tree and uploads it.
            0 -> {
                val api = this.firstCapture as ApiType
                val lazyAttributes = this.secondCapture as Lazy<*>
                val records = o as List<G8.b_2>
                val resourceAttributes = lazyAttributes.value as Map<String, Any?>
                val config = api.a_5
                val sdkName = config.y
                val sdkVersion = config.z

                // Resource attributes are copied first and the SDK name and version are put
                // afterwards. If the lazy map already holds either telemetry key, the SDK values
                // replace it.
                val resource = LinkedHashMap<String, Any?>()
                resource.putAll(resourceAttributes)
                resource.put("telemetry.sdk.name", sdkName)
                resource.put("telemetry.sdk.version", sdkVersion)

                val logRecords = ArrayList<Any?>(records.size)
                for (record in records) {
                    val severity = record.b
                    val featureFlags = record.j
                    // A LinkedHashMap keeps insertion order, so context attributes come before the
                    // record's own attributes in the output.
                    val attributes = LinkedHashMap<String, Any?>()

                    val distinctId = record.g
                    if (distinctId != null) {
                        attributes.put("posthogDistinctId", distinctId)
                    }
                    val sessionId = record.h
                    if (sessionId != null) {
                        attributes.put("sessionId", sessionId)
                    }
                    val screenName = record.i
                    if (screenName != null) {
                        attributes.put("screen.name", screenName)
                    }
                    val appState = record.k
                    if (appState != null) {
                        attributes.put("app.state", appState)
                    }
                    // An empty flag collection is left out instead of being written as an empty
                    // value.
                    if (featureFlags.isNotEmpty()) {
                        attributes.put("feature_flags", featureFlags)
                    }
                    // Copied after the context fields, so a record attribute with the same key
                    // wins. For example, a "sessionId" entry in record.c replaces the value taken
                    // from record.h.
                    attributes.putAll(record.c)

                    val logRecord = LinkedHashMap<String, Any?>()
                    logRecord.put("timeUnixNano", record.l)
                    logRecord.put("observedTimeUnixNano", record.m)
                    logRecord.put("severityNumber", severity.a())
                    logRecord.put("severityText", severity.b())
                    val body = record.a
                    logRecord.put("body", mapOf(Pair("stringValue", body)))
                    // The attributes key is written only when at least one attribute exists. A
                    // record with no context and no own attributes has no "attributes" entry at
                    // all.
                    if (!attributes.isEmpty()) {
                        logRecord.put("attributes", E8.a_2.c(attributes))
                    }
                    val traceId = record.d
                    if (traceId != null) {
                        logRecord.put("traceId", traceId)
                    }
                    val spanId = record.e
                    if (spanId != null) {
                        logRecord.put("spanId", spanId)
                    }
                    val flags = record.f
                    if (flags != null) {
                        // The flags value is converted to Int before it is put into the map, and
                        // it is omitted when null.
                        logRecord.put("flags", flags.toInt())
                    }
                    logRecords.add(logRecord)
                }

                val resourceAttributeList = E8.a_2.c(resource)
                val resourceMap = mapOf(Pair("attributes", resourceAttributeList))
                val scopeMap = mapOf(Pair("name", sdkName), Pair("version", sdkVersion))
                // Each level is wrapped through k9.a_2.G, giving one resource entry holding one
                // scope entry that holds every record of this batch.
                val scopeLogs = k9.a_2.G(mapOf(Pair("scope", scopeMap), Pair("logRecords", logRecords)))
                val resourceLogs = k9.a_2.G(mapOf(Pair("resource", resourceMap), Pair("scopeLogs", scopeLogs)))
                val payload = mapOf(Pair("resourceLogs", resourceLogs))
                // The project token from config.t is sent as a query parameter instead of in the
                // body.
                val url = api.f() + "/i/v1/logs?token=" + config.t
                // The request body is not serialized here. A kind 1 dispatcher over the same
                // payload is handed to api.g, and the result of that call is passed to api.d.
                api.d(api.g(url, LambdaDispatcher(api, payload, url)))
                return Unit
            }
            // Writes the captured map to the stream the caller supplies, as UTF-8 through an 8 KB
            // buffer.
            1 -> {
                val api = this.firstCapture as ApiType
                val map = this.secondCapture as Map<*, *>
                val stream = o as OutputStream
                val serializer = api.a_5.b()
                val charset: Charset = Charsets.UTF_8
                val writer = OutputStreamWriter(stream, charset)
                val bufferedWriter: Writer = BufferedWriter(writer, 8192)
                serializer.a.l(map, K_2().b, bufferedWriter)
                // Without this flush, any characters still in the buffer would never reach the
                // stream. The stream itself is not closed here, so closing it stays with the
                // caller.
                bufferedWriter.flush()
                return Unit
            }
            // Same streaming pattern as kind 1, but for a batch event.
            2 -> {
                val event = this.secondCapture as PostHogBatchEvent
                val api = this.firstCapture as ApiType
                val stream = o as OutputStream
                // The sent time is stamped just before serialization, so it reflects when the body
                // is written rather than when the batch was created.
                event.setSentAt(api.a_5.I.c())
                val serializer = api.a_5.b()
                val charset: Charset = Charsets.UTF_8
                val writer = OutputStreamWriter(stream, charset)
                val bufferedWriter: Writer = BufferedWriter(writer, 8192)
                serializer.a.l(event, E_2().b, bufferedWriter)
                bufferedWriter.flush()
                return Unit
            }
            // Same streaming pattern for a list, serialized with the L_2 descriptor.
            3 -> {
                val api = this.firstCapture as ApiType
                val list = this.secondCapture as List<*>
                val stream = o as OutputStream
                val serializer = api.a_5.b()
                val charset: Charset = Charsets.UTF_8
                val writer = OutputStreamWriter(stream, charset)
                val bufferedWriter: Writer = BufferedWriter(writer, 8192)
                serializer.a.l(list, L_2().b, bufferedWriter)
                bufferedWriter.flush()
                return Unit
            }
            // Same streaming pattern for a flags request, serialized with the G_2 descriptor.
            4 -> {
                val api = this.firstCapture as ApiType
                val request = this.secondCapture as PostHogFlagsRequest
                val stream = o as OutputStream
                val serializer = api.a_5.b()
                val charset: Charset = Charsets.UTF_8
                val writer = OutputStreamWriter(stream, charset)
                val bufferedWriter: Writer = BufferedWriter(writer, 8192)
                serializer.a.l(request, G_2().b, bufferedWriter)
                bufferedWriter.flush()
                return Unit
            }
            // Passes the connection and the record entity to the DAO's adapter. Kind 7 does the
            // same for task entities.
            5 -> {
                val dao = this.firstCapture as RecordDao
                val entity = this.secondCapture as RecordEntity
                val connection = o as z2.b_2
                dao.entityAdapter.F(connection, entity)
                return Unit
            }
            6 -> {
                val md5 = this.firstCapture as String
                val id = this.secondCapture as String
                val connection = o as z2.b_2
                // Both parameters are bound by 1-based position: first the md5 value, then the
                // task id.
                val statement = connection.t0("UPDATE download_tasks SET md5FromServer = ? WHERE id = ?")
                try {
                    statement.y(1, md5)
                    statement.y(2, id)
                    statement.o0()
                } finally {
                    statement.close()
                }
                return Unit
            }
            7 -> {
                val dao = this.firstCapture as TaskDao
                val task = this.secondCapture as TaskEntity
                val connection = o as z2.b_2
                dao.entityAdapter.F(connection, task)
                return Unit
            }
            // Removes the captured runnable from context.b. It behaves the same whether the
            // Throwable argument is null or not.
            8 -> {
                val context = this.firstCapture as Z9.d_2
                val runnable = this.secondCapture as TaskRunnable
                val error = o as Throwable?
                context.b.removeCallbacks(runnable)
                return Unit
            }
            // Adds the item to the owner, sets the owner's state to true, then returns a K0.c_2
            // object tagged 1 that holds the same owner and item.
            9 -> {
                val owner = this.firstCapture as androidx.compose.animation.core.P_2
                val item = this.secondCapture as androidx.compose.animation.core.L_2
                val scope = o as androidx.compose.runtime.Q_2
                owner.a.b(item)
                val state: androidx.compose.runtime.q0_2 = owner.b
                val flag = java.lang.Boolean.TRUE
                (state as u1_2).value = flag
                return K0.c_2(1, owner, item)
            }
            10 -> {
                val coroutineScope = this.firstCapture as kotlinx.coroutines.z_2
                val transition = this.secondCapture as M0_2
                val scope = o as androidx.compose.runtime.Q_2
                // Launches the K0_2 block for the transition in the captured coroutine scope with
                // the UNDISPATCHED start mode.
                kotlinx.coroutines.D_2.v(coroutineScope, null, kotlinx.coroutines.B_2.UNDISPATCHED, K0_2(transition, null), 1)
                return L0_2(0)
            }
            11 -> {
                val parent = this.firstCapture as M0_2
                val child = this.secondCapture as M0_2
                val scope = o as androidx.compose.runtime.Q_2
                // Registers the child transition in the parent's list before returning a K0.c_2
                // object tagged 2 for the same pair.
                parent.j.add(child)
                return K0.c_2(2, parent, child)
            }
            12 -> {
                val transition = this.secondCapture.let { this.firstCapture as M0_2 }
                val animation = this.secondCapture as F0_2
                val scope = o as androidx.compose.runtime.Q_2
                return K0.c_2(3, transition, animation)
            }
            13 -> {
                val transition = this.firstCapture as M0_2
                val animation = this.secondCapture as I0_2
                val scope = o as androidx.compose.runtime.Q_2
                // Adds the animation to the transition's collection. The returned object is tagged
                // 4, a separate tag from kinds 9, 11 and 12.
                transition.i.add(animation)
                return K0.c_2(4, transition, animation)
            }
            14 -> {
                val path = this.firstCapture as androidx.compose.ui.graphics.i_2
                val brush = this.secondCapture as androidx.compose.ui.graphics.u_2
                val drawScope = o as androidx.compose.ui.node.e0_2
                // drawScope.a() runs before the path is drawn with the brush. Kind 15 follows the
                // same steps but draws the outline's path.
                drawScope.a()
                O0.f_2.C(drawScope, path, brush, 0.0f, null, 60)
                return Unit
            }
            15 -> {
                val outline = this.firstCapture as androidx.compose.ui.graphics.a0
                val brush = this.secondCapture as androidx.compose.ui.graphics.u_2
                val drawScope = o as androidx.compose.ui.node.e0_2
                drawScope.a()
                O0.f_2.C(drawScope, outline.a, brush, 0.0f, null, 60)
                return Unit
            }
            16 -> {
                val source = this.firstCapture as androidx.compose.foundation.interaction.l_2
                val interaction = this.secondCapture as androidx.compose.foundation.interaction.j
                val error = o as Throwable?
                (source as androidx.compose.foundation.interaction.m_2).b(interaction)
                return Unit
            }
            17 -> {
                val owner = this.firstCapture as androidx.compose.foundation.gestures.b_2
                val request = this.secondCapture as androidx.compose.foundation.gestures.h_2
                val error = o as Throwable?
                owner.a.j(request)
                return Unit
            }
            18 -> {
                val target = this.firstCapture as androidx.compose.foundation.gestures.n_2
                val node = this.secondCapture as androidx.compose.foundation.gestures.c0_2
                // The packed offset is multiplied by -1 when node.E is set, which flips the drag
                // direction, and by 1 otherwise.
                val offset = N0.e_2.i((o as androidx.compose.foundation.gestures.w_2).a, if (node.E) -1.0f else 1.0f)
                val orientation = node.A
                androidx.compose.foundation.gestures.Y_2.a
                // Takes one float out of the packed Long: the low 32 bits for vertical, the high
                // 32 bits otherwise. For example, 0x3F800000_40000000 gives 2.0f when vertical and
                // 1.0f when horizontal.
                val delta = java.lang.Float.intBitsToFloat(
                    (if (orientation == androidx.compose.foundation.gestures.B0.Vertical) offset and 0xFFFFFFFF else offset shr 32).toInt(),
                )
                // target.a chooses how the delta is applied: 0 calls a lambda, 1 calls q4_2.b, and
                // any other value drives an anchored state.
                when (target.a) {
                    0 -> {
                        (target.b as androidx.compose.foundation.gestures.o_2).a.invoke(delta)
                    }
                    1 -> {
                        (target.b as q4_2).b(delta)
                    }
                    else -> {
                        val anchored = target.b as androidx.compose.material3.internal.G_2
                        val dragScope = anchored.n
                        // The anchored state turns the raw delta into a new offset. That offset is
                        // stored in owner.j, and owner.k is reset to 0.
                        val newOffset = anchored.f(delta)
                        val owner = dragScope.a
                        (owner.j as o1_2).j(newOffset)
                        (owner.k as o1_2).j(0.0f)
                    }
                }
                return Unit
            }
            19 -> {
                val dispatcher = this.firstCapture as h1_2
                val scrollNode = this.secondCapture as k1_2
                val velocity = (o as androidx.compose.foundation.gestures.w_2).a
                // Keeps the velocity along the node's own axis: horizontal nodes and all other
                // orientations call N0.e_2.a with different last arguments.
                val available = if (scrollNode.d == androidx.compose.foundation.gestures.B0.Horizontal) {
                    N0.e_2.a(velocity, 0.0f, 1)
                } else {
                    N0.e_2.a(velocity, 0.0f, 2)
                }
                dispatcher.a(1, available)
                return Unit
            }
            20 -> {
                val scrollState = this.firstCapture as Q1_2
                val onDelta = this.secondCapture as (Any?) -> Any?
                (o as Long).toLong()
                // Reads the pending delta and zeroes it before the callback runs. A value added
                // during the callback then stays for the next frame instead of being lost. For
                // example, e = 3.5 sends 3.5 to the callback and leaves e at 0.
                val pending = scrollState.e
                scrollState.e = 0.0f
                onDelta.invoke(pending)
                return Unit
            }
            21 -> {
                val spanProvider = this.firstCapture as androidx.compose.foundation.lazy.grid.A_2
                val lineProvider: androidx.compose.foundation.lazy.grid.t_2 = this.secondCapture as androidx.compose.foundation.lazy.grid.m_2
                // Looks up grid line o. Item indices start at line.a, and each span's start column
                // is the sum of the spans before it.
                val line = spanProvider.b(o as Int)
                var index = line.a
                val spans = line.b
                val size = spans.size
                val list = ArrayList<Any?>(size)
                val spanCount = spans.size
                var start = 0
                var position = 0
                // For example, line.a = 10 and spans [2, 1, 1] give (10, cells 0 to 2), (11, cells
                // 2 to 3) and (12, cells 3 to 4), each with its own constraints.
                while (position < spanCount) {
                    val span = (spans[position] as androidx.compose.foundation.lazy.grid.b_2).a.toInt()
                    val itemIndex = index
                    val constraints = lineProvider.a(start, span)
                    val boxed = p1.b_2(constraints)
                    list.add(Pair(itemIndex, boxed))
                    index++
                    start += span
                    position++
                }
                return list
            }
            22 -> {
                val lineProvider: androidx.compose.foundation.lazy.grid.t_2 = this.firstCapture as androidx.compose.foundation.lazy.grid.m_2
                val itemProvider: androidx.compose.foundation.lazy.grid.r_2 = this.secondCapture as androidx.compose.foundation.lazy.grid.l_2
                val intValue = (o as Int).toInt()
                val spanProvider = lineProvider.e
                val total = spanProvider.i
                val span = spanProvider.e(intValue)
                // Measures a single item with its own span width starting at column 0. It is not
                // placed within a line.
                return itemProvider.c(intValue, lineProvider.a(0, span), 0, span, itemProvider.d)
            }
            23 -> {
                val holder = this.firstCapture as androidx.compose.foundation.lazy.layout.A0
                val scope = o as androidx.compose.runtime.Q_2
                // Passes the second capture to holder.c.i before returning a K0.c_2 object tagged
                // 5.
                holder.c.i(this.secondCapture)
                return K0.c_2(5, holder, this.secondCapture)
            }
            24 -> {
                val registry = this.firstCapture as L0.i_2
                val parent = this.secondCapture as L0.d_2
                val restored = o as Map<*, *>
                // Builds a new A0 holder from the registry, the restored map supplied as the
                // argument and the parent.
                return androidx.compose.foundation.lazy.layout.A0(registry, restored, parent)
            }
            25 -> {
                val state: E1_2 = this.firstCapture as androidx.compose.runtime.q0_2
                val list = this.secondCapture as ArrayList<*>
                val placementScope = o as androidx.compose.ui.layout.l0_2
                val placer = androidx.compose.foundation.pager.v_2(list, 0)
                // The placement scope's flag is true only while the pager placer runs and is reset
                // to false afterwards. If the placer throws, the flag stays true.
                placementScope.a = true
                placer.invoke(placementScope)
                placementScope.a = false
                state.value
                return Unit
            }
            26 -> {
                val current = this.firstCapture as androidx.compose.ui.text.input.J
                val onValueChange = this.secondCapture as (Any?) -> Any?
                val updated = o as androidx.compose.ui.text.input.J
                // The callback fires only for a value that differs from the current one, so an
                // equal value causes no update.
                if (current != updated) {
                    onValueChange.invoke(updated)
                }
                return Unit
            }
            27 -> {
                val measurables = this.firstCapture as List<*>
                val textScope = this.secondCapture as androidx.compose.foundation.text.q0_2
                val placementScope = o as androidx.compose.ui.layout.l0_2
                val placeables = androidx.compose.foundation.text.i0_2.m(measurables, textScope.b as () -> Any?)
                // If the mapping returns null, nothing is placed. A null position provider places
                // that item at packed position 0L.
                if (placeables != null) {
                    val size = placeables.size
                    var index = 0
                    while (index < size) {
                        val entry = placeables[index] as Pair<*, *>
                        val placeable = entry.first as androidx.compose.ui.layout.m0_2
                        val positionProvider = entry.second as (() -> Any?)?
                        val position: Long =
                            if (positionProvider != null) {
                                (positionProvider.invoke() as p1.o_2).a
                            } else {
                                0L
                            }
                        androidx.compose.ui.layout.l0_2.h(placementScope, placeable, position)
                        index++
                    }
                }
                return Unit
            }
            28 -> {
                val state = this.firstCapture as androidx.compose.runtime.q0_2
                val source = this.secondCapture as androidx.compose.foundation.interaction.l_2
                val scope = o as androidx.compose.runtime.Q_2
                return K0.c_2(6, state, source)
            }
            else -> {
                val range = this.firstCapture as e1.h_2
                val flagsState = (this.secondCapture as androidx.compose.foundation.text.p0_2).b
                val layoutState = o as androidx.compose.foundation.text.y0_2

                // Starts from the link's first style. Each selected later level is then merged
                // onto the result in order.
                val link = range.a as e1.s_2
                val linkStyles = link.b()
                val baseStyle: e1.Q_2? = if (linkStyles != null) linkStyles.a else null

                // Each set bit in the state's flags merges one more style on top of the previous one.
                val firstStyles = if ((((flagsState as q1_2).i() and 1) != 0)) link.b() else null
                val firstLevel: e1.Q_2? = if (firstStyles != null) firstStyles.b else null

                // With flags 5, bits 1 and 4 are set: the first level is merged onto the base, the
                // second level stays null so it only carries the merge forward, and the third
                // level is merged last.
                val mergedFirst: e1.Q_2? = if (baseStyle != null) baseStyle.c(firstLevel) else firstLevel

                val secondStyles = if ((flagsState.i() and 2) != 0) link.b() else null
                var secondLevel: e1.Q_2? = if (secondStyles != null) secondStyles.c else null
                if (mergedFirst != null) {
                    secondLevel = mergedFirst.c(secondLevel)
                }

                var thirdLevel: e1.Q_2? = null
                if ((flagsState.i() and 4) != 0) {
                    val thirdStyles = link.b()
                    if (thirdStyles != null) {
                        thirdLevel = thirdStyles.d
                    }
                }
                val finalStyle = if (secondLevel != null) secondLevel.c(thirdLevel) else thirdLevel

                val ref = kotlin.jvm.internal.t_2()
                val text = layoutState.a
                // Every item of the text's builder is mapped with the final style and the captured
                // range, then written back with the mapped start, end and tag.
                val mapper = K0.a_2(ref, range, finalStyle, 8)
                val builder = e1.f_2(text)
                val items = builder.c
                val size = items.size
                var index = 0
                while (index < size) {
                    val mapped = mapper.invoke((items[index] as e1.e_2).a(Int.MIN_VALUE)) as e1.h_2
                    val item = mapped.a
                    val start = mapped.b
                    val end = mapped.c
                    val tag = mapped.d
                    items[index] = e1.e_2(item, tag, start, end)
                    index++
                }
                // The rebuilt text replaces layoutState.b only after every item has been
                // rewritten.
                layoutState.b = builder.f()

                return Unit
            }
        }
    }
}
