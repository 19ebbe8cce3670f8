/*
 * Handles a single no-argument click by branching on an integer kind: sixteen numbered kinds plus
 * a fallback, each casting the captured target and argument to the types that kind expects. Most
 * kinds either write a value into a Compose MutableState or pass a value, or one of its fields, to
 * a captured callback. Two kinds navigate through a NavHostController. Any kind without its own
 * branch runs the HTTP/2 reading loop, so kind and both captured values must be paired correctly;
 * a mismatch fails with ClassCastException when the click fires, not when the object is built.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.DigitalHumanGroup
import co.quanotro.hifly.ui.agent.bean.ProjectDetail
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup
import co.quanotro.hifly.ui.assets.bean.DigitalHumanGroupItem
import co.quanotro.hifly.ui.assets.bean.DigitalHumanItem
import co.quanotro.hifly.ui.livev2.bean.LiveV2DecorationStyle
import co.quanotro.hifly.ui.livev2.bean.LiveV2RecommendVideo
import co.quanotro.hifly.ui.livev2.bean.LiveV2Segment
import co.quanotro.hifly.ui.livev2.bean.LiveV2SegmentType
import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice
import co.quanotro.hifly.ui.work.api.CoverTemplate
import app.textsearch.StringUtils2
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Reader
import java.io.IOException
import java.net.URLEncoder

// Runs one of several callbacks, chosen by [kind], on the captured [target] and [argument].
class ClickAction(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The cast only checks for MutableState, because the Boolean type parameter is
                // erased; the flag is set to false first, then the response_error text goes to
                // StringUtils2.show.
                val visible = argument as MutableState<Boolean>
                val ctx = target as Context
                visible.value = false
                StringUtils2.show(ctx, ctx.getString(R.string.response_error))
            }

            1 -> {
                // Forwards the argument unchanged; kinds 4, 8, 9 and 15 follow the same pattern
                // with other argument types.
                @Suppress("UNCHECKED_CAST") val updater = target as (String) -> Unit
                val keyToRemove = argument as String
                updater(keyToRemove)
            }

            2 -> {
                val state = argument as MutableState<String>
                val value = target as String
                state.value = value
            }

            3 -> {
                val state = argument as MutableState<DigitalHumanGroup?>
                val newVal = target as DigitalHumanGroup
                state.value = newVal
            }

            4 -> {
                @Suppress("UNCHECKED_CAST") val f = target as (ProjectLayer) -> Unit
                val l = argument as ProjectLayer
                f(l)
            }

            5 -> {
                val state = argument as MutableState<TtsVoiceGroup?>
                val newVal = target as TtsVoiceGroup
                state.value = newVal
            }

            6 -> {
                val item = target as DigitalHumanGroupItem
                val action = argument as NavHostController
                // Encoding stops spaces and slashes in the title from splitting the route, and a
                // null title becomes an empty segment: id 7 with title "Team A/B" navigates to
                // DigitalHumanGroupDetailPage/7/Team+A%2FB.
                val safeTitle = URLEncoder.encode(item.title ?: "", "UTF-8")
                action.navigate(
                    "DigitalHumanGroupDetailPage/${item.id}/$safeTitle"
                )
            }

            7 -> {
                val item = target as DigitalHumanItem
                val state = argument as MutableState<DigitalHumanItem?>
                // Only an item whose status equals 2 becomes the selection; for any other status
                // the click does nothing.
                if (item.status == 2) {
                    state.value = item
                }
            }

            8 -> {
                @Suppress("UNCHECKED_CAST") val f = target as (LiveV2RecommendVideo) -> Unit
                val value = argument as LiveV2RecommendVideo
                f(value)
            }

            9 -> {
                @Suppress("UNCHECKED_CAST") val f = target as (LiveV2Voice) -> Unit
                val v = argument as LiveV2Voice
                f(v)
            }

            10 -> {
                @Suppress("UNCHECKED_CAST") val f = target as (String) -> Unit
                val seg = argument as LiveV2Segment
                // The callback receives only the segment id, not the segment itself.
                f(seg.id)
            }
            11 -> {
                val seg = target as LiveV2Segment
                // Deleted segments and segments of other types are ignored, leaving the current
                // selection unchanged.
                if (seg.type == LiveV2SegmentType.Sentence && !seg.deleted) {
                    val state = argument as MutableState<LiveV2Segment?>
                    state.value = seg
                }
            }
            12 -> {
                @Suppress("UNCHECKED_CAST") val f = target as (String) -> Unit
                val value = argument as LiveV2DecorationStyle
                // Only the style's id is passed on.
                f(value.id)
            }
            13 -> {
                val state = argument as MutableState<String?>
                val item = target as ProjectDetail
                // Toggles the selection: with state "a", clicking project "a" clears it to null,
                // while clicking project "b" sets it to "b".
                state.value = if (state.value == item.id) null else item.id
            }
            14 -> {
                val action = argument as NavHostController
                val item = target as ProjectDetail

                // A missing spec or dimension defaults to 1080 wide and 1920 tall, which gives
                // "9x16". A 1920 by 1080 canvas gives "16x9", and so does a square one, because
                // the comparison is >=.
                val orientation = if ((item.spec?.canvas_width
                        ?: 1080) >= (item.spec?.canvas_height ?: 1920)
                ) "16x9" else "9x16"
                val pid = item.id
                // Without a project id neither the saved-state value nor the navigation happens.
                if (pid != null) {
                    // The source tag goes on the entry being left, before navigate pushes the new
                    // one; if there is no current entry the safe calls skip the write, but
                    // navigation still happens.
                    action.currentBackStackEntry?.savedStateHandle?.set(
                        "analytics_project_source",
                        "my_project"
                    )
                    action.navigate(
                        "SceneListPage/$orientation/$pid"
                    )
                }
            }
            15 -> {
                @Suppress("UNCHECKED_CAST") val f = target as (CoverTemplate) -> Unit
                val tpl = argument as CoverTemplate
                f(tpl)
            }
            else -> {
                // Reads HTTP/2 frames until the stream ends, then closes the connection with the outcome.
                val frame = argument as Http2Connection
                val peer = target as Http2Reader
                // Both codes start as INTERNAL_ERROR, so an exception other than IOException still
                // closes the connection with that code as it propagates.
                var err = ErrorCode.INTERNAL_ERROR
                var streamErr = ErrorCode.INTERNAL_ERROR
                var exc: IOException? = null
                try {
                    // The first frame is read with the flag true and must succeed; a false result
                    // becomes an IOException and is handled like any read failure.
                    if (!peer.nextFrame(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    while (peer.nextFrame(false, this)) {
                    }
                    // Reached only when nextFrame returns false, ending the loop without an
                    // exception.
                    err = ErrorCode.NO_ERROR
                    streamErr = ErrorCode.CANCEL
                } catch (e: IOException) {
                    exc = e
                    // Any IOException, including a missing preface, closes with PROTOCOL_ERROR on
                    // both codes and hands the exception to close.
                    err = ErrorCode.PROTOCOL_ERROR
                    streamErr = ErrorCode.PROTOCOL_ERROR
                } finally {
                    // In every outcome the connection is closed first with the recorded codes and
                    // exception, then the reader is closed quietly.
                    frame.close(err, streamErr, exc)
                    peer.closeQuietly()
                }
            }
        }
    }
}
