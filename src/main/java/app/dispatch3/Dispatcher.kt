/*
 * Routes calls from many unrelated single-method interfaces through one class, where the
 * constructor's kind chooses the branch taken by apply, dispatch, e and invoke, while
 * renderSurface, transform, createFactory, handle, processRegistrar and then ignore it. apply
 * either loads transport contexts that have events from SQLite or tests whether a cursor has rows.
 * dispatch forwards a notification to one listener callback, e derives a new E_2 from a b0_2, and
 * invoke applies a transfer curve to a double. kind is fixed at construction, so one instance
 * always takes the same branch.
 */
package app.dispatch3

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.util.Base64
import android.view.Surface
import androidx.compose.animation.core.Easing
import androidx.compose.foundation.text.i0_2
import androidx.compose.foundation.text.selection.D_2
import androidx.compose.foundation.text.selection.E_2
import androidx.compose.foundation.text.selection.F_2
import androidx.compose.foundation.text.selection.G_2
import androidx.compose.foundation.text.selection.I_2
import androidx.compose.foundation.text.selection.P_2
import androidx.compose.foundation.text.selection.b0_2
import androidx.compose.foundation.text.selection.m_2
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.h_2
import app.callbacks.SurfaceCallback
import app.callbacks.SurfaceRequestInfo
import com.aliyun.emas.apm.components.Component
import com.aliyun.emas.apm.components.ComponentRegistrar
import com.aliyun.emas.apm.components.ComponentRegistrarProcessor
import com.aliyun.emas.apm.inject.Deferred
import com.aliyun.emas.apm.inject.Provider
import com.aliyun.emas.apm.mem.monitor.javaleak.send.JavaLeakService
import components.ComponentFactory
import components.QualifiedType
import container.ComponentContainer
import graphics.SurfaceReleaseListener
import library.version.LibraryVersion
import library.version.LibraryVersionList
import library.version.TypedHolder
import persistence.SqlFunction
import priority.PriorityMapping
import tasks.TaskContinuation
import tasks.ViewModelCoroutine
import transport.TransportContext

/**
 * Implements several single-method interfaces at once; [kind] selects the behaviour of a call.
 */
class Dispatcher(val kind: Int) : ListenerNotification, ComponentFactory, SurfaceCallback,
    ComponentRegistrarProcessor, Deferred.DeferredHandler<Any?>, TaskContinuation, SqlFunction, Easing, I_2,
    DoubleFunction {

    /**
     * Makes a SurfaceTexture sized to the requested resolution and wraps it in a Surface; the
     * release listener is given both the surface and the texture.
     */
    override fun renderSurface(request: SurfaceRequestInfo) {
        var _texture = SurfaceTexture(0)
        _texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        _texture.detachFromGLContext()
        val _surface = Surface(_texture)
        request.provideSurface(
            _surface,
            com.bumptech.glide.c_2.t(),
            SurfaceReleaseListener(_surface, _texture),
        )
    }

    override fun apply(o: Any?): Any {
        // Kind 16 expects an SQLiteDatabase and returns a list; any other kind expects a Cursor
        // and returns true only when it has at least one row, so an empty result gives false.
        return when (kind) {
            16 -> {
                // Only contexts whose _id appears as the context_id of some event are returned,
                // and DISTINCT keeps a context with many events to one row; column 0 is selected
                // but never read.
                val db = o as SQLiteDatabase
                val cursor = db.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras " +
                        "FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf()
                )
                val requests = mutableListOf<TransportContext>()
                try {
                    while (cursor.moveToNext()) {
                        val builder = TransportContext.builder()
                        builder.setBackendName(cursor.getString(1))
                        builder.secondary = PriorityMapping.fromValue(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // A null extras column gives a null primary; otherwise the stored Base64
                        // text is decoded back to bytes.
                        builder.primary = if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)
                        requests.add(builder.buildRequest())
                    }
                } finally {
                    // Closing in finally frees the cursor even when decoding or mapping a row
                    // throws.
                    cursor.close()
                }
                requests
            }
            else -> (o as Cursor).count > 0
        }
    }

    override fun dispatch(listener: NotificationListener, source: NotificationSource) {
        // Kinds 0 to 3 select onStart, onEnd, onCancel and onPause; every other value, negatives
        // included, falls through to onResume.
        when (kind) {
            0 -> listener.onStart(source)
            1 -> listener.onEnd(source)
            2 -> listener.onCancel(source)
            3 -> listener.onPause()
            else -> listener.onResume()
        }
    }

    /**
     * Identity easing: each fraction maps to itself, so 0.25 stays 0.25.
     */
    override fun transform(fraction: Float): Float = fraction

    override fun createFactory(container: ComponentContainer): Any {
        // Collects every LibraryVersion the container holds under that qualified type and pairs
        // the set with the process-wide TypedHolder.
        val versions: Set<LibraryVersion> = container.setOf(QualifiedType.of(LibraryVersion::class.java))
        // Lazily created shared instance, double-checked under the class lock
        val registrar = TypedHolder.instance ?: synchronized(TypedHolder::class.java) {
            // The repeated check inside the lock means a thread that waited reuses the instance
            // another thread just stored instead of making a second one.
            TypedHolder.instance ?: TypedHolder(0).also { TypedHolder.instance = it }
        }
        return LibraryVersionList(versions, registrar)
    }

    override fun e(b0: b0_2): E_2 {
        // Kinds 19, 20 and 21 return at once; any other kind falls through to the code below.
        when (kind) {
            19 -> {
                // Builds the E_2 from info.a applied to both info.a and info.b, with the flag set
                // only when b0.a() is m_2.CROSSED.
                val info = b0.c
                return E_2(info.a(info.a), info.a(info.b), b0.a() == m_2.CROSSED)
            }
            20 -> return P_2.f(b0, G_2)
            21 -> return P_2.f(b0, F_2)
        }

        // Without a previous value in b0.b the result is the same as for kind 20.
        val previous = b0.b ?: return P_2.f(b0, G_2)
        var selection: E_2 = previous
        var start = selection.a
        var replaced = selection.b
        val info = b0.c
        val newAnchor: D_2
        val end: D_2
        // When b0.a is true the first anchor is recomputed through P_2.j and the old first anchor
        // is kept in replaced for comparison; otherwise the second anchor is recomputed and
        // compared with the old second one.
        if (b0.a) {
            newAnchor = P_2.j(b0, info, start)
            end = replaced
            replaced = start
            start = newAnchor
        } else {
            end = P_2.j(b0, info, replaced)
            newAnchor = end
        }
        // If the recomputed anchor equals the one it would replace, previous is returned
        // unchanged.
        if (newAnchor != replaced) {
            // Because && binds tighter than ||, this reads CROSSED or (COLLAPSED and start.b
            // greater than end.b).
            val crossed = b0.a() == m_2.CROSSED || b0.a() == m_2.COLLAPSED && start.b > end.b
            selection = E_2(start, end, crossed)
            val startAnchor = selection.a
            val endAnchor = selection.b
            // Whether the new selection covers no character at all
            val collapsed = if (startAnchor.c == endAnchor.c) {
                startAnchor.b == endAnchor.b
            } else {
                val handlesCrossed = selection.c
                (if (handlesCrossed) startAnchor else endAnchor).b == 0 &&
                    info.d.a.a.b.length == (if (handlesCrossed) endAnchor else startAnchor).b
            }
            if (collapsed) {
                val text = info.d.a.a.b
                val isStartHandle = b0.a
                // Empty text leaves the selection as built above.
                if (text.length != 0) {
                    val offset = info.a
                    val length = text.length
                    // At offset 0 only i0_2.p is used and at the text's end only i0_2.s; in every
                    // case one anchor is passed to E_2.a and the other argument is null.
                    if (offset == 0) {
                        val following = i0_2.p(0, text)
                        selection = if (isStartHandle) {
                            E_2.a(selection, P_2.l(selection.a, info, following), null, true, 2)
                        } else {
                            E_2.a(selection, null, P_2.l(selection.b, info, following), false, 1)
                        }
                    } else if (offset == length) {
                        val preceding = i0_2.s(length, text)
                        selection = if (isStartHandle) {
                            E_2.a(selection, P_2.l(selection.a, info, preceding), null, false, 2)
                        } else {
                            E_2.a(selection, null, P_2.l(selection.b, info, preceding), true, 1)
                        }
                    } else {
                        val handlesCrossed = previous.c
                        // In the middle, xor picks i0_2.s when exactly one of isStartHandle and
                        // previous.c is true and i0_2.p otherwise, so a start handle with an
                        // uncrossed previous uses i0_2.s; the previous crossed flag is passed on.
                        val boundary = if (isStartHandle xor handlesCrossed) {
                            i0_2.s(offset, text)
                        } else {
                            i0_2.p(offset, text)
                        }
                        selection = if (isStartHandle) {
                            E_2.a(selection, P_2.l(selection.a, info, boundary), null, handlesCrossed, 2)
                        } else {
                            E_2.a(selection, null, P_2.l(selection.b, info, boundary), handlesCrossed, 1)
                        }
                    }
                }
            }
        }
        return selection
    }

    override fun invoke(d: Double): Double {
        // Kinds 23 and 24 are computed here, 25 to 28 delegate to h_2, and any other kind returns
        // d unchanged.
        when (kind) {
            23 -> {
                // sRGB encoding, mirrored for negative values
                var magnitude = if (d < 0.0) -d else d
                val divisor: Double
                // Magnitudes below the threshold take the linear branch, e.g. 0.001 /
                // 0.07739938080495357 ≈ 0.01292.
                if (magnitude >= 0.0031308049535603718) {
                    magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095
                    divisor = 0.9478672985781991
                } else {
                    divisor = 0.07739938080495357
                }
                // copySign puts back the sign of d, so -0.001 maps to about -0.01292 and 0.0 stays
                // 0.0.
                return Math.copySign(magnitude / divisor, d)
            }
            24 -> {
                // sRGB decoding, mirrored for negative values
                val magnitude = if (d < 0.0) -d else d
                return Math.copySign(
                    if (magnitude >= 0.04045) {
                        Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                    } else {
                        // The linear branch multiplies by the same constant kind 23 divides by, so
                        // for small magnitudes the two kinds undo each other; e.g. 0.02 becomes
                        // about 0.001548.
                        magnitude * 0.07739938080495357
                    },
                    d
                )
            }
            25 -> return h_2.b(h_2.c, d)
            26 -> return h_2.a(h_2.c, d)
            27 -> return h_2.d(h_2.d, d)
            28 -> return h_2.c(h_2.d, d)
            else -> return d
        }
    }

    override fun handle(provider: Provider<Any?>) {
        com.aliyun.emas.apm.components.d_2.a(provider)
    }

    /**
     * Returns the registrar's own component list without filtering or reordering.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> =
        registrar.getComponents()

    override fun then(h: ViewModelCoroutine): Any = JavaLeakService.b(h)
}
