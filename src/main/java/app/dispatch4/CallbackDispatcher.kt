/*
 * Bundles many unrelated single-argument callbacks into one function object: invoke switches on
 * kind and hands p1 to one private handler, which casts the three captured values and p1 to the
 * types it expects. The handlers cover statement-based queries over the download_chunks and
 * download_tasks tables, saveable-provider registration, scroll and fling handling, text-field
 * drawing and key commands, context-menu building, view-binding setup, scene-segment edits, and
 * media, audio and payment callbacks. Each handler depends on the constructor having stored the
 * captured values in the slots it reads, so a kind paired with the wrong values fails with
 * ClassCastException only when invoked. Several handlers mutate what they captured (Ref objects,
 * MutableState, lists), so that state is shared with whoever built the dispatcher.
 */
package app.dispatch4

import J0.h_2
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.Q1_2
import androidx.compose.foundation.gestures.T_2
import androidx.compose.foundation.gestures.h1_2
import androidx.compose.foundation.gestures.l_2
import androidx.compose.foundation.lazy.grid.g_2
import androidx.compose.foundation.lazy.grid.o_2
import androidx.compose.foundation.text.I0_2
import androidx.compose.foundation.text.M0_2
import androidx.compose.foundation.text.Z0_2
import androidx.compose.foundation.text.b1
import androidx.compose.foundation.text.e0_2
import androidx.compose.foundation.text.o0_2
import androidx.compose.foundation.text.selection.f0_2
import androidx.compose.foundation.text.selection.s0_2
import androidx.compose.foundation.text.selection.w0_2
import androidx.compose.foundation.text.selection.x0_2
import androidx.compose.foundation.text.selection.y0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.q1_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.u1_2
import androidx.compose.ui.graphics.v0_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.input.pointer.G_2
import androidx.compose.ui.input.pointer.d0_2
import androidx.compose.ui.node.x_2
import androidx.compose.ui.platform.e1_2
import androidx.compose.ui.text.input.J
import androidx.fragment.app.Fragment
import androidx.fragment.app.Z_2
import androidx.lifecycle.k0_2
import androidx.viewbinding.ViewBinding
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.ListItemAccessor
import co.quanotro.hifly.ui.agent.VoiceItemContent
import co.quanotro.hifly.ui.agent.bean.DigitalHuman
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.ui.agent.bean.ProjectScene
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.bean.ProjectTtsVoice
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.ui.assets.ComposableLambdaSwitch
import co.quanotro.hifly.ui.assets.UploadCallback
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.livev2.AudioFileUploadCoroutine
import co.quanotro.hifly.ui.livev2.LiveV2UiState
import co.quanotro.hifly.ui.livev2.LiveV2ViewModel
import co.quanotro.hifly.ui.livev2.bean.LiveV2ScriptSource
import co.quanotro.hifly.ui.user.bean.PaymentStatus
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.work.UploadPhotoAction
import co.quanotro.hifly.ui.work.api.CoverTemplate
import co.quanotro.hifly.utils.ToastThrottle
import coil3.network.k_2
import download.ChunkStatusConverter
import download.TaskConverters
import e1.g0_2
import e1.u_2
import app.download2.DownloadChunk
import app.download2.DownloadTask
import github.leavesczy.matisse.MediaResource
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.D_2
import kotlinx.coroutines.l0_2
import kotlinx.coroutines.z_2
import download.progress.DownloadStatus
import n1.E_2
import p1.A_2
import p2.I_2
import p2.j

/**
 * Single-argument callback that runs one of several handlers, chosen by [kind],
 * on the three values captured at construction.
 */
class CallbackDispatcher : (Any?) -> Any? {

    /**
     * Picks the handler in invoke: 0 through 28 each map to one handler, and any other value,
     * negatives included, falls through to selectCoverTemplate.
     */
    @JvmField
    val kind: Int

    /**
     * The three captured slots have no fixed meaning; each handler casts them to its own types, so
     * the kind decides how captured0, captured1 and captured2 are read.
     */
    @JvmField
    val captured0: Any?

    @JvmField
    val captured1: Any?

    @JvmField
    val captured2: Any?

    constructor(captured0: l_2, gestureState: Q1_2, captured1: l0_2, captured2: h1_2) : this(
        5,
        captured0,
        captured1,
        captured2,
    )

    /**
     * Always builds kind 19, whose handler reads captured0 as the segment id, captured1 as the
     * function applied to segments and captured2 as a second string.
     */
    constructor(viewModel: SceneListViewModel, captured0: String, captured1: (Any?) -> Any?, captured2: String) : this(
        19,
        captured0,
        captured1,
        captured2,
    )

    /**
     * The parameter order puts captured2 before captured1, so a caller passing two states
     * positionally fills the third slot with the second argument; handlers such as onMediaPicked
     * read them back in that swapped order.
     */
    constructor(captured0: Any?, captured2: MutableState<*>, captured1: MutableState<*>, kind: Int) : this(
        kind,
        captured0,
        captured1,
        captured2,
    )

    /**
     * General overload with the kind last; the caller must choose a kind whose handler casts the
     * three values to what was passed.
     */
    constructor(captured0: Any?, captured1: Any?, captured2: Any?, kind: Int) : this(
        kind,
        captured0,
        captured1,
        captured2,
    )

    /**
     * Every public constructor delegates here, so these four assignments are the only place the
     * fields are set and they never change afterwards.
     */
    private constructor(kind: Int, captured0: Any?, captured1: Any?, captured2: Any?) {
        this.kind = kind
        this.captured0 = captured0
        this.captured1 = captured1
        this.captured2 = captured2
    }

    /**
     * Ignores p1: hands a LiveDataObserver wrapping the captured state to captured0 together with
     * captured1, then returns a LiveDataObserverDisposable holding the same captured0 and
     * observer, so disposal can reach the exact observer instance that was registered.
     */
    private fun observeLiveData(p1: Any?): Any {
        val liveData = captured0 as androidx.lifecycle.I_2
        val owner = captured1 as androidx.lifecycle.A_2
        val state = captured2 as MutableState<*>
        val observer = LiveDataObserver(0, state)
        liveData.e(owner, observer)
        return LiveDataObserverDisposable(0, liveData, observer)
    }

    /**
     * p1 is the connection the statement is prepared on; rows of download_chunks whose taskId
     * equals captured0 and whose status matches captured2 become DownloadChunk objects in result
     * order, and an empty result gives an empty list.
     */
    private fun loadDownloadChunksByState(p1: Any?): Any {
        val s = captured0 as String
        val i_ = captured1 as ChunkStatusConverter
        val d_ = captured2 as DownloadStatus
        val b_ = p1 as z2.b_2
        val d_1 = b_.t0("SELECT * FROM download_chunks WHERE taskId = ? AND status = ?")
        return try {
            d_1.y(1, s)
            // The status is bound through the converter's fromStatus, and each row is read back
            // through toStatus on the same converter, so both directions must agree for a stored
            // row to match and decode.
            d_1.y(2, i_.fromStatus(d_))
            // Each column's index is fetched once by its name string before the row loop, so the
            // loop reads by these indices regardless of the column order in the table.
            val i5 = androidx.room.util.a_2.e(d_1, "id")
            val i6 = androidx.room.util.a_2.e(d_1, "taskId")
            val i7 = androidx.room.util.a_2.e(d_1, "chunkIndex")
            val i8 = androidx.room.util.a_2.e(d_1, "startByte")
            val i9 = androidx.room.util.a_2.e(d_1, "endByte")
            val i10 = androidx.room.util.a_2.e(d_1, "downloadedBytes")
            val i11 = androidx.room.util.a_2.e(d_1, "status")
            val i12 = androidx.room.util.a_2.e(d_1, "isPausedByNetwork")
            val i13 = androidx.room.util.a_2.e(d_1, "errorDetails")
            val i14 = androidx.room.util.a_2.e(d_1, "retryCount")
            val i15 = androidx.room.util.a_2.e(d_1, "lastRetryTime")
            val i16 = androidx.room.util.a_2.e(d_1, "createdAt")
            val arrayList = ArrayList<DownloadChunk>()
            // Rows are read until the step call returns false; a query matching nothing skips the
            // loop entirely.
            while (d_1.o0()) {
                val s2 = d_1.R(i5)
                val s3 = d_1.R(i6)
                // The column is read as a Long and narrowed with toInt, so a value outside the Int
                // range would wrap rather than fail.
                val chunkIndex = d_1.getLong(i7).toInt()
                val long = d_1.getLong(i8)
                val long2 = d_1.getLong(i9)
                val long3 = d_1.getLong(i10)
                val b = i_.toStatus(d_1.R(i11))
                // Booleans are stored as integers: any non-zero value, for example 1, reads as
                // true, and only 0 reads as false.
                val z = d_1.getLong(i12).toInt() != 0
                // errorDetails may be NULL, so it is checked before reading; the non-nullable text
                // columns are read without a check.
                val s4 = if (d_1.isNull(i13)) null else d_1.R(i13)
                val retryCount = d_1.getLong(i14).toInt()
                val lastRetryTime = d_1.getLong(i15)
                val createdAt = d_1.getLong(i16)
                arrayList.add(
                    DownloadChunk(
                        s2,
                        s3,
                        chunkIndex,
                        long,
                        long2,
                        long3,
                        b,
                        z,
                        s4,
                        retryCount,
                        lastRetryTime,
                        createdAt
                    )
                )
            }
            arrayList
        } finally {
            // Closing in finally releases the statement even when binding, a cast or a row
            // conversion throws midway.
            d_1.close()
        }
    }

    /**
     * The SQL text itself comes from captured0, so the caller must supply one placeholder per
     * entry in the status list: two statuses bind positions 1 and 2 and need exactly two
     * placeholders.
     */
    private fun loadDownloadTasksByStatuses(p1: Any?): Any {
        val s = captured0 as String
        val list = captured1 as List<*>
        val q_ = captured2 as TaskConverters
        val b_ = p1 as z2.b_2
        val b_1 = b_.t0(s)
        return try {
            // Placeholder positions are 1-based, so the counter starts at 1 and advances once per
            // status.
            var i = 1
            for (next in list) {
                // Every list element must be a DownloadStatus; any other element throws
                // ClassCastException before the query runs.
                b_1.y(i, q_.fromStatus(next as DownloadStatus))
                i++
            }
            val i2 = androidx.room.util.a_2.e(b_1, "id")
            val i3 = androidx.room.util.a_2.e(b_1, "url")
            val i4 = androidx.room.util.a_2.e(b_1, "filePath")
            val i5 = androidx.room.util.a_2.e(b_1, "fileName")
            val i6 = androidx.room.util.a_2.e(b_1, "downloadedBytes")
            val i7 = androidx.room.util.a_2.e(b_1, "totalBytes")
            val i8 = androidx.room.util.a_2.e(b_1, "status")
            val i9 = androidx.room.util.a_2.e(b_1, "eTag")
            val i10 = androidx.room.util.a_2.e(b_1, "lastModified")
            val i11 = androidx.room.util.a_2.e(b_1, "isPausedByNetwork")
            val i12 = androidx.room.util.a_2.e(b_1, "errorDetails")
            val i13 = androidx.room.util.a_2.e(b_1, "createdAt")
            val i14 = androidx.room.util.a_2.e(b_1, "md5Expected")
            val i15 = androidx.room.util.a_2.e(b_1, "md5FromServer")
            val i16 = androidx.room.util.a_2.e(b_1, "committedBytes")
            val i17 = androidx.room.util.a_2.e(b_1, "lastCommitTime")
            val i18 = androidx.room.util.a_2.e(b_1, "fileIntegrityCheck")
            val i19 = androidx.room.util.a_2.e(b_1, "downloadMode")
            val i20 = androidx.room.util.a_2.e(b_1, "chunkSize")
            val i21 = androidx.room.util.a_2.e(b_1, "maxConcurrentChunks")
            val i22 = androidx.room.util.a_2.e(b_1, "supportsRangeRequests")
            val i23 = androidx.room.util.a_2.e(b_1, "chunkCount")
            val arrayList = ArrayList<DownloadTask>()
            while (b_1.o0()) {
                val s2 = b_1.R(i2)
                val s3 = b_1.R(i3)
                val s4 = b_1.R(i4)
                val s5 = b_1.R(i5)
                val long = b_1.getLong(i6)
                val long2 = b_1.getLong(i7)
                // status and downloadMode are decoded through the same TaskConverters instance
                // that encoded the bound statuses.
                val b = q_.toStatus(b_1.R(i8))
                // eTag, lastModified, errorDetails, md5Expected and md5FromServer are nullable
                // columns and are checked for NULL before reading; the rest are read directly.
                val s6 = if (b_1.isNull(i9)) null else b_1.R(i9)
                val s7 = if (b_1.isNull(i10)) null else b_1.R(i10)
                val z = b_1.getLong(i11).toInt() != 0
                val s8 = if (b_1.isNull(i12)) null else b_1.R(i12)
                val createdAt = b_1.getLong(i13)
                val s9 = if (b_1.isNull(i14)) null else b_1.R(i14)
                val s10 = if (b_1.isNull(i15)) null else b_1.R(i15)
                val committedBytes = b_1.getLong(i16)
                val lastCommitTime = b_1.getLong(i17)
                // fileIntegrityCheck and supportsRangeRequests use the same integer-to-boolean
                // rule as isPausedByNetwork: non-zero means true.
                val z2 = b_1.getLong(i18).toInt() != 0
                val b2 = q_.toDownloadMode(b_1.R(i19))
                val chunkSize = b_1.getLong(i20)
                // maxConcurrentChunks and chunkCount are narrowed from Long to Int, so oversized
                // stored values would wrap.
                val maxConcurrentChunks = b_1.getLong(i21).toInt()
                val z3 = b_1.getLong(i22).toInt() != 0
                val chunkCount = b_1.getLong(i23).toInt()
                arrayList.add(
                    DownloadTask(
                        s2,
                        s3,
                        s4,
                        s5,
                        long,
                        long2,
                        b,
                        s6,
                        s7,
                        z,
                        s8,
                        createdAt,
                        s9,
                        s10,
                        committedBytes,
                        lastCommitTime,
                        z2,
                        b2,
                        chunkSize,
                        maxConcurrentChunks,
                        z3,
                        chunkCount
                    )
                )
            }
            arrayList
        } finally {
            // The statement is closed whether the loop finishes or throws, so a failed read never
            // leaves it open.
            b_1.close()
        }
    }

    /**
     * Writes eTag and lastModified for the task whose id is captured2; either value may be null,
     * while the id must be non-null.
     */
    private fun updateETagAndLastModified(p1: Any?): Any {
        val s = captured0 as String?
        val s2 = captured1 as String?
        val s3 = captured2 as String
        val b_ = p1 as z2.b_2
        val b_1 = b_.t0("UPDATE download_tasks SET eTag = ?, lastModified = ? WHERE id = ?")
        return try {
            // A null value takes the other binding call with only the slot index, since y needs a
            // non-null string; slots 1 and 2 are handled the same way.
            if (s == null) {
                b_1.e(1)
            } else {
                b_1.y(1, s)
            }
            if (s2 == null) {
                b_1.e(2)
            } else {
                b_1.y(2, s2)
            }
            b_1.y(3, s3)
            // One step executes the UPDATE; the affected row count is not returned, so an unknown
            // id passes silently and Unit comes back.
            b_1.o0()
            Unit
        } finally {
            b_1.close()
        }
    }

    /**
     * Registers captured2 under key captured1 in the registry held by captured0, ignoring p1, and
     * returns an L0.f_2 built from the same registry, key and provider.
     */
    private fun registerSaveableProvider(p1: Any?): Any {
        val registry = captured0 as L0.g_2
        val key = captured1
        val provider = captured2 as L0.l_2
        val valueProviders = registry.b
        // Registering a key that registry.b already contains throws IllegalArgumentException
        // naming the key, so each key can hold only one provider at a time.
        if (valueProviders.b(key)) {
            throw IllegalArgumentException("Key $key was used multiple times ")
        }
        // Removing the key from registry.a before storing the provider means the entry in
        // registry.a cannot coexist with the newly registered provider.
        registry.a.remove(key)
        valueProviders.m(key, provider)
        return L0.f_2(registry, key, provider, 0)
    }

    /**
     * p1 is a scroll delta in the caller's direction; it is flipped by the sign from l_.q,
     * converted through l_.p, passed to the c method of h1_.a, and converted back to find how much
     * was actually consumed.
     */
    private fun consumeScrollDelta(p1: Any?): Any {
        val l_ = captured0 as l_2
        val l0_ = captured1 as l0_2
        val h1_ = captured2 as h1_2
        val f = p1 as Float
        // The sign is 1 when l_.q is true and -1 otherwise; multiplying by it twice restores the
        // original direction because 1 * 1 and -1 * -1 both equal 1.
        val i_ = if (l_.q) 1.0f else -1.0f
        val f_ = i_ * f
        val l_2 = l_.p
        val e = l_2.e(l_2.h(f_))
        val a_ = h1_.a
        val consumed = l_2.g(l_2.e(a_.c(a_.k, e, 1))) * i_
        // Absolute values make the test direction-free: a delta of -12 with -12 consumed passes,
        // while -12 with only -5 consumed cancels the job in captured1 with a
        // CancellationException.
        if (abs(consumed) < abs(f)) {
            val animationCancellationException = CancellationException(
                "Scroll animation cancelled because scroll was not consumed ($consumed < $f)"
            )
            animationCancellationException.initCause(null)
            l0_.b(animationCancellationException)
        }
        return Unit
    }

    /**
     * p1 is a pointer change that is added to the tracker in captured0; the tracker then yields a
     * velocity capped per axis by a maximum obtained from the pointer scope, is cleared, and the
     * velocity is sent to t_.u when that target exists.
     */
    private fun fling(p1: Any?): Any {
        val tracker = captured0 as W0.f_2
        val yTracker = tracker.b
        val xTracker = tracker.a
        val pointerScope = captured1 as G_2
        val t_ = captured2 as T_2
        val change = p1 as androidx.compose.ui.input.pointer.z_2
        k_2.v(tracker, change, 0L)
        val e = x_2.t(pointerScope as d0_2).z.e()
        // The same maximum value is used for both axes, so the x and y caps are always equal.
        val i2 = V7.c_2.i(e, e)
        // Both components of the maximum must be strictly positive; otherwise Y0.a_2.b is called
        // with a message that includes the specified value.
        if (!(A_2.b(i2) > 0.0f) || !(A_2.c(i2) > 0.0f)) {
            Y0.a_2.b("maximumVelocity should be a positive value. You specified=" + A_2.g(i2))
        }
        // Each axis tracker receives its own component of the maximum, and the two results are
        // packed back into one two-component velocity.
        val i4 = V7.c_2.i(xTracker.b(A_2.b(i2)), yTracker.b(A_2.c(i2)))
        // Clearing the sample arrays and counts only after the velocity is computed keeps this
        // gesture's samples for the calculation while giving the next gesture an empty history.
        xTracker.d.fill(null)
        xTracker.e = 0
        yTracker.d.fill(null)
        yTracker.e = 0
        tracker.c = 0L
        val s_ = t_.u
        // When t_.u is null the computed velocity is discarded, but the trackers have already been
        // reset.
        if (s_ != null) {
            // A NaN component becomes 0, so a result of (NaN, 250) is delivered as (0, 250).
            val velocity = V7.c_2.i(
                if (java.lang.Float.isNaN(A_2.b(i4))) 0.0f else A_2.b(i4),
                if (!java.lang.Float.isNaN(A_2.c(i4))) A_2.c(i4) else 0.0f
            )
            s_.h(androidx.compose.foundation.gestures.y(velocity))
        }
        return Unit
    }

    /**
     * Draws one highlight range, clips if needed, then draws the text layout with the style's
     * brush or color; nothing at all is drawn when o0_.d() returns null.
     */
    private fun drawWithContent(p1: Any?): Any {
        val o0_ = captured0 as o0_2
        val j_ = captured1 as J
        val a_ = captured2 as androidx.compose.ui.text.input.A_2
        val f_ = p1 as O0.f_2
        val a_2 = o0_.d()
        if (a_2 != null) {
            val canvas = f_.m0().C()
            val a = ((o0_.A as u1_2).value as g0_2).a
            val a2 = ((o0_.B as u1_2).value as g0_2).a
            val i5 = a_2.a
            val r_ = o0_.y
            val highlightColor = o0_.z

            // Only one highlight is drawn, by priority: the range from o0_.A in the highlight
            // color, else the range from o0_.B in the text color at 20% alpha, else j_.b in the
            // highlight color.
            if (!g0_2.c(a)) {
                r_.r(highlightColor)
                I0_2.a(canvas, a, a_, i5, r_)
            } else if (!g0_2.c(a2)) {
                val b_ = i5.a.b.b()
                // The value 16L is treated as no color, in which case D_2.b is used as the base
                // for the faded highlight.
                val d_ = if (b_ == 16L) null else androidx.compose.ui.graphics.D_2(b_)
                val a3 = d_?.a ?: androidx.compose.ui.graphics.D_2.b

                // The alpha is scaled by 0.2, so a fully opaque text color of alpha 1.0 draws this
                // range at alpha 0.2.
                r_.r(androidx.compose.ui.graphics.D_2.c(a3, androidx.compose.ui.graphics.D_2.e(a3) * 0.2f))
                I0_2.a(canvas, a2, a_, i5, r_)
            } else if (!g0_2.c(j_.b)) {
                r_.r(highlightColor)
                I0_2.a(canvas, j_.b, a_, i5, r_)
            }

            // a4 holds two Int values, one in its upper 32 bits and one in its lower 32 bits; they
            // are compared with b3.d and b3.e to decide whether the text exceeds the layout.
            val a4 = i5.c
            val b3 = i5.b
            val layoutInput = i5.a
            // Clip to the layout size when the text overflows it and the overflow mode isn't 3
            val clip = ((a4 shr 32).toInt() < b3.d || b3.c || (a4 and 4294967295L).toInt() < b3.e) && layoutInput.f != 3
            if (clip) {
                // Unpacks both halves and repacks them as float bits in the same upper and lower
                // positions; for example halves 100 and 40 become the float pair 100f and 40f,
                // used with 0L as the rectangle handed to w_2.h.
                val i = (a4 shr 32).toInt()
                val i2 = (a4 and 4294967295L).toInt()
                val long = java.lang.Float.floatToRawIntBits(i.toFloat()).toLong()
                val l3 = (long shl 32) or (java.lang.Float.floatToRawIntBits(i2.toFloat()).toLong() and 4294967295L)
                val a5 = K2.f_2.b(0L, l3)

                // canvas.f here is paired with canvas.q in the finally block, both guarded by
                // clip, so the pair stays balanced even when text drawing throws.
                canvas.f()
                w_2.h(canvas, a5)
            }
            val a6 = layoutInput.b.a
            // Null style fields fall back to n1.A_2.b, v0_2.d and O0.i_2.INSTANCE so the draw
            // calls below always receive non-null values.
            val a7 = a6.m ?: n1.A_2.b
            val a9 = a6.a
            val a8 = a6.n ?: v0_2.d
            val p_ = a6.p ?: O0.i_2.INSTANCE
            try {
                val brush = a9.c()
                // A non-null brush takes the brush path with the alpha from a9.a(), or 1.0f when
                // a9 is E_2.INSTANCE; otherwise the color path uses a9.b(), or D_2.b for
                // E_2.INSTANCE.
                if (brush != null) {
                    u_2.j(b3, canvas, brush, if (a9 != E_2.INSTANCE) a9.a() else 1.0f, a8, a7, p_)
                } else {
                    val color = if (a9 != E_2.INSTANCE) a9.b() else androidx.compose.ui.graphics.D_2.b
                    u_2.i(b3, canvas, color, a8, a7, p_)
                }
            } finally {
                if (clip) {
                    canvas.q()
                }
            }
        }
        return Unit
    }

    /**
     * Maps one item at a time with state carried in the BooleanRef: the item right after one equal
     * to captured1 has its first field replaced when that field is an e1.Q_2 and its b and c equal
     * captured1's.
     */
    private fun replaceSpanStyle(p1: Any?): Any {
        val t_ = captured0 as Ref.BooleanRef
        val h_ = captured1 as e1.h_2
        val q_ = captured2 as e1.Q_2?

        val h_2 = p1 as e1.h_2

        val h_3: e1.h_2

        if (t_.element) {
            val a = h_2.a
            val c = h_2.c
            val b = h_2.b

            if (a is e1.Q_2 && b == h_.b && c == h_.c) {
                // When captured2 is null, a freshly built default e1.Q_2 replaces the matching
                // item's first field instead.
                val q_2 = q_ ?: e1.Q_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                h_3 = e1.h_2(q_2, b, c)
            } else {
                h_3 = h_2
            }
        } else {
            h_3 = h_2
        }

        // The flag is updated after the decision, so it describes the item just processed for the
        // next call; items must be passed in order for the rule to hold.
        t_.element = h_ == h_2

        return h_3
    }

    /**
     * Applies p1, a list of edit commands, through captured0 to get the new value, pushes it to
     * the session in captured2 if that session is still the current one, and always hands it to
     * onValueChange.
     */
    private fun applyEditCommands(p1: Any?): Any {
        val editProcessor = captured0 as androidx.compose.ui.text.input.i_2
        val onValueChange = captured1 as (Any?) -> Any?
        val sessionRef = captured2 as Ref.ObjectRef<*>
        val commands = p1 as List<*>
        val session = sessionRef.element as androidx.compose.ui.text.input.W_2?
        val newValue = editProcessor.a(commands)
        // A session whose owner no longer points at it is stale, so the new value goes only to
        // onValueChange; a null session ref behaves the same way.
        if (session != null && session.a.b.get() as androidx.compose.ui.text.input.W_2? == session) {
            session.b.f(null, newValue)
        }
        onValueChange(newValue)
        return Unit
    }

    /**
     * A null offset leaves the selection untouched; otherwise both ends become the same index,
     * giving a cursor with no range.
     */
    private fun moveCursor(selection: f0_2, offset: Number?) {
        if (offset != null) {
            val index = offset.toInt()
            selection.o(index, index)
        }
    }

    // Moves by one word; the previous-word offset is used when moving left in left-to-right text
    private fun moveWord(selection: f0_2, left: Boolean) {
        // The cache in selection.e is cleared before any move, and an empty text performs no move
        // at all.
        val cache = selection.e
        cache.a = null
        val text = selection.g.b
        if (text.length > 0) {
            // towardPrevious compares selection.e() with left: e() true and left true uses d(),
            // e() true and left false uses c(), and e() false reverses both.
            val towardPrevious = selection.e() == left
            cache.a = null
            if (text.length > 0) {
                moveCursor(selection, if (towardPrevious) selection.d() else selection.c())
            }
        }
    }

    /**
     * Translates one key command into calls on the selection in p1 or on the input in captured1;
     * the BooleanRef in captured2 is written only for NEW_LINE and TAB when input.e is true.
     */
    private fun handleKeyCommand(p1: Any?): Any {
        val command = captured0 as e0_2
        val input = captured1 as M0_2
        val consumed = captured2 as Ref.BooleanRef
        val selection = p1 as f0_2
        var restored: J? = null
        when (command) {
            // Copy, paste and cut are forwarded to input.b without touching the selection here.
            e0_2.COPY -> input.b.f(false)
            e0_2.PASTE -> input.b.q()
            e0_2.CUT -> input.b.h()
            // LEFT_CHAR steps with g() when g0_2.c is true for selection.f; otherwise it collapses
            // onto the offset from g0_2.f or g0_2.e chosen by e(), and RIGHT_CHAR makes the
            // opposite choice.
            e0_2.LEFT_CHAR -> {
                selection.e.a = null
                if (selection.g.b.length > 0) {
                    if (g0_2.c(selection.f)) {
                        selection.g()
                    } else if (selection.e()) {
                        val start = g0_2.f(selection.f)
                        selection.o(start, start)
                    } else {
                        val end = g0_2.e(selection.f)
                        selection.o(end, end)
                    }
                }
            }
            e0_2.RIGHT_CHAR -> {
                selection.e.a = null
                if (selection.g.b.length > 0) {
                    if (g0_2.c(selection.f)) {
                        selection.k()
                    } else if (selection.e()) {
                        val end = g0_2.e(selection.f)
                        selection.o(end, end)
                    } else {
                        val start = g0_2.f(selection.f)
                        selection.o(start, start)
                    }
                }
            }
            e0_2.LEFT_WORD -> moveWord(selection, true)
            e0_2.RIGHT_WORD -> moveWord(selection, false)
            e0_2.PREV_PARAGRAPH -> selection.j()
            e0_2.NEXT_PARAGRAPH -> selection.h()
            // Vertical moves need both non-empty text and the layout in selection.c; either
            // missing leaves the cursor where it is, and the direction is -1 for up and 1 for
            // down.
            e0_2.UP -> {
                if (selection.g.b.length > 0) {
                    val layout = selection.c
                    if (layout != null) {
                        val offset = selection.f(layout, -1)
                        selection.o(offset, offset)
                    }
                }
            }
            e0_2.DOWN -> {
                if (selection.g.b.length > 0) {
                    val layout = selection.c
                    if (layout != null) {
                        val offset = selection.f(layout, 1)
                        selection.o(offset, offset)
                    }
                }
            }
            // Page moves read the layout in selection.i and call r with -1 or 1, with the same
            // empty-text and null-layout guards as the line moves.
            e0_2.PAGE_UP -> {
                if (selection.g.b.length > 0) {
                    val layout = selection.i
                    if (layout != null) {
                        val offset = selection.r(layout, -1)
                        selection.o(offset, offset)
                    }
                }
            }
            e0_2.PAGE_DOWN -> {
                if (selection.g.b.length > 0) {
                    val layout = selection.i
                    if (layout != null) {
                        val offset = selection.r(layout, 1)
                        selection.o(offset, offset)
                    }
                }
            }
            e0_2.LINE_START -> selection.m()
            e0_2.LINE_END -> selection.l()
            // LINE_LEFT chooses m() or l() from e(), and LINE_RIGHT makes the opposite choice, so
            // the physical direction follows what e() reports.
            e0_2.LINE_LEFT -> {
                selection.e.a = null
                if (selection.g.b.length > 0) {
                    if (selection.e()) {
                        selection.m()
                    } else {
                        selection.l()
                    }
                }
            }
            e0_2.LINE_RIGHT -> {
                selection.e.a = null
                if (selection.g.b.length > 0) {
                    if (selection.e()) {
                        selection.l()
                    } else {
                        selection.m()
                    }
                }
            }
            // HOME puts both ends at 0 and END at the text length: for "abc", END sets the cursor
            // to 3, 3; empty text leaves the selection unchanged.
            e0_2.HOME -> {
                selection.e.a = null
                if (selection.g.b.length > 0) {
                    selection.o(0, 0)
                }
            }
            e0_2.END -> {
                selection.e.a = null
                val value = selection.g
                if (value.b.length > 0) {
                    val length = value.b.length
                    selection.o(length, length)
                }
            }
            // Each delete kind passes its own o_2 code, 11 through 16, to selection.q; a null
            // result means nothing is sent to the input.
            e0_2.DELETE_PREV_CHAR -> {
                val commands = selection.q(o_2(11))
                if (commands != null) {
                    input.a(commands)
                }
            }
            e0_2.DELETE_NEXT_CHAR -> {
                val commands = selection.q(o_2(12))
                if (commands != null) {
                    input.a(commands)
                }
            }
            e0_2.DELETE_PREV_WORD -> {
                val commands = selection.q(o_2(13))
                if (commands != null) {
                    input.a(commands)
                }
            }
            e0_2.DELETE_NEXT_WORD -> {
                val commands = selection.q(o_2(14))
                if (commands != null) {
                    input.a(commands)
                }
            }
            e0_2.DELETE_FROM_LINE_START -> {
                val commands = selection.q(o_2(15))
                if (commands != null) {
                    input.a(commands)
                }
            }
            e0_2.DELETE_TO_LINE_END -> {
                val commands = selection.q(o_2(16))
                if (commands != null) {
                    input.a(commands)
                }
            }
            // When input.e is false a newline is inserted as one command; when true nothing is
            // inserted and the result of the b call on input.a.x.b.r is reported through the
            // shared flag.
            e0_2.NEW_LINE -> {
                if (!input.e) {
                    input.a(listOf(androidx.compose.ui.text.input.a_2("\n", 1)))
                } else {
                    consumed.element = input.a.x.b.r.b(input.l)
                }
            }
            e0_2.TAB -> {
                if (!input.e) {
                    input.a(listOf(androidx.compose.ui.text.input.a_2("\t", 1)))
                } else {
                    // With input.e true, TAB inserts nothing and reports false through the shared
                    // flag.
                    consumed.element = false
                }
            }
            // SELECT_ALL spans the whole text: for "hello" the selection becomes 0 to 5.
            e0_2.SELECT_ALL -> {
                selection.e.a = null
                val value = selection.g
                if (value.b.length > 0) {
                    selection.o(0, value.b.length)
                }
            }
            // Each SELECT_ variant performs its move and then calls selection.n(); the character
            // variants call g() or k() directly, without the range handling LEFT_CHAR and
            // RIGHT_CHAR use.
            e0_2.SELECT_LEFT_CHAR -> {
                selection.g()
                selection.n()
            }
            e0_2.SELECT_RIGHT_CHAR -> {
                selection.k()
                selection.n()
            }
            e0_2.SELECT_LEFT_WORD -> {
                moveWord(selection, true)
                selection.n()
            }
            e0_2.SELECT_RIGHT_WORD -> {
                moveWord(selection, false)
                selection.n()
            }
            e0_2.SELECT_PREV_PARAGRAPH -> {
                selection.j()
                selection.n()
            }
            e0_2.SELECT_NEXT_PARAGRAPH -> {
                selection.h()
                selection.n()
            }
            e0_2.SELECT_LINE_START -> {
                selection.m()
                selection.n()
            }
            e0_2.SELECT_LINE_END -> {
                selection.l()
                selection.n()
            }
            e0_2.SELECT_LINE_LEFT -> {
                selection.e.a = null
                if (selection.g.b.length > 0) {
                    if (selection.e()) {
                        selection.m()
                    } else {
                        selection.l()
                    }
                }
                selection.n()
            }
            e0_2.SELECT_LINE_RIGHT -> {
                selection.e.a = null
                if (selection.g.b.length > 0) {
                    if (selection.e()) {
                        selection.l()
                    } else {
                        selection.m()
                    }
                }
                selection.n()
            }
            e0_2.SELECT_UP -> {
                if (selection.g.b.length > 0) {
                    val layout = selection.c
                    if (layout != null) {
                        val offset = selection.f(layout, -1)
                        selection.o(offset, offset)
                    }
                }
                selection.n()
            }
            e0_2.SELECT_DOWN -> {
                if (selection.g.b.length > 0) {
                    val layout = selection.c
                    if (layout != null) {
                        val offset = selection.f(layout, 1)
                        selection.o(offset, offset)
                    }
                }
                selection.n()
            }
            e0_2.SELECT_PAGE_UP -> {
                if (selection.g.b.length > 0) {
                    val layout = selection.i
                    if (layout != null) {
                        val offset = selection.r(layout, -1)
                        selection.o(offset, offset)
                    }
                }
                selection.n()
            }
            e0_2.SELECT_PAGE_DOWN -> {
                if (selection.g.b.length > 0) {
                    val layout = selection.i
                    if (layout != null) {
                        val offset = selection.r(layout, 1)
                        selection.o(offset, offset)
                    }
                }
                selection.n()
            }
            e0_2.SELECT_HOME -> {
                selection.e.a = null
                if (selection.g.b.length > 0) {
                    selection.o(0, 0)
                }
                selection.n()
            }
            e0_2.SELECT_END -> {
                selection.e.a = null
                val value = selection.g
                if (value.b.length > 0) {
                    val length = value.b.length
                    selection.o(length, length)
                }
                selection.n()
            }
            // Keeps only the lower 32 bits of selection.f as the cursor: a value packing 2 in the
            // upper half and 7 in the lower becomes a cursor at 7.
            e0_2.DESELECT -> {
                selection.e.a = null
                if (selection.g.b.length > 0) {
                    val end = (selection.f and 0xffffffffL).toInt()
                    selection.o(end, end)
                }
            }
            // The current state is recorded into input.h first, then the top entry of
            // undoManager.a is popped only if it has a predecessor; its value moves onto the redo
            // stack in undoManager.b and the predecessor's value becomes the restored value.
            e0_2.UNDO -> {
                val history = input.h
                history?.a(J.a(selection.h, selection.g, selection.f, 4))
                val undoManager = input.h
                if (undoManager != null) {
                    val entry = undoManager.a
                    if (entry != null) {
                        val previous = entry.b as E7.m_2?
                        if (previous != null) {
                            undoManager.a = previous
                            // undoManager.c tracks a running total of text lengths: undoing an
                            // entry whose text has 5 characters from a total of 20 leaves 15.
                            undoManager.c -= (entry.c as J).a.b.length
                            val current = entry.c as J
                            undoManager.b = E7.m_2(16, undoManager.b, current)
                            restored = previous.c as J
                        }
                    }
                    // input.k runs only when something was restored, so an empty or single-entry
                    // history changes nothing.
                    if (restored != null) {
                        input.k.invoke(restored)
                    }
                }
            }
            // REDO mirrors UNDO: pops from undoManager.b, pushes onto undoManager.a and adds the
            // text length back, so 15 plus a 5-character entry returns to 20.
            e0_2.REDO -> {
                val undoManager = input.h
                if (undoManager != null) {
                    val entry = undoManager.b
                    if (entry != null) {
                        undoManager.b = entry.b as E7.m_2?
                        val current = entry.c as J
                        undoManager.a = E7.m_2(16, undoManager.a, current)
                        undoManager.c = current.a.b.length + undoManager.c
                        restored = entry.c as J
                    }
                    if (restored != null) {
                        input.k.invoke(restored)
                    }
                }
            }
            // These two commands are accepted but do nothing.
            e0_2.CHARACTER_PALETTE, e0_2.CENTER -> {}
        }
        return Unit
    }

    /**
     * Walks the components in captured0 and appends one entry per supported type to the builder in
     * p1; click handlers capture either the session, the context with classification, or the
     * action.
     */
    private fun populateContextMenu(p1: Any?): Any {
        val components = captured0 as w0.d_2
        val context = captured1 as Context?
        val session = captured2 as w0.h_2
        val builder = p1 as o0.e_2
        val items = components.a
        for (index in 0 until items.size) {
            val component = items.get(index) as w0.b_2
            if (component is w0.e_2) {
                val label = androidx.compose.foundation.text.contextmenu.internal.o_2(0, component)
                // An item whose c is 0 gets no leading icon; any other value builds an icon
                // content from the component.
                val leadingIcon = if (component.c == 0) null else h_2(-1930700965, Z0_2(1, component), true)
                o0.e_2.b(builder, label, leadingIcon, M0.c_2(15, component, session), 6)
            } else if (component is w0.i_2) {
                // Items of type w0.i_2 are skipped entirely when no context was captured.
                if (context != null) {
                    val actionIndex = component.c
                    val classification = component.b
                    // A negative index builds the entry from the classification itself; otherwise
                    // it uses the action at that index of its actions list.
                    if (actionIndex < 0) {
                        val label = androidx.compose.foundation.text.contextmenu.internal.o_2(1, classification)
                        val icon = classification.icon
                        val leadingIcon = if (icon != null) h_2(-1123224187, Z0_2(2, icon), true) else null
                        o0.e_2.b(builder, label, leadingIcon, M0.c_2(16, context, classification), 6)
                    } else {
                        val action = classification.actions.get(actionIndex)
                        val label = androidx.compose.foundation.text.contextmenu.internal.o_2(2, action)
                        // Action 0 always shows its icon, while later actions show it only when
                        // shouldShowIcon is true: index 2 with false gets no icon.
                        val leadingIcon = if (actionIndex != 0 && !action.shouldShowIcon()) {
                            null
                        } else {
                            h_2(-1261173016, Z0_2(3, action), true)
                        }
                        o0.e_2.b(builder, label, leadingIcon, Aa.f_2(23, action), 6)
                    }
                }
            } else if (component is w0.g_2) {
                // w0.g_2 entries add the shared o0.b_2.a element directly to builder.a instead of
                // going through o0.e_2.b.
                builder.a.add(o0.b_2.a)
            }
        }
        return Unit
    }

    /**
     * When p_.c accepts the change's c value with captured1, the change's a method is called and
     * the shared flag is set; this handler only ever sets the flag to true.
     */
    private fun processTap(p1: Any?): Any {
        val p_ = captured0 as androidx.compose.foundation.text.selection.p_2
        val i_ = captured1 as androidx.compose.foundation.text.selection.I_2
        val t_ = captured2 as Ref.BooleanRef
        val a_ = p1 as androidx.compose.ui.input.pointer.z_2
        if (p_.c(a_.c, i_)) {
            a_.a()
            t_.element = true
        }
        return Unit
    }

    /**
     * Fills the list in p1 with text actions, each wrapped with the scope in captured1 and
     * labelled through the context's resources, bracketed by the same w0.g_2 entry at start and
     * end.
     */
    private fun buildContextMenuItems(p1: Any?): Any {
        val s0_ = captured0 as s0_2
        val z_ = captured1 as z_2
        val context = captured2 as Context
        val a_ = p1 as v0.a_2
        val a_3 = a_.a
        val g_ = w0.g_2.INSTANCE
        a_3.g(g_)

        val b = androidx.compose.foundation.text.B0.Cut
        // Cut is added only when g0_2.c is false for the current range and s0_.l is true; Copy
        // below needs only the first condition.
        val z0_2 = !g0_2.c(s0_.o().b) && (s0_.l as u1_2).value as Boolean
        // Every action and its wrapper is built even when its entry is then left out.
        val a_4 = M0.c_2(z_, w0_2(s0_, null))
        val context2 = context.resources
        val dispatch2 = b1(2, a_4, null)
        if (z0_2) {
            a_3.g(w0.e_2(b.b(), b.c(context2), b.a(), dispatch2))
        }

        val b2 = androidx.compose.foundation.text.B0.Copy
        val hasNoSelection = g0_2.c(s0_.o().b)
        val copyAction = M0.c_2(z_, x0_2(s0_, null))
        val copyResources = context.resources
        val dispatch3 = b1(2, copyAction, null)
        if (!hasNoSelection) {
            a_3.g(w0.e_2(b2.b(), b2.c(copyResources), b2.a(), dispatch3))
        }

        val b3 = androidx.compose.foundation.text.B0.Paste
        val a3 = (s0_.l as u1_2).value as Boolean &&
            ((s0_.w as u1_2).value as e1_2?).let { it != null && it.a.description.hasMimeType("text/*") }
        val pasteAction = M0.c_2(z_, y0_2(s0_, null))
        val pasteResources = context.resources
        val dispatch4 = b1(2, pasteAction, null)
        if (a3) {
            a_3.g(w0.e_2(b3.b(), b3.c(pasteResources), b3.a(), dispatch4))
        }

        val b4 = androidx.compose.foundation.text.B0.SelectAll
        // Select All shows unless g0_2.d of the range already equals the text length: with text
        // length 5, a value of 5 hides it and 3 shows it.
        val c_7 = g0_2.d(s0_.o().b) != s0_.o().a.b.length
        val g2 = androidx.compose.foundation.text.selection.v0_2(s0_, 0)
        val g2_2 = androidx.compose.foundation.text.selection.v0_2(s0_, 1)
        val selectAllResources = context.resources
        val dispatch5 = b1(2, g2_2, g2)
        if (c_7) {
            a_3.g(w0.e_2(b4.b(), b4.c(selectAllResources), b4.a(), dispatch5))
        }

        val b5 = androidx.compose.foundation.text.B0.Autofill
        // Autofill needs s0_.l true and g0_2.c true for the range, the reverse of the condition
        // Copy uses.
        val c_8 = (s0_.l as u1_2).value as Boolean && g0_2.c(s0_.o().b)
        val g3 = androidx.compose.foundation.text.selection.v0_2(s0_, 2)
        val res_ = context.resources
        val dispatch6 = b1(2, g3, null)
        if (c_8) {
            a_3.g(
                w0.e_2(
                    b5.b(),
                    b5.c(res_),
                    b5.a(),
                    dispatch6
                )
            )
        }
        a_3.g(g_)

        return Unit
    }

    /**
     * The view must carry a ViewBinding under the binding_reference tag, or the cast throws before
     * c_ is called.
     */
    private fun bindViewBinding(p1: Any?): Any {
        val c_ = captured0 as (Any?) -> Any?
        val fragment = captured1 as Fragment?
        val context = captured2 as Context?
        val v_ = p1 as View

        c_(v_.getTag(androidx.compose.ui.viewbinding.R.id.binding_reference) as ViewBinding)

        // Only ViewGroup views are set up; the fragment's child manager wins, the context's
        // supportFragmentManager is used when the context is a G_2, and otherwise null is passed.
        val v = v_ as? ViewGroup
        if (v != null) {
            var fragmentManager: Z_2? = null
            val childFragmentManager = fragment?.childFragmentManager
            if (childFragmentManager != null) {
                fragmentManager = childFragmentManager
            } else {
                val fragmentActivity = context as? androidx.fragment.app.G_2
                if (fragmentActivity != null) {
                    fragmentManager = fragmentActivity.supportFragmentManager
                }
            }
            androidx.compose.ui.viewinterop.y.g(v, androidx.compose.ui.viewinterop.a_2(0, fragmentManager))
        }

        return Unit
    }

    /**
     * The entry is appended before the returned L0.f_2 is built, so that object receives the list
     * already holding j_.
     */
    private fun addNavEntry(p1: Any?): Any {
        val list = captured0 as SnapshotStateList<Any?>
        val j_ = captured1 as j
        val p_ = captured2 as androidx.navigation.compose.p_2

        list.add(j_)

        return L0.f_2(p_, j_, list, 2)
    }

    /**
     * The checked state is stored first; checking calls f_ only when an item exists, while
     * unchecking calls f_ even with a null item.
     */
    private fun onMaterialChecked(p1: Any?): Any {
        val c_ = captured0 as MaterialItem?
        val f_ = captured1 as (Any?, Any?, Any?) -> Any?
        val q0_ = captured2 as MutableState<Any?>
        val z = p1 as Boolean

        q0_.value = z

        if (z) {
            if (c_ != null) {
                f_(c_, true, true)
            }
        } else {
            f_(c_, false, true)
        }

        return Unit
    }

    /**
     * Delegates to updateSegment with the scene in p1, the id in captured1 and a transformer made
     * from the layer with code 7.
     */
    private fun updateSceneLayer(p1: Any?): Any {
        val k_ = captured0 as SceneListViewModel
        val s = captured1 as String
        val p_ = captured2 as ProjectLayer

        val q_ = p1 as ProjectScene

        return k_.updateSegment(q_, s, androidx.compose.ui.viewinterop.a_2(7, p_))
    }

    /**
     * Same pattern as updateSceneLayer, with the voice wrapped under code 4.
     */
    private fun updateSceneVoice(p1: Any?): Any {
        val k_ = captured0 as SceneListViewModel
        val s = captured1 as String
        val p_ = captured2 as ProjectTtsVoice

        val q_ = p1 as ProjectScene

        return k_.updateSegment(q_, s, androidx.compose.ui.viewinterop.a_2(4, p_))
    }

    /**
     * Returns a copy of the scene whose segment list always has at least one entry and where one
     * segment received c_, or one was reset when none accepted it.
     */
    private fun applyToSceneSegments(p1: Any?): Any {
        val s = captured0 as String
        val c_ = captured1 as (Any?) -> Any?
        val s2 = captured2 as String

        val scene = p1 as ProjectScene

        val segments = scene.segments
        // A null segment list becomes an empty list; either way this is a new mutable list, so the
        // original scene's list is left unchanged.
        val list: MutableList<ProjectSegment> = segments?.toMutableList() ?: ArrayList()
        if (list.isEmpty()) {
            list.add(SceneListViewModel.createEmptySegment())
        }
        val index = list.indexOfFirst { it.id == s }
        var applied: Boolean
        // The segment with id s is tried first; if it is missing or rejects the change, every
        // index is tried in order until one succeeds.
        if (index >= 0 && SceneListViewModel.applyToSegment(list, c_, s2, index)) {
            applied = true
        } else {
            applied = false
            // The guard stops further calls after the first success, and the loop may retry the
            // index already tried above.
            for (i in list.indices) {
                if (!applied) {
                    applied = SceneListViewModel.applyToSegment(list, c_, s2, i)
                }
            }
        }
        if (!applied) {
            // With no success the matched segment is reset, or the first one when no id matched:
            // index -1 resets position 0.
            val target = if (index >= 0) index else 0
            list[target] = SceneListViewModel.resetSegment(list[target])
        }
        return scene.copy(segments = list)
    }

    /**
     * Same pattern as the other scene updates, but the transformer is built with b1 from code 13,
     * the view model and the digital human.
     */
    private fun updateScene(p1: Any?): Any {
        val k_ = captured0 as SceneListViewModel
        val s = captured1 as String
        val d_ = captured2 as DigitalHuman

        val q_ = p1 as ProjectScene

        return k_.updateSegment(q_, s, b1(13, k_, d_))
    }

    /**
     * Same pattern, with the material wrapped under code 8.
     */
    private fun updateSceneMaterial(p1: Any?): Any {
        val k_ = captured0 as SceneListViewModel
        val s = captured1 as String
        val p_ = captured2 as ProjectMaterial

        val q_ = p1 as ProjectScene

        return k_.updateSegment(q_, s, androidx.compose.ui.viewinterop.a_2(8, p_))
    }

    /**
     * Same pattern, with the character wrapped under code 6.
     */
    private fun updateSceneCharacter(p1: Any?): Any {
        val k_ = captured0 as SceneListViewModel
        val s = captured1 as String
        val c_ = captured2 as DigitalHuman.Character

        val q_ = p1 as ProjectScene

        return k_.updateSegment(q_, s, androidx.compose.ui.viewinterop.a_2(6, c_))
    }

    /**
     * Starts the upload with the URL and content type from the UpLoad in p1 and m_.b from the
     * picked resource; results go through UploadCallback with the same UpLoad and state.
     */
    private fun uploadMedia(p1: Any?): Any {
        val w_ = captured0 as AssetsViewModel
        val m_ = captured1 as MediaResource
        val q_ = captured2 as MutableState<*>

        val u_ = p1 as UpLoad

        AssetsViewModel.uploadFile(w_, u_.upload_url, m_.b, u_.content_type, UploadCallback(u_, q_, 0), 8)

        return Unit
    }

    /**
     * The pending string in q_ is read and cleared first, so it is consumed even when no Uri
     * arrives and a later pick cannot reuse it.
     */
    private fun importAudioFromUri(p1: Any?): Any {
        val c_ = captured0 as Context
        val l_ = captured1 as LiveV2ViewModel
        val q_ = captured2 as MutableState<String?>

        val u_ = p1 as Uri?

        val string = q_.value
        q_.value = null

        if (u_ != null && string != null) {
            // Copies the picked audio into the cache directory and yields its path
            val s = runCatching {
                val contentResolver = c_.contentResolver
                // use closes the cursor; a missing _display_name column or an empty cursor gives a
                // null name.
                val displayName = contentResolver.query(u_, null, null, null, null)?.use { cursor ->
                    val columnIndex = cursor.getColumnIndex("_display_name")
                    if (columnIndex >= 0 && cursor.moveToFirst()) cursor.getString(columnIndex) else null
                }
                // The extension comes from the display name, then the MIME subtype, then "mp3":
                // "voice.m4a" gives m4a, a name without a dot gives "" and falls to a type such as
                // audio/wav, giving wav.
                val extension = displayName?.substringAfterLast('.', "")?.takeIf { !it.isBlank() }
                    ?: contentResolver.getType(u_)?.substringAfterLast('/')?.takeIf { !it.isBlank() }
                    ?: "mp3"
                // The current time in the file name keeps successive imports from overwriting each
                // other in the cache directory.
                val file = File(c_.cacheDir, "live_v2_audio_" + System.currentTimeMillis() + "." + extension)
                contentResolver.openInputStream(u_)?.use { input ->
                    FileOutputStream(file).use { output -> input.copyTo(output) }
                    file.absolutePath
                }
            }.getOrNull()

            // s is null when any step threw or openInputStream returned null, which shows a toast;
            // a blank path shows a view-model message; only a usable path launches the upload.
            if (s == null) {
                ToastThrottle.showToast(c_, "音频文件读取失败")
            } else if (s.isBlank()) {
                l_.showMessage("未找到音频文件")
            } else {
                // The upload runs as an AudioFileUploadCoroutine in the scope that k0_2.e returns
                // for the view model, carrying the cached path and the pending string.
                D_2.v(k0_2.e(l_), null, null, AudioFileUploadCoroutine(s, l_, string, null), 3)
            }
        }

        return Unit
    }

    /**
     * Picking the current source, or any source when the script is unedited or blank, applies it
     * at once; q_2 only holds a source awaiting confirmation.
     */
    private fun onScriptSourceChanged(p1: Any?): Any {
        val l_ = captured0 as LiveV2ViewModel
        val q_ = captured2 as State<LiveV2UiState>
        val q_2 = captured1 as MutableState<LiveV2ScriptSource?>

        val l_2 = p1 as LiveV2ScriptSource

        // Switching away from an edited, non-blank script waits for confirmation
        if (l_2 != q_.value.scriptSource && q_.value.scriptEdited && !q_.value.scriptText.isBlank()) {
            q_2.value = l_2
        } else {
            l_.selectScriptSource(l_2)
        }
        return Unit
    }

    /**
     * Only the PAYED and NOT_PAY descriptions trigger anything; any other status string is
     * ignored.
     */
    private fun onPaymentStatusChanged(p1: Any?): Any {
        val u_ = captured0 as UserViewModel
        val c_ = captured1 as Context
        val i_ = captured2 as I_2

        val s = p1 as String

        if (s == PaymentStatus.PAYED.description) {
            // On success the user info is refreshed before the message shows and i_.f() runs.
            UserViewModel.refreshUserInfo(u_, null, 3)
            Z3.o_2.a(c_.getString(R.string.pay_success))
            i_.f()
        } else if (s == PaymentStatus.NOT_PAY.description) {
            Z3.o_2.a(c_.getString(R.string.pay_error))
        }

        return Unit
    }

    /**
     * Only the first picked item is used; a null or empty list does nothing.
     */
    private fun onMediaPicked(p1: Any?): Any {
        val z_ = captured0 as z_2
        val q_ = captured2 as MutableState<*>
        val q_2 = captured1 as MutableState<*>

        val list = p1 as List<*>?

        if (list != null) {
            val mediaResource = list.firstOrNull() as MediaResource?
            if (mediaResource != null) {
                val path = mediaResource.b

                // The upload runs in the scope from captured0, with captured2 passed before
                // captured1 to UploadPhotoAction.
                D_2.v(z_, null, null, UploadPhotoAction(path, q_, q_2, null), 3)
            }
        }
        return Unit
    }

    /**
     * Registers l.size items on the grid in p1, each with a key from the list, a content type and
     * content that also receives the selected template and callback.
     */
    private fun buildCoverTemplateGrid(p1: Any?): Any {
        val l = captured0 as List<*>
        val l_ = captured1 as CoverTemplate?
        val c_ = captured2 as (Any?) -> Any?

        val g_ = p1 as g_2

        val key = ComposableLambdaSwitch(15)
        val size = l.size
        val keyFactory = androidx.compose.foundation.text.V_2(26, key, l)
        val contentType = ListItemAccessor(l, 6)
        val content = VoiceItemContent(l, l_, c_, 4)
        g_.e(size, keyFactory, contentType, h_2(-1942245546, content, true))

        return Unit
    }

    /**
     * Stores the index in the int state, then the template at that index; for a list of 3, index 5
     * stores 5 and a null template.
     */
    private fun selectCoverTemplate(p1: Any?): Any {
        val list = captured0 as List<*>
        val selectedIndex = captured1 as androidx.compose.runtime.o0_2
        val selectedTemplate = captured2 as MutableState<Any?>

        val index = p1 as Int

        (selectedIndex as q1_2).j(index)
        selectedTemplate.value = list.getOrNull(index) as CoverTemplate?

        return Unit
    }

    /**
     * Kinds 0 through 28 map one-to-one to handlers, and any other kind, negatives included, runs
     * selectCoverTemplate.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> observeLiveData(p1)
            1 -> loadDownloadChunksByState(p1)
            2 -> loadDownloadTasksByStatuses(p1)
            3 -> updateETagAndLastModified(p1)
            4 -> registerSaveableProvider(p1)
            5 -> consumeScrollDelta(p1)
            6 -> fling(p1)
            7 -> drawWithContent(p1)
            8 -> replaceSpanStyle(p1)
            9 -> applyEditCommands(p1)
            10 -> handleKeyCommand(p1)
            11 -> populateContextMenu(p1)
            12 -> processTap(p1)
            13 -> buildContextMenuItems(p1)
            14 -> bindViewBinding(p1)
            15 -> addNavEntry(p1)
            16 -> onMaterialChecked(p1)
            17 -> updateSceneLayer(p1)
            18 -> updateSceneVoice(p1)
            19 -> applyToSceneSegments(p1)
            20 -> updateScene(p1)
            21 -> updateSceneMaterial(p1)
            22 -> updateSceneCharacter(p1)
            23 -> uploadMedia(p1)
            24 -> importAudioFromUri(p1)
            25 -> onScriptSourceChanged(p1)
            26 -> onPaymentStatusChanged(p1)
            27 -> onMediaPicked(p1)
            28 -> buildCoverTemplateGrid(p1)
            else -> selectCoverTemplate(p1)
        }
    }
}
