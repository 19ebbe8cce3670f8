/*
 * Routes many unrelated callback interfaces through one class. The kind number fixed at
 * construction picks which branch each overridden method runs, and first and second hold the two
 * captured values that the branch casts back to concrete types. Each kind must be paired with the
 * matching objects, because every branch casts without checking and a wrong pairing fails with a
 * ClassCastException when the callback fires. Methods with no when on kind, such as compute,
 * onResult, onTransformInfo and onCancel, assume one fixed pairing of first and second. The
 * secondary constructors fix the kind for four pairings.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.os.Trace
import android.view.Surface

import androidx.appcompat.app.AppCompatActivity
import androidx.concurrent.futures.CallbackToFutureAdapter

import animation.AnimatorHandle
import async.AsyncResult
import camera2.CaptureSessionHandle
import camera2.FlashController
import camera2.FocusMeteringController
import cancellation.CancelListener
import clientmetrics.DropReason
import com.aliyun.emas.apm.inject.Deferred
import com.aliyun.emas.apm.inject.Provider
import com.aliyun.emas.apm.settings.Settings
import com.aliyun.emas.apm.settings.SettingsController
import com.google.firebase.FirebaseCommonRegistrar
import components.ComponentDefinition
import components.InstanceFactory
import concurrent.FutureUtils
import container.DependencyContainer
import effects.DualSurfaceProcessor
import eventstore.DatabaseFunction
import eventstore.EventMetadata
import eventstore.SqlEventStore
import eventstore.StoredEvent
import executors.SimpleExecutor
import functions.Action
import futures.AsyncTransformer
import futures.ChainedFuture
import futures.CompletedFuture
import futures.FutureHelpers
import futures.TimeoutResolver
import imagecapture.CapturePipelineHost
import imagecapture.CaptureRequestTask
import logging.CameraLog
import opengl.GlChecks
import opengl.TextureFormat
import permissions.RequestCallback
import platforminfo.VersionEntry
import processing.CapturePipeline
import processing.DeferredTask
import processing.ResultConsumer
import processing.SurfaceProcessor
import scheduling.EventUploader
import scheduling.FallbackTask
import support.CallbackHolder
import synchronization.GuardedSection
import tasks.CompleteListener
import tasks.PendingTask
import tasks.SuccessListener
import tasks.TaskContinuation
import tasks.TaskSource
import transport.EventContext
import transportapi.EventPriority
import view.CaptureParameters
import view.CaptureResultListener
import view.TextureViewImplementation
import view.ValueExtractor

import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

// One callback object for many call sites; kind selects which body each callback method runs.
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : CallbackToFutureAdapter.Resolver<Any?>,
    androidx.camera.core.impl.s0_2,
    RequestCallback,
    InstanceFactory,
    TransformInfoListener,
    AsyncTransformer,
    Deferred.DeferredHandler<Any?>,
    SuccessListener,
    GuardedSection,
    DatabaseFunction,
    CancelListener,
    com.aliyun.emas.apm.crash.ndk.a_2.a_3,
    CompleteListener,
    TaskContinuation {

    /**
     * Builds kind 24, which attachCompleter uses to register a capture-result listener; only the
     * controller and the listener list are kept, and parameters is not stored.
     */
    constructor(
        controller: CameraController,
        parameters: CaptureParameters,
        listeners: ArrayList<*>,
    ) : this(24, controller, listeners)

    /**
     * Builds kind 7, which attachCompleter schedules as GL renderer setup for this processor and
     * color range.
     */
    constructor(processor: SurfaceProcessor, colorRange: ColorRange) : this(7, processor, colorRange)

    /**
     * Builds kind 9, the same renderer setup as kind 7 but for a dual-surface processor.
     */
    constructor(processor: DualSurfaceProcessor, colorRange: ColorRange) : this(9, processor, colorRange)

    /**
     * Stores runtime as first and provider as second, the order in which the kind 16 branch of
     * attachCompleter reads them back.
     */
    constructor(provider: androidx.camera.lifecycle.h_2, runtime: CameraRuntime) : this(16, runtime, provider)

    /**
     * Passes second, cast to String, to the object held in first; kind is not consulted here.
     */
    override fun a() {
        (first as com.aliyun.emas.apm.crash.ndk.a_2).a(second as String)
    }

    // Loads a batch of events and attaches their stored metadata.
    override fun compute(input: Any?): Any? {
        val store = first as SqlEventStore
        val context = second as EventContext
        val database = input as SQLiteDatabase
        val config = store.config
        // The requested priority is loaded first, so it can take the whole batch before any other
        // priority gets room.
        val list = store.loadEvents(database, context, config.loadBatchSize)
        // Fill the remaining batch room with events of the other priorities.
        for (priority in EventPriority.values()) {
            // Room is recomputed after each load. For example, with a batch size of 200 and 150
            // events already loaded, the next priority may add 50; once the list holds 200, the
            // loop stops.
            if (priority != context.priority) {
                val remaining = config.loadBatchSize - list.size
                if (remaining <= 0) {
                    break
                }
                // Each other priority is queried with a copy of the context that keeps the backend
                // name and extras but carries its own priority.
                val contextBuilder = EventContext.builder()
                contextBuilder.setName(context.backendName)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                contextBuilder.priority = priority
                contextBuilder.payload = context.extras
                list.addAll(store.loadEvents(database, contextBuilder.build(), remaining))
            }
        }
        // Metadata for all loaded events comes from a single query and is grouped into a set per
        // event id, rather than being queried once per event.
        val map = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds a comma-separated id list; for example, ids 4, 7 and 9 give event_id IN (4,7,9),
        // with the comma skipped after the last id.
        val builder = StringBuilder("event_id IN (")
        for (i in 0 until list.size) {
            builder.append((list[i] as StoredEvent).id)
            if (i < list.size - 1) {
                builder.append(',')
            }
        }
        val selection = builder.append(')')
        val cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            selection.toString(),
            null,
            null,
            null,
            null,
        )
        // Closing the cursor in finally releases it even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var set = map[eventId]
                if (set == null) {
                    set = HashSet()
                    map[eventId] = set
                }
                set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // Entries are replaced in place through the list iterator, so load order is kept; events
        // with no metadata rows stay as loaded.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as StoredEvent
            val id = event.id
            if (!map.containsKey(id)) {
                continue
            }
            // Events are rebuilt rather than changed: the metadata goes onto a builder copy, and a
            // new StoredEvent with the same id and context replaces the old entry.
            val eventBuilder = event.event.toBuilder()
            for (metadata in map[id]!!) {
                eventBuilder.addMetadata(metadata.key, metadata.value)
            }
            val eventContext = event.context
            val record = eventBuilder.build()
            iterator.set(StoredEvent(id, eventContext, record))
        }
        return list
    }

    override fun b(proxy: androidx.camera.core.impl.t0_2) {
        // Kind 1 forwards a reader object and every other kind forwards a holder; in both cases
        // the listener taken from second receives it.
        when (kind) {
            1 -> {
                val reader = first as ImageReaderWrapper
                val listener = second as androidx.camera.core.impl.s0_2
                listener.b(reader)
                return
            }
            else -> {
                val holder = first as CallbackHolder
                val listener = second as androidx.camera.core.impl.s0_2
                listener.b(holder)
                return
            }
        }
    }

    /**
     * Exactly one action runs: onGranted only when every permission was granted, and otherwise
     * onDenied, even if some were granted. The two lists are not read.
     */
    override fun onResult(allGranted: Boolean, grantedList: ArrayList<*>, deniedList: ArrayList<*>) {
        val onGranted = first as Action
        val onDenied = second as Action
        if (allGranted) {
            onGranted.invoke()
            return
        }
        onDenied.invoke()
    }

    override fun create(container: DependencyContainer): Any? {
        when (kind) {
            5 -> {
                // Kind 5 pairs the library name with a value read from the app context, chosen by
                // extractor.kind: 1 gives the target SDK, 2 the min SDK, 3 the device type, and
                // anything else the installer package.
                val libraryName = first as String
                val extractor = second as ValueExtractor
                val context = container.get(Context::class.java) as Context
                val value: String = when (extractor.kind) {
                    1 -> {
                        // A missing applicationInfo yields an empty string, so the entry value is
                        // never null.
                        context.applicationInfo?.targetSdkVersion?.toString() ?: ""
                    }
                    2 -> {
                        context.applicationInfo?.minSdkVersion?.toString() ?: ""
                    }
                    3 -> {
                        // The checks run in a fixed order and the first match wins, so a device
                        // reporting both television and watch features is reported as tv; if none
                        // match, the value is empty.
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            "auto"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            "embedded"
                        } else {
                            ""
                        }
                    }
                    else -> {
                        val installerPackageName =
                            context.packageManager.getInstallerPackageName(context.packageName)
                        // With no installer recorded, the value is an empty string.
                        if (installerPackageName != null) {
                            FirebaseCommonRegistrar.a(installerPackageName)
                        } else {
                            ""
                        }
                    }
                }
                return VersionEntry(libraryName, value)
            }
            else -> {
                // Every other kind runs the component's factory inside a trace section named after
                // the component. The finally block ends the section even if the factory throws,
                // which keeps begin and end calls paired on this thread.
                val name = first as String
                val definition = second as ComponentDefinition
                try {
                    Trace.beginSection(name)
                    return definition.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            13 -> {
                // Kind 13 deletes all given event ids from the events table in one statement; an
                // empty id collection skips the statement entirely.
                val uploader = first as EventUploader
                val ids = second as Iterable<*>
                val store = uploader.eventStore as SqlEventStore
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + SqlEventStore.toIdList(ids)
                    store.getDatabase().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                // Other kinds record one dropped-event count per map entry in the metrics store,
                // keyed by the entry's string key, with the Int count widened to Long and the
                // invalid-payload reason.
                val uploader = first as EventUploader
                for (entry in (second as HashMap<*, *>).entries) {
                    val metricsStore = uploader.metricsStore
                    val count = (entry.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String
                    (metricsStore as SqlEventStore).recordDroppedEvent(count, reason, key)
                }
                return null
            }
        }
    }

    override fun onTransformInfo(info: TransformInfo) {
        val processor = first as SurfaceProcessor
        val surfaceRequest = second as PreviewSurfaceRequest
        // YUV input is chosen only when the request is 10-bit HDR and the transform info has a
        // camera transform; every other combination keeps the default format.
        var format = TextureFormat.DEFAULT
        if (surfaceRequest.dynamicRange.is10BitHdr() && info.hasCameraTransform) {
            format = TextureFormat.YUV
        }
        val renderer = processor.renderer
        // The renderer must already be initialized and this must run on its GL thread; both checks
        // come before any renderer state changes.
        GlChecks.checkInitialized(renderer.initialized, true)
        GlChecks.checkGlThread(renderer.glThread)
        // The shader program is switched only when the format actually changes, so repeated calls
        // with the same format do no GL work.
        if (renderer.inputFormat != format) {
            renderer.inputFormat = format
            renderer.activateExternalShaderProgram(renderer.externalTextureId)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun handle(provider: Provider<Any?>) {
        com.aliyun.emas.apm.components.d_2.a(
            first as Deferred.DeferredHandler<Any?>,
            second as Deferred.DeferredHandler<Any?>,
            provider,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String {
        // Each branch hands the completer to work that finishes the future later, then returns a
        // label string that tags the future for debugging.
        when (kind) {
            0 -> {
                val runtime = first as CameraRuntime
                val activity = second as AppCompatActivity
                val executor = runtime.executor
                // Kind 0 takes the elapsed-realtime timestamp before scheduling and passes it into
                // the init runnable, which runs on the runtime's own executor.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(InitRunnable(runtime, activity, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }
            2 -> {
                val surfaceRequest = first as PreviewSurfaceRequest
                (second as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")"
            }
            7 -> {
                val processor = first as SurfaceProcessor
                val colorRange = second as ColorRange
                // The completer reaches the renderer setup only inside the work scheduled through
                // executeSafely, which is given a fallback task alongside it.
                processor.executeSafely(DeferredTask(processor, colorRange, completer), FallbackTask(7))
                return "Init GlRenderer"
            }
            9 -> {
                val processor = first as DualSurfaceProcessor
                val colorRange = second as ColorRange
                processor.executeSafely(DeferredTask(processor, colorRange, completer), FallbackTask(7))
                return "Init GlRenderer"
            }
            16 -> {
                val provider = second as androidx.camera.lifecycle.h_2
                val runtime = first as CameraRuntime
                // Kind 16 builds its chain while holding the provider's lock. The chain starts
                // from an already-completed null future, runs the initializer through an async
                // transform, and reports to a holder that carries both the completer and the
                // runtime.
                synchronized(provider.a_5) {
                    val future = ChainedFuture.from(CompletedFuture.NULL_RESULT)
                    val initializer = androidx.camera.lifecycle.g_2(runtime)
                    FutureHelpers.addCallback(
                        FutureHelpers.transformAsync(future, Wrapper(18, initializer), com.bumptech.glide.c_2.t()),
                        CallbackHolder(14, completer, runtime),
                        com.bumptech.glide.c_2.t(),
                    )
                }
                return "ProcessCameraProvider-initializeCameraX"
            }
            24 -> {
                val controller = first as CameraController
                val listeners = second as ArrayList<Any?>
                // The listener is added to the shared list before it is registered with the
                // controller, so it is already in the list by the time the controller can invoke
                // it.
                val listener = CaptureResultListener(completer, controller)
                listeners.add(listener)
                (controller as androidx.camera.core.impl.K_2).i(com.bumptech.glide.c_2.t(), listener)
                return "waitForCaptureResult"
            }
            25 -> {
                val textureView = first as TextureViewImplementation
                val surface = second as Surface
                CameraLog.debug("TextureViewImpl", "Surface set on Preview.")
                // Kind 25 gives the surface to the texture view's current surface request, along
                // with a consumer that holds the completer.
                textureView.surfaceRequest.provideSurface(
                    surface,
                    com.bumptech.glide.c_2.t(),
                    ResultConsumer(5, completer),
                )
                return "provideSurface[request=" + textureView.surfaceRequest + " surface=" + surface + "]"
            }
            27 -> {
                val flashController = first as FlashController
                val reference = second as AtomicReference<*>
                // Kind 27 runs a task holding the flash controller, the reference and the
                // completer on a separately obtained executor.
                com.bumptech.glide.c_2.J().execute(DeferredTask(flashController, reference, completer, 24))
                return "OnScreenFlashStart"
            }
            else -> {
                // Any kind not matched above is treated as focus and metering: the action and the
                // completer run on the focus controller's own executor.
                val focusController = first as FocusMeteringController
                val action = second as MeteringAction
                focusController.executor.execute(DeferredTask(focusController, completer, action, 25))
                return "startFocusAndMetering"
            }
        }
    }

    override fun onCancel() {
        val animator = first as AnimatorHandle
        val onCanceled = second as androidx.fragment.app.d_2
        // The animator is canceled before the cancel callback runs, so the callback runs after the
        // animation has been stopped.
        animator.cancel()
        onCanceled.run()
    }

    override fun onComplete(task: PendingTask) {
        (first as com.google.firebase.messaging.h_2).a(second as Intent)
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Both branches take the result as Settings; they differ only in which handler
            // receives it along with first and second.
            12 -> {
                SettingsController.b(first as TaskSource, second as String, result as Settings)
                return
            }
            else -> {
                com.aliyun.emas.apm.f_2.b(first as com.aliyun.emas.apm.f_2, second as Long, result as Settings)
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: PendingTask): Any? {
        when (kind) {
            22 -> {
                val context = first as Context
                val intent = second as Intent
                // Kind 22 chains a further task only when the task's result equals 402 and returns
                // that continued task; any other result returns the original task unchanged.
                return if ((task.getResult() as Int) == 402) {
                    com.google.firebase.messaging.j.a(context, intent)
                        .continueWith(SimpleExecutor(1), androidx.compose.ui.layout.I_2(13))
                } else {
                    task
                }
            }
            else -> {
                val holder = first as CallbackHolder
                val key = second as String
                // Other kinds remove the request stored under the key from the holder's map while
                // holding the holder's lock, then pass the task through unchanged.
                synchronized(holder) {
                    (holder.requests as androidx.collection.f_2<Any?, Any?>).remove(key)
                    return task
                }
            }
        }
    }

    override fun apply(input: Any?): AsyncResult {
        when (kind) {
            10 -> {
                val captureTask = first as CaptureRequestTask
                val captureConfigs = second as ArrayList<*>
                val wrapper = captureTask.pipelineWrapper as Wrapper
                // Kind 10 reads JPEG quality and rotation from the first capture config, so the
                // list must be non-empty. If the option lookup throws IllegalArgumentException,
                // the values fall back to 100 and 0.
                val jpegOptions = (captureConfigs[0] as androidx.camera.core.impl.V_2).b
                val jpegOption = androidx.camera.core.impl.V_2.OPTION_JPEG_QUALITY
                var jpegValue: Any? = 100
                try {
                    jpegValue = jpegOptions.b(jpegOption)
                } catch (e: IllegalArgumentException) {
                }
                val jpegQuality = jpegValue as Int?
                Objects.requireNonNull(jpegQuality)
                val jpegQualityValue: Int = jpegQuality!!
                val rotationOptions = (captureConfigs[0] as androidx.camera.core.impl.V_2).b
                val rotationOption = androidx.camera.core.impl.V_2.OPTION_ROTATION
                var rotationRaw: Any? = 0
                try {
                    rotationRaw = rotationOptions.b(rotationOption)
                } catch (e: IllegalArgumentException) {
                }
                val rotation = rotationRaw as Int?
                Objects.requireNonNull(rotation)
                val rotationValue: Int = rotation!!
                val pipeline = (wrapper.target as CapturePipelineHost).pipeline
                val result: AsyncResult
                // Without a pipeline, the caller still gets a future back: a completed one
                // carrying the exception, instead of a thrown error.
                if (pipeline != null) {
                    result = (pipeline.payload as CapturePipeline).capture(jpegQualityValue, rotationValue)
                } else {
                    val exception = Exception("Failed to take picture: pipeline is not ready.")
                    result = CompletedFuture(1, exception)
                }
                return result
            }
            26 -> {
                val session = first as CaptureSessionHandle
                val surface: androidx.camera.core.impl.e0_2 = second as RepeatingSurface
                // Kind 26 releases the session before the repeating surface, then returns the
                // session's release future so callers can wait for release to finish.
                session.release()
                surface.a()
                return session.releaseFuture()
            }
            else -> {
                val flashController = first as FlashController
                val completerTarget = second as androidx.concurrent.futures.n_2
                // Other kinds wrap the completer target in a resolver with a 3-second timeout,
                // which is 3000 ms, scheduled on the flash controller's scheduler.
                val timeout = TimeUnit.SECONDS.toMillis(3L)
                val scheduledExecutor = flashController.scheduler
                return FutureUtils.getFuture(TimeoutResolver(completerTarget, scheduledExecutor, timeout, 0))
            }
        }
    }
}
