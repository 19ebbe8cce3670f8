/*
 * Bundles many unrelated callbacks into one class. The integer kind picks which branch of each
 * method runs. The target object holds whatever that branch needs. Each constructor fixes a kind
 * and builds or stores the matching target. Each interface method casts target to the type its
 * kind expects and delegates to it. The only shared state is the kind/target pair, so a method
 * called on an instance whose target has a different type fails with a ClassCastException.
 */
package compat

import actionbar.ToolbarBarDelegate
import app.net.DelegateAdapter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.core.impl.M0_2
import androidx.camera.core.impl.Y_2
import androidx.camera.core.impl.Z_2
import androidx.camera.core.impl.x0_2
import androidx.camera.core.impl.y0_2
import androidx.fragment.app.S_2
import buffer.BufferedInput
import cache.BitmapCache
import cache.BitmapStore
import cache.CachedValue
import callbacks.SignalListener
import camera.AeModes
import camera.CameraSession
import camera.SyncedSession
import characteristics.CharacteristicsSource
import coil.memory.MemoryCache
import dynamicrange.DynamicRangeDefaults
import dynamicrange.DynamicRangeProfilesWrapper
import futures.ResultCallback
import handlers.DispatcherInterceptor
import logging.ErrorLogger
import menu.MenuCallback
import menu.MenuModel
import options.CaptureOptions
import quirks.QuirkRegistry
import request.CacheMode
import request.DecodeOptions
import request.FailureResult
import request.LoadRequest
import request.MissingDataException
import runtime.NamedThreadFactory
import runtime.RuntimeFlags
import sizing.ScaleMode
import sizing.TargetSize
import sizing.UndefinedDimension
import streams.StreamAdapters
import tasks.TaskScheduler
import app.compose.util.StringResolver
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * target is mutable, so callers can replace it, but the new value must have the type that kind's
 * branches cast to.
 */
open class TaggedDispatcher(val kind: Int, var target: Any?) : InterceptorFactory, MenuCallback, BitmapCache, SignalListener, ResultCallback, M0_2 {
    /**
     * Kind 10 keeps the file as target, which openSource later reads.
     */
    constructor(file: File) : this(10, file)
    /**
     * Only systemState is kept (kind 8). createResult later reads its d flag to choose the cache
     * policy.
     */
    constructor(loader: coil.t_2, systemState: coil.util.n_2) : this(8, systemState)

    /**
     * Kinds 18 and 20 store the quirk object itself, or null if the registry lacks it. Any other
     * kind stores the a field of AeFpsRangeLegacyQuirk, or null. For example, kind 20 gives the
     * target that shouldUseTorch reads.
     */
    constructor(registry: QuirkRegistry, kind: Int) : this(
        kind, when (kind) {
            18 -> registry.get(
                CaptureSessionOnClosedNotCalledQuirk::class.java
            )

            20 -> registry.get(TorchFlashRequiredFor3aUpdateQuirk::class.java)
            else -> registry.get(
                AeFpsRangeLegacyQuirk::class.java
            )?.a
        }
    )

    constructor(session: CameraCaptureSession) : this(14, retrofit2.o_2(session, null))

    /**
     * For example, kind 1 stores DurationSpec(500L), and kind 2 nests TaggedDispatcher(1). Kind 0
     * falls to the else branch, giving IntSpec(7), which is the type createInterceptor's kind 0
     * branch expects.
     */
    constructor(kind: Int) : this(
        kind, when (kind) {
            1 -> DurationSpec(500L)
            2 -> TaggedDispatcher(1)
            9 -> y0_2.g()
            21 -> null
            else -> IntSpec(7)
        }
    )

    /**
     * The pool has no core threads and no practical thread limit. Because a SynchronousQueue holds
     * no tasks, each submission goes to an idle thread or starts a new one, and idle threads exit
     * after 60 seconds.
     */
    constructor(threadFactory: NamedThreadFactory) : this(
        3, ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            threadFactory
        )
    )

    companion object {
        @JvmStatic
        fun fromCameraCharacteristics(source: CharacteristicsSource): TaggedDispatcher {
            val sdkInt = Build.VERSION.SDK_INT
            var result: TaggedDispatcher? = null
            if (sdkInt >= 33) {
                val profiles = source.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    StringResolver.check(
                        sdkInt >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher."
                    )
                    result = TaggedDispatcher(16, DynamicRangeProfilesWrapper(profiles))
                }
            }
            if (result == null) {
                return DynamicRangeDefaults.DEFAULT
            }
            return result
        }

        @JvmStatic
        fun errorResult(loadRequest: LoadRequest, error: Throwable): FailureResult {

            val drawable: Drawable? = if (error is MissingDataException) {
                val defaults = loadRequest.defaults
                val fallbackDefaults = coil.util.f_2.a
                val errorRes = loadRequest.errorRes
                coil.util.f_2.b(loadRequest, errorRes)
            } else {
                val errorRes = loadRequest.errorRes
                coil.util.f_2.b(loadRequest, errorRes)
            }
            return FailureResult(drawable, loadRequest, error)
        }
    }

    /**
     * Kind 12 handles a camera session that failed while opening. Every other kind releases held
     * surfaces for a SyncedSession and for sessions created before it.
     */
    override fun onFailure(error: Throwable) {
        when (kind) {
            12 ->
                synchronized((target as CameraSession).lock) {
                    (target as CameraSession).opener.stop()
                    // The opener is always stopped. Logging and finishClose happen only when the
                    // state ordinal is 3, 5 or 6 and the error is not a CancellationException.
                    val ordinal = (target as CameraSession).state.ordinal
                    if (ordinal == 3 || ordinal == 5 || ordinal == 6) {
                        if (error !is CancellationException) {
                            ErrorLogger.error(
                                "CaptureSession",
                                "Opening session with fail " + (target as CameraSession).state,
                                error
                            )
                            (target as CameraSession).finishClose()
                        }
                    }
                }

            else -> {
                val session = target as SyncedSession
                synchronized(session.lock) {
                    // Setting surfaces to null under the lock means a later call finds nothing and
                    // releases no surface twice.
                    if (session.surfaces != null) {
                        for (surface in session.surfaces!!) {
                            surface.b()
                        }
                        session.surfaces = null
                    }
                }
                session.surfaceTracker.reset()
                val registry = session.registry
                // Release every session created before this one
                for (other in registry.getCreatingSessions()) {
                    // The loop stops at this session, so later ones are left alone. For example,
                    // with creating sessions [A, B, S, C] and S failing, A and B are released but
                    // C is not.
                    if (other === session) {
                        break
                    }
                    synchronized(other.lock) {
                        if (other.surfaces != null) {
                            for (surface in other.surfaces!!) {
                                surface.b()
                            }
                            other.surfaces = null
                        }
                    }
                    other.surfaceTracker.reset()
                }
                // The session leaves the creating list only after its own surfaces and the earlier
                // sessions are released.
                synchronized(registry.lock) { registry.creatingSessions.remove(session) }
            }
        }
    }

    @Throws(FileNotFoundException::class)
    fun openSource(): BufferedInput {
        val file = target as File
        return StreamAdapters.buffer(StreamAdapters.source(file.inputStream()))
    }

    fun createResult(loadRequest: LoadRequest, size: TargetSize): DecodeOptions {
        var config: Bitmap.Config
        // The requested config is kept when there are no transformations or when the check against
        // coil.util.i_2.a passes. Otherwise it becomes ARGB_8888.
        if (loadRequest.transformations.isEmpty() || kotlin.collections.q_2.J(
                coil.util.i_2.a,
                loadRequest.bitmapConfig
            )
        ) {
            config = loadRequest.bitmapConfig
            // A HARDWARE config is lowered to ARGB_8888 when the request disallows hardware
            // bitmaps.
            if (config == Bitmap.Config.HARDWARE && config == Bitmap.Config.HARDWARE && !loadRequest.allowHardware) {
                config = Bitmap.Config.ARGB_8888
            }
        } else {
            config = Bitmap.Config.ARGB_8888
        }

        val cachePolicy =
            if ((target as coil.util.n_2).d) loadRequest.cachePolicy else CacheMode.DISABLED
        val width = size.width
        val undefined = UndefinedDimension
        // The request's scale applies only when both dimensions are defined. For example, width
        // 100 with an undefined height gives FIT.
        val scale = if (width != undefined && size.height != undefined) loadRequest.scale else ScaleMode.FIT
        // RGB_565 is allowed only when the request permits it, there are no transformations, and
        // the chosen config is not ALPHA_8.
        val allowRgb565 = loadRequest.allowRgb565 && loadRequest.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return DecodeOptions(
            loadRequest.context, config, null, size, scale, coil.util.f_2.a(loadRequest),
            allowRgb565, loadRequest.premultipliedAlpha, null, loadRequest.headers, loadRequest.tags, loadRequest.parameters,
            loadRequest.memoryCachePolicy, loadRequest.diskCachePolicy, cachePolicy
        )
    }

    /**
     * The key is converted to an option and passed with its priority and value to the target's l
     * method. The target must be a y0_2, as kind 9 stores.
     */
    fun setCaptureOption(key: CaptureRequest.Key<*>, value: Any?, priority: Y_2) {
        val option =
            CaptureOptions.toOption(key)
        (target as y0_2).l(option, priority, value)
    }

    fun shouldUseTorch(): Boolean {
        val quirk = target as TorchFlashRequiredFor3aUpdateQuirk?
        var useTorch = false
        // Returns true only when the quirk is present (kind 20) and AeModes.resolve on its a field
        // with 5 returns something other than 5. The result is logged on every call.
        if (quirk != null && (AeModes.resolve(quirk.a, 5) == 5).not()
        ) {
            useTorch = true
        }
        ErrorLogger.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $useTorch")
        return useTorch
    }

    @Throws(InterruptedException::class)
    fun waitOn(scheduler: TaskScheduler, nanos: Long) {
        if (RuntimeFlags.assertionsEnabled && !Thread.holdsLock(scheduler)) {
            throw AssertionError("Thread " + Thread.currentThread().name + " MUST hold lock on " + scheduler)
        }
        if (nanos > 0) {
            val millis = nanos / 1000000
            val remainingNanos = nanos - (1000000 * millis)
            if (millis > 0 || nanos > 0) {
                (scheduler as Object).wait(millis, remainingNanos.toInt())
            }
        }
    }

    override fun onSignal(value: Int) {
    }

    override fun onMenuChanged(menuModel: MenuModel) {
        // Kind 5 forwards to the ActionMenuView's callback if one is set. Otherwise, toolbar
        // providers hear of the change only when there is no presenter or its overflow is hidden,
        // while the toolbar's O listener is notified whenever it is set.
        when (kind) {
            5 -> {
                val callback = (target as ActionMenuView).v
                callback?.onMenuChanged(menuModel)
            }

            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.a.t
                if (presenter == null || !presenter.isOverflowShowing()) {
                    for (provider in toolbar.G.b) {
                        provider as S_2
                        provider.a.s(menuModel)
                    }
                }
                val listener =
                    toolbar.O
                listener?.h(menuModel)
            }
        }
    }

    /**
     * Always returns null, so every lookup through this cache misses even after setCached.
     */
    override fun getCached(key: MemoryCache.Key): CachedValue? {
        return null
    }

    /**
     * Stores into the target BitmapStore, passing the value coil.util.d_2.c computes from the
     * bitmap.
     */
    override fun setCached(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        map: Map<*, *>
    ) {
        (target as BitmapStore).put(
            key,
            bitmap,
            map,
            coil.util.d_2.c(bitmap)
        )
    }

    override fun p(): Z_2 {
        return (target as Z_2)
    }

    override fun createInterceptor(input: InterceptorInput): Interceptor {
        // Kind 0 needs an IntSpec target. Every other kind needs a TaggedDispatcher target, as
        // kind 2 stores.
        return when (kind) {
            0 -> SpecInterceptor(1, target as IntSpec)
            else -> DispatcherInterceptor(target as TaggedDispatcher)
        }
    }

    override fun onMenuItemClicked(menuModel: MenuModel, item: MenuItem): Boolean {
        // For kind 5, the toolbar's G gets first chance at the item, then the bar delegate's
        // callback with id 0. It returns false when no click listener or delegate is set, and for
        // all other kinds.
        return when (kind) {
            5 -> {
                val clickListener = (target as ActionMenuView).A
                if (clickListener != null) {
                    val toolbar = (clickListener as DelegateAdapter).delegate as Toolbar
                    val handled: Boolean
                    if (toolbar.G.a(item)) {
                        handled = true
                    } else {
                        val barDelegate = toolbar.I
                        if (barDelegate != null) {
                            barDelegate as ToolbarBarDelegate
                            handled = barDelegate.owner.callback.onMenuItemSelected(0, item)
                        } else {
                            handled = false
                        }
                    }
                    if (true == handled) true else false
                } else false
            }
            else -> false
        }
    }

    override fun g(): x0_2 {
        // Always throws a NullPointerException.
        throw NullPointerException()
    }

    /**
     * For both kinds, a non-null value fails the Void? cast with a ClassCastException; a null
     * value changes nothing.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            12 -> {
                val result = value as Void?
            }
            else -> {
                val result = value as Void?
            }
        }
    }
}
