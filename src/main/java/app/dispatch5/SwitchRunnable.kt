/*
 * Runs one of thirty small tasks on three untyped arguments, chosen by the integer type. Each
 * branch of run casts first, second and third to the types that task expects, so the stored
 * arguments must match the type. Values 0 to 28 have their own branches, and any other value runs
 * the branch that reads process output line by line and forwards log events. The secondary
 * constructors fix the type for tasks 1, 3, 9 and 17 and place their arguments in the slots those
 * branches read. The class keeps no state between runs beyond the four fields.
 */
package app.dispatch5

import adapters.FutureAdapter
import analytics.AnalyticsClient
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.util.ArrayMap
import android.util.Log
import android.util.Rational
import android.util.Size
import android.view.ActionMode
import android.view.View
import android.view.Window
import androidx.camera.core.impl.B0
import androidx.camera.core.impl.R0_2
import androidx.camera.core.impl.S0_2
import androidx.camera.core.impl.h1_2
import androidx.camera.core.impl.v0_2
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.lifecycle.I_2
import androidx.lifecycle.K_2
import audio.AudioSourceCore
import audio.AudioStreamCore
import audio.AudioStreamWrapper
import audio.RecordingCallbackImpl
import audiocompat.AudioRecordCompat
import backendimpl.DecoratingBackend
import backends.EventBackend
import camera.EntryProcessor
import camera.MeteringAction
import camera.OperationAbortedException
import camera.ProcessorInput
import camera.ScreenFlashHandler
import camera.SurfaceRequestHandle
import camera2.CameraControlCore
import camera2.FocusMeteringController
import camera2.FocusResultCallback
import camera2.FocusTimeoutTask
import camera2.LogHelpers
import camera2.RequestListenerInfo
import camera2.ScreenFlashStep
import com.aliyun.emas.apm.crash.f1_2
import com.posthog.internal.replay.RRPluginEvent
import com.posthog.internal.replay.RRUtilsKt
import config.EncoderStatus
import config.VideoQualityInfo
import effects.EffectNode
import emoji.FontConfig
import emoji.FontMetadataLoader
import emoji.LoaderCallback
import emoji.MetadataLoader
import encoder.EncoderCore
import encoder.EncoderState
import encoder.ListenerTask
import encoder.ObserverNotifyTask
import encoder.ObserverRegistry
import encoder.SurfaceEncoderInput
import encoder.SurfaceHandle
import encoder.SurfaceReleaseListener
import flash.ScreenFlashListener
import futures.FutureResult
import futureutil.FailedFuture
import futureutil.FutureChains
import guards.CriticalSectionGuard
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.GregorianCalendar
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Logger
import loading.LoadResultCallback
import logdata.LogEntry
import monitor.RequestMonitor
import observers.CallbackTask
import push.MessageCallback
import app.message.MessageHandler
import pushlog.PushLog
import pushprocessors.MessageProcessors
import quirks.QuirkRegistry
import replay.DrawListenerHolder
import replay.LogcatParser
import replay.LogcatReader
import replayengine.ReplayCapturer
import runtime.EmojiLoader
import runtime.EventPayload
import runtime.EventTarget
import scheduling.EventScheduler
import sessionhooks.SessionCallbackTask
import store.EventStore
import support.Logs
import support.SerialExecutor
import support.TaskScheduler
import tasks.ResultSource
import text.CharsetConstants
import text.StringHelpers
import threads.ThreadChecks
import transportext.ScheduleCallback
import util.AudioRecordingListener
import util.CommonUtils
import util.FontConfigFactory
import video.AudioStreamCallback
import video.DeferredTask
import video.EncoderConfigureTask
import video.EncoderSession
import video.MediaSpecInfo
import video.RecorderCore
import video.SessionFutureTask
import video.SessionState
import video.SurfaceRequestTask
import video.SurfaceUpdateListener
import viewsupport.StateListenerSet
import viewsupport.SurfaceHolderCallback
import viewsupport.SurfaceViewHost
import viewutil.ViewChecks

/**
 * Runs one of several small tasks on the three stored arguments; [type] selects the task.
 */
class SwitchRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val type: Int,
) : Runnable {

    /**
     * Pairs a ViewModelCoroutine with an input and a completer under type 1, in the slot order
     * that branch 1 casts.
     */
    constructor(
        owner: ViewModelCoroutine,
        input: ProcessorInput,
        completer: androidx.concurrent.futures.k_2,
    ) : this(owner, input, completer, 1)

    /**
     * Pairs an EffectNode with an input and a completer under type 3, matching the casts in branch
     * 3.
     */
    constructor(
        node: EffectNode,
        input: ProcessorInput,
        completer: androidx.concurrent.futures.k_2,
    ) : this(node, input, completer, 3)

    /**
     * Builds a type 9 task. The callback argument is not stored, and the event goes into the third
     * slot, where branch 9 reads it as an EventPayload.
     */
    constructor(
        scheduler: EventScheduler,
        target: EventTarget,
        callback: ScheduleCallback,
        event: EventPayload,
    ) : this(scheduler, target, event, 9)

    /**
     * Stores onStopped as second and returnedBuffers as third, the reverse of the parameter order,
     * because branch 17 casts second to Runnable and third to ArrayList.
     */
    constructor(
        encoder: EncoderCore,
        returnedBuffers: ArrayList<*>,
        onStopped: Runnable,
    ) : this(encoder, onStopped, returnedBuffers, 17)

    /**
     * Each branch first casts the fields to the types that its type value expects. If a field does
     * not match, a ClassCastException is thrown before any of that branch's work runs.
     */
    override fun run() {
        when (type) {
            // Exactly one of the two runnables runs. The second one runs when isActive is false at
            // the moment of the check.
            0 -> {
                val viewModelCoroutine: ViewModelCoroutine = first as ViewModelCoroutine
                val runnable: Runnable = second as Runnable
                val runnable2: Runnable = third as Runnable
                if (viewModelCoroutine.isActive) {
                    runnable.run()
                } else {
                    runnable2.run()
                }
            }

            // Hands the input to the coroutine's delegate. b(null) is called only when onInput
            // returns normally. A RuntimeException is passed to c instead, and any other Throwable
            // escapes run without either being called.
            1 -> {
                val fragmentStateManager: ViewModelCoroutine = first as ViewModelCoroutine
                val fra: ProcessorInput = second as ProcessorInput
                val resourceCallbackx: androidx.concurrent.futures.k_2 = third as androidx.concurrent.futures.k_2
                try {
                    fragmentStateManager.delegate.onInput(fra)
                    resourceCallbackx.b(null)
                } catch (e: RuntimeException) {
                    resourceCallbackx.c(e)
                }
            }

            // Forwards the group and the map entry to the processor unchanged, with no error
            // handling here.
            2 -> (first as EntryProcessor).processEntry(second as EntryGroup, third as Map.Entry<*, *>)
            // Same shape as branch 1, but the input goes to the node's processor instead of a
            // delegate.
            3 -> {
                val fragmentStateManager2: EffectNode = first as EffectNode
                val frag: ProcessorInput = second as ProcessorInput
                val resourceCallback2: androidx.concurrent.futures.k_2 = third as androidx.concurrent.futures.k_2
                try {
                    fragmentStateManager2.processor.onInput(frag)
                    resourceCallback2.b(null)
                } catch (e: RuntimeException) {
                    resourceCallback2.c(e)
                }
            }

            // The node's enabled flag, read once, selects which of the two runnables runs.
            4 -> {
                val fragmentStateManager3: EffectNode = first as EffectNode
                val runnable3: Runnable = second as Runnable
                val runnable4: Runnable = third as Runnable
                if (fragmentStateManager3.enabled) {
                    runnable3.run()
                } else {
                    runnable4.run()
                }
            }

            // Builds the font configuration from the loader's context. A null configuration is
            // turned into a RuntimeException inside the try, so it reaches the same catch as any
            // other failure. On success the pool is handed to the metadata loader and not shut
            // down here.
            5 -> {
                val emojiCompatInitializerCompat: EmojiLoader = first as EmojiLoader
                val emojiCompatInitializerCompatWorkerTask: LoadResultCallback = second as LoadResultCallback
                val threadPoolExecutor: ThreadPoolExecutor = third as ThreadPoolExecutor
                try {
                    val downloadableFontRequestCompat: FontConfig =
                        FontConfigFactory.create(emojiCompatInitializerCompat.context)
                            ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontProvider = downloadableFontRequestCompat.metadataLoader as FontMetadataLoader
                    // The pool is assigned under the provider's lock before load is called, so the
                    // loader is given this executor before any loading starts.
                    synchronized(fontProvider.lock) { fontProvider.executor = threadPoolExecutor }
                    (downloadableFontRequestCompat.metadataLoader as MetadataLoader).load(
                        LoaderCallback(
                            emojiCompatInitializerCompatWorkerTask,
                            threadPoolExecutor
                        )
                    )
                } catch (e: Throwable) {
                    // Any Throwable, including the missing provider case above, is reported
                    // through onFailed, and then the pool is shut down because no load will use
                    // it.
                    emojiCompatInitializerCompatWorkerTask.onFailed(e)
                    threadPoolExecutor.shutdown()
                }
            }

            // Replaces the recorder's pending surface request. The earlier request is cancelled
            // only if it exists and has not been serviced yet, so a serviced request is left
            // alone.
            6 -> {
                val recorder: RecorderCore = first as RecorderCore
                val surfaceRequestx: SurfaceRequestHandle = second as SurfaceRequestHandle
                val surfaceOutgoingx: h1_2? = third as h1_2?
                val previousProviderClosingTimer: SurfaceRequestHandle? = recorder.pendingSurfaceRequest
                if (previousProviderClosingTimer != null && !previousProviderClosingTimer.isServiced()) {
                    recorder.pendingSurfaceRequest.cancel()
                }
                // The request and its info are stored before onSurfaceRequested is called with
                // true, so that call sees the new values already in place.
                recorder.pendingSurfaceRequest = surfaceRequestx
                recorder.pendingSurfaceInfo = surfaceOutgoingx
                recorder.onSurfaceRequested(surfaceRequestx, surfaceOutgoingx, true)
            }

            // Decides whether a new encoder session is needed for the request. If the request is
            // already serviced, or the current session is kept, no session is created and the
            // method falls through to the warning at the end.
            7 -> {
                val task: SurfaceRequestTask = first as SurfaceRequestTask
                val surfaceRequest4: SurfaceRequestHandle = second as SurfaceRequestHandle
                val outgoingSurface4: h1_2? = third as h1_2?
                val recorder: RecorderCore = task.recorder
                if (!surfaceRequest4.isServiced()) {
                    val oldVideoEncoderSession: EncoderSession = recorder.encoderSession
                    val sequentialExecutor: SerialExecutor = recorder.sequentialExecutor
                    // A session already bound to this request is kept; any other state gets a new session.
                    val keepsSession = when (oldVideoEncoderSession.state.ordinal) {
                        0, 2, 4 -> false
                        1, 3 -> oldVideoEncoderSession.surfaceRequest === surfaceRequest4
                        else -> throw IllegalStateException("State " + oldVideoEncoderSession.state + " is not handled")
                    }
                    if (!keepsSession) {
                        // The new session shares the recorder's sequential executor and its main
                        // executor, so its callbacks and the recorder's callbacks run on the same
                        // serial queue.
                        val newVideoEncoderSession = EncoderSession(
                            recorder.encoderFactory,
                            sequentialExecutor,
                            recorder.executor
                        )
                        val mediaSpec = RecorderCore.resolveMediaSpec(recorder.mediaSpecSource) as MediaSpecInfo
                        val quality: VideoQualityInfo = recorder.videoQuality
                        val configureFuture: FutureResult
                        // A freshly built session is expected to be in ordinal 0. Any other state
                        // yields an already-failed future instead of configuring, and the session
                        // is still installed below.
                        if (newVideoEncoderSession.state.ordinal != 0) {
                            val error = IllegalStateException(
                                "configure() shouldn't be called in " + newVideoEncoderSession.state
                            )
                            configureFuture = FailedFuture(1, error)
                        } else {
                            // The state and the request are set before the ready and released
                            // futures are built, so the tasks that create those futures see an
                            // initializing session bound to this request.
                            newVideoEncoderSession.state = SessionState.INITIALIZING
                            newVideoEncoderSession.surfaceRequest = surfaceRequest4
                            Logs.debug("VideoEncoderSession", "Create VideoEncoderSession: $newVideoEncoderSession")
                            newVideoEncoderSession.readyFuture =
                                FutureAdapter.getFuture(SessionFutureTask(newVideoEncoderSession, 0))
                            newVideoEncoderSession.releasedFuture =
                                FutureAdapter.getFuture(SessionFutureTask(newVideoEncoderSession, 1))
                            val surfaceSentToEncoderFuture: androidx.concurrent.futures.n_2 =
                                FutureAdapter.getFuture(
                                    EncoderConfigureTask(
                                        newVideoEncoderSession,
                                        surfaceRequest4,
                                        outgoingSurface4,
                                        quality,
                                        mediaSpec
                                    )
                                )
                            // The callback is attached on the session's own sequential executor,
                            // so it runs in order with the rest of that session's work.
                            FutureChains.addCallback(
                                surfaceSentToEncoderFuture,
                                SessionCallbackTask(22, newVideoEncoderSession),
                                newVideoEncoderSession.sequentialExecutor
                            )
                            configureFuture = FutureChains.nonCancelling(surfaceSentToEncoderFuture)
                        }
                        // The recorder switches to the new session before the configure callback
                        // is attached, so code that runs during configuration finds the new
                        // session on the recorder.
                        recorder.encoderSession = newVideoEncoderSession
                        FutureChains.addCallback(
                            configureFuture,
                            CallbackTask(12, task, newVideoEncoderSession, false),
                            sequentialExecutor
                        )
                        // Returning here skips the warning, which is logged only when the request
                        // is serviced or the existing session is kept.
                        return
                    }
                }
                Logs.warn(
                    "Recorder",
                    "Ignore the SurfaceRequest $surfaceRequest4 isServiced: ${surfaceRequest4.isServiced()} VideoEncoderSession: ${recorder.encoderSession} has been configured with a persistent in-progress recording."
                )
            }

            // Detaches a surface update listener. The state check throws unless this runs on the
            // main thread.
            8 -> {
                val didRemoveSurfaceRef: AtomicBoolean = first as AtomicBoolean
                val outputSurface: R0_2 =
                    second as S0_2
                val surfaceUpdateListener: SurfaceUpdateListener =
                    third as SurfaceUpdateListener
                CommonUtils.checkState(
                    ThreadChecks.isMainThread(),
                    "Surface update cancellation should only occur on main thread."
                )
                // The flag is set before the listener is removed, so code that reads it afterwards
                // knows the removal has begun. The listener is removed from both of the output's
                // collections.
                didRemoveSurfaceRef.set(true)
                (outputSurface.b.f as ArrayList<Any?>).remove(surfaceUpdateListener)
                outputSurface.e.remove(surfaceUpdateListener)
            }

            // Schedules an event through the backend named by the target. When no backend is
            // registered under that name, a warning is logged and nothing is persisted.
            9 -> {
                val scheduler: EventScheduler = first as EventScheduler
                val request: EventTarget = second as EventTarget
                val backendName: String =
                    request.backendName
                val event: EventPayload =
                    third as EventPayload
                val logger: Logger = EventScheduler.LOGGER
                try {
                    val factory: EventBackend? =
                        scheduler.backendRegistry.getBackend(backendName)
                    if (factory == null) {
                        val msg: String = "Transport backend '$backendName' is not registered"
                        logger.warning(msg)
                        IllegalArgumentException(msg)
                    } else {
                        // The event is decorated by the backend, then persisted by a type 1
                        // DeferredTask run inside the store's critical section.
                        val decorated: EventPayload = (factory as DecoratingBackend).decorate(event)
                        val guard: CriticalSectionGuard = scheduler.guard
                        val persistTask = DeferredTask(scheduler, request, decorated, 1)
                        (guard as EventStore).runCriticalSection(persistTask)
                    }
                } catch (e: Exception) {
                    // Any exception from lookup, decoration or persistence is logged with its
                    // message and not rethrown, so the caller never sees a scheduling failure.
                    logger.warning("Error scheduling event " + e.message)
                }
            }

            // Offers the intent to each registered message handler in the registry's iteration
            // order, passing the application context rather than the given context.
            10 -> {
                val callback = first as MessageCallback
                val context = second as Context
                val intent = third as Intent
                val applicationContext = context.applicationContext
                val processors: com.bumptech.glide.f_2 = MessageProcessors.registry

                PushLog.debug(
                    "MessageHelper",
                    "processMessage start"
                )
                try {
                    for ((key, value) in processors.a.entries) {
                        PushLog.debug("MessageHelper", "processMessage, method: $key")
                        // The first handler that returns true ends the loop, so later handlers
                        // never see that intent. An exception also ends the loop and is only
                        // logged.
                        if ((value as MessageHandler).handle(applicationContext, intent, callback)) {
                            break
                        }
                    }
                } catch (e: Exception) {
                    PushLog.error("MessageHelper", "processMessage error " + e.message)
                }
            }

            // Sets the recording callback and its executor only while the source is in ordinal 0.
            // Ordinals 1 and 2 throw an AssertionError, and any other ordinal leaves the source
            // unchanged.
            11 -> {
                val publicProductVersion = first as AudioSourceCore
                val publicOSVersion = second as Executor
                val publicApiVersion = third as AudioRecordingListener
                when (publicProductVersion.state.ordinal) {
                    0 -> {
                        publicProductVersion.callbackExecutor = publicOSVersion
                        publicProductVersion.recordingCallback = publicApiVersion
                    }

                    2, 1 -> throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                }
            }

            // Sets the stream callback and its executor. The checks throw if the stream has
            // already started or has been released, so this must run before start.
            12 -> {
                val streamWrapper = first as AudioStreamWrapper
                val publicProductVersion2 = second as AudioStreamCallback
                val publicOSVersion2 = third as SerialExecutor
                val publicApiVersion2: AudioStreamCore = streamWrapper.stream
                CommonUtils.checkState(
                    !publicApiVersion2.started.get(),
                    "AudioStream can not be started when setCallback."
                )
                publicApiVersion2.checkNotReleased()
                publicApiVersion2.callback = publicProductVersion2
                publicApiVersion2.callbackExecutor = publicOSVersion2
                // From API 29 the platform recording callback is re-registered on the new
                // executor. An existing callback is unregistered first and then registered again
                // as the same object. A new one is created only when none exists yet.
                if (Build.VERSION.SDK_INT >= 29) {
                    val previousCallback = publicApiVersion2.recordingCallback
                    if (previousCallback != null) {
                        AudioRecordCompat.unregisterAudioRecordingCallback(publicApiVersion2.audioRecord, previousCallback)
                    }
                    if (publicApiVersion2.recordingCallback == null) {
                        publicApiVersion2.recordingCallback =
                            RecordingCallbackImpl(publicApiVersion2)
                    }
                    AudioRecordCompat.registerAudioRecordingCallback(
                        publicApiVersion2.audioRecord,
                        publicOSVersion2,
                        publicApiVersion2.recordingCallback
                    )
                }
            }

            // Calls i with the latest value only when one exists, then always calls f with the
            // next value, in that order.
            13 -> {
                val callbackTask = first as CallbackTask
                val latest2 = second as v0_2?
                val next2 = third as v0_2
                val liveData: I_2 = callbackTask.target as K_2
                if (latest2 != null) {
                    liveData.i(latest2)
                }
                liveData.f(next2)
            }

            // Starts an action mode on the opener's view, with a wrapper around the provider as
            // the callback and 1 as the mode type argument.
            14 -> {
                val menuOpener = first as androidx.compose.foundation.text.contextmenu.internal.h_2
                val provider = second as androidx.compose.foundation.text.contextmenu.internal.e_2
                val onClose = third as androidx.compose.foundation.text.contextmenu.internal.f_2
                val actionMode: ActionMode? = menuOpener.a.startActionMode(
                    androidx.compose.foundation.text.contextmenu.internal.q_2(provider),
                    1
                )

                // Passes the returned mode, which may be null, to the opener's field through this
                // helper before the null check below.
                kotlin.jvm.internal.m_2.a(menuOpener.h, actionMode)
                // When no action mode could be started, onClose is closed at once, so the caller
                // is not left waiting for a menu that never appeared.
                if (actionMode == null) {
                    onClose.close()
                }
            }

            // Forwards the callable, the executor and the completer to the helper unchanged.
            15 -> {
                val callable = first as Callable<Any>
                val executor = second as Executor
                val completer = third as ResultSource
                f1_2.e(callable, executor, completer)
            }

            // The finally block calls complete(null) even when handleIntent throws. The exception
            // still leaves run after the completer has been notified.
            16 -> {
                val messagingForwardingService: com.google.firebase.messaging.h_2 =
                    first as com.google.firebase.messaging.h_2
                val intent: Intent =
                    second as Intent
                val completer: ResultSource =
                    third as ResultSource
                try {
                    messagingForwardingService.handleIntent(intent)
                } finally {
                    completer.complete(null)
                }
            }

            // Finishes stopping an encoder. When the state is ERROR the codec is not touched, but
            // onStopped and the state changes below still run.
            17 -> {
                val encoderCore = first as EncoderCore
                val returnedBuffers = third as ArrayList<*>
                val onStopped = second as Runnable
                if (encoderCore.state != EncoderState.ERROR) {
                    if (returnedBuffers.isNotEmpty()) {
                        Logs.debug(encoderCore.tag, "encoded data and input buffers are returned")
                    }
                    // Stops the codec for non-surface input, for a forced stop, or when the device
                    // has the listed quirk. Otherwise it only flushes and records that fact in
                    // flushed.
                    if (encoderCore.input !is SurfaceEncoderInput || encoderCore.forceStop || QuirkRegistry.deviceQuirks.find(
                            StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java
                        ) != null
                    ) {
                        encoderCore.codec.stop()
                    } else {
                        encoderCore.codec.flush()
                        encoderCore.flushed = true
                    }
                }

                onStopped.run()
                // The state is read after onStopped has run, so a release or start requested
                // during that call is honored below.
                val innerState = encoderCore.state
                if (innerState == EncoderState.PENDING_RELEASE) {
                    encoderCore.release()
                    return
                }
                // A flushed codec skips reset. For example, with surface input, no quirk and state
                // PENDING_START_PAUSED, the codec is flushed, not reset, set to CONFIGURED,
                // started and then paused.
                if (!encoderCore.flushed) {
                    encoderCore.reset()
                }
                encoderCore.setState(EncoderState.CONFIGURED)
                if (innerState == EncoderState.PENDING_START || innerState == EncoderState.PENDING_START_PAUSED) {
                    encoderCore.start()
                    if (innerState == EncoderState.PENDING_START_PAUSED) {
                        encoderCore.pause()
                    }
                }
            }

            // Registers an observer with its executor. The map's put replaces the executor if this
            // use case is already registered.
            18 -> {
                val registry = first as ObserverRegistry
                val useCase = second as B0
                val executor = third as Executor
                val useCases = registry.observers
                Objects.requireNonNull(useCase)
                Objects.requireNonNull(executor)
                useCases.put(useCase, executor)

                // The current status is posted to the new observer on its own executor right away,
                // so it does not wait for the next change to learn the state.
                val status: EncoderStatus = registry.currentState
                executor.execute(ObserverNotifyTask(2, useCase, status))
            }

            // Notifies the release listener on the given executor unless the encoder is in ERROR.
            // If the executor rejects the task, the rejection is logged and the listener is not
            // called.
            19 -> {
                val surfaceHandle = first as SurfaceHandle
                val executor2 = second as Executor
                val surfaceConverter2 = third as SurfaceReleaseListener
                val convertingSurface2: EncoderCore = surfaceHandle.encoder
                if (convertingSurface2.state != EncoderState.ERROR) {
                    try {
                        Objects.requireNonNull(surfaceConverter2)
                        executor2.execute(ListenerTask(surfaceConverter2, 1))
                    } catch (e: RejectedExecutionException) {
                        Logs.warnWithCause(
                            convertingSurface2.tag,
                            "Unable to post to the supplied executor.",
                            e
                        )
                    }
                }
            }

            // Gives a new surface request to the view host's holder callback. Any earlier request
            // is cancelled first.
            20 -> {
                val host = first as SurfaceViewHost
                val surfaceRequest = second as SurfaceRequestHandle
                val listener: DeferredTask = third as DeferredTask
                val holderCallback: SurfaceHolderCallback = host.surfaceCallback
                holderCallback.cancelPreviousRequest()
                // pendingCancel is a one-shot flag. When set, it is cleared, and this request is
                // cancelled and released at once without ever being stored.
                if (holderCallback.pendingCancel) {
                    holderCallback.pendingCancel = false
                    surfaceRequest.cancel()
                    surfaceRequest.releaseCompleter.b(null)
                } else {
                    holderCallback.surfaceRequest = surfaceRequest
                    holderCallback.completionListener = listener
                    val size3: Size =
                        surfaceRequest.resolution
                    // The target size comes from the request's resolution, and surfaceUsed is
                    // reset, so tryToComplete judges the current surface against this request.
                    holderCallback.targetSize = size3
                    holderCallback.surfaceUsed = false
                    // If the current surface cannot satisfy the request yet, the holder is given
                    // the requested size so that a matching surface gets created.
                    if (!holderCallback.tryToComplete()) {
                        Logs.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        holderCallback.owner.surfaceView.holder.setFixedSize(size3.width, size3.height)
                    }
                }
            }

            // When owner.b.n() is true, the callback's f receives a fresh IOException with the
            // message Canceled. Otherwise the callback's k receives the response.
            21 -> {
                val call = first as retrofit2.o_2
                val callback = second as retrofit2.g_2
                val response = third as retrofit2.V_2
                val owner = call.b as retrofit2.p_2
                if (owner.b.n()) {
                    val cancEx = IOException("Canceled")
                    callback.f(owner, cancEx)
                } else {
                    callback.k(owner, response)
                }
            }

            // Passes the stored throwable to the callback's f, together with the call's b field
            // cast to p_2.
            22 -> {
                val call = first as retrofit2.o_2
                val callback = second as retrofit2.g_2
                val t: Throwable = third as Throwable
                callback.f(call.b as retrofit2.p_2, t)
            }

            // Adds the listener to the set and maps it to its executor. Adding the same listener
            // again keeps one set entry and replaces its executor.
            23 -> {
                val cameraControl = first as CameraControlCore
                val executor3 = second as Executor
                val stateListener2 = third as androidx.camera.core.impl.o_2
                val listenerSet: StateListenerSet = cameraControl.stateListeners
                (listenerSet.listeners as HashSet<Any?>).add(stateListener2)
                (listenerSet.executors as ArrayMap<Any?, Any?>).put(stateListener2, executor3)
            }

            // Applies the screen flash UI with a deadline three seconds from now. For example, at
            // time 1,000,000 ms the deadline is 1,003,000 ms.
            24 -> {
                val flashStep = first as ScreenFlashStep
                val screenFlashUiInfoAtomicReference = second as AtomicReference<*>
                val completer = third as androidx.concurrent.futures.k_2
                Logs.debug(
                    "Camera2CapturePipeline",
                    "ScreenFlashTask#preCapture: invoking applyScreenFlashUi"
                )

                val screenFlash: ScreenFlashHandler = flashStep.screenFlash
                val currentTimeMillis = System.currentTimeMillis()
                screenFlash.apply(
                    TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis,
                    screenFlashUiInfoAtomicReference.get() as ScreenFlashListener?
                )
                // b(null) is called as soon as apply returns, whether or not a listener was held
                // in the reference.
                completer.b(null)
            }

            // Starts focus and metering for the action. If the controller is inactive, the
            // completer fails with OperationAbortedException and nothing else happens.
            25 -> {
                val controller = first as FocusMeteringController
                val completer = second as androidx.concurrent.futures.k_2
                val action = third as MeteringAction
                if (!controller.isActive) {
                    completer.c(OperationAbortedException("Camera is not active."))
                } else {
                    val cameraRect: Rect = controller.cameraControl.zoomControl.cropSource.getCropRect()
                    // Uses the custom aspect ratio when one is set. Otherwise the ratio comes from
                    // the crop rectangle, so a 4000 by 3000 crop gives 4000/3000.
                    val ratiox: Rational = if (controller.customAspectRatio != null) {
                        controller.customAspectRatio!!
                    } else {
                        val cropRect = controller.cameraControl.zoomControl.cropSource.getCropRect()
                        Rational(cropRect.width(), cropRect.height())
                    }
                    // A missing maximum-regions value counts as 0. The last argument of 1, 2 or 4
                    // marks the rectangles as AF, AE or AWB.
                    val afMeteringRectangles =
                        controller.toMeteringRectangles(
                            action.afPoints,
                            (controller.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?)
                                ?: 0,
                            ratiox,
                            cameraRect,
                            1
                        )
                    val aeMeteringRectangles =
                        controller.toMeteringRectangles(
                            action.aePoints,
                            (controller.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?)
                                ?: 0,
                            ratiox,
                            cameraRect,
                            2
                        )
                    val awbMeteringRectangles =
                        controller.toMeteringRectangles(
                            action.awbPoints,
                            (controller.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?)
                                ?: 0,
                            ratiox,
                            cameraRect,
                            4
                        )
                    // Fails only when all three lists are empty, so a camera that supports any one
                    // of the three metering kinds still proceeds.
                    if (afMeteringRectangles.isEmpty() && aeMeteringRectangles.isEmpty() && awbMeteringRectangles.isEmpty()) {
                        val e = IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera.")
                        completer.c(e)
                    } else {
                        // Ends any earlier focus run first: its session callbacks are removed, its
                        // pending completers fail with a cancellation message, and its scheduled
                        // futures are cancelled.
                        val cameraControlInternal: CameraControlCore = controller.cameraControl
                        val removeSessionCaptureCallback = controller.focusCallback
                        (cameraControlInternal.sessionCallbacks.callbacks as HashSet<Any?>).remove(removeSessionCaptureCallback)
                        controller.focusCompleter?.let {
                            it.c(OperationAbortedException("Cancelled by another startFocusAndMetering()"))
                            controller.focusCompleter = null
                        }
                        val removeSessionCaptureCallback2 = controller.cancelCallback
                        (controller.cameraControl.sessionCallbacks.callbacks as HashSet<Any?>).remove(removeSessionCaptureCallback2)
                        controller.cancelCompleter?.let {
                            it.c(OperationAbortedException("Cancelled by another startFocusAndMetering()"))
                            controller.cancelCompleter = null
                        }
                        controller.autoCancelFuture?.let {
                            it.cancel(true)
                            controller.autoCancelFuture = null
                        }
                        // The new completer is stored only after the old one has been failed, so
                        // the old completer cannot be reused by this run.
                        controller.focusCompleter = completer
                        val afRects = afMeteringRectangles.toTypedArray()
                        val aeRects = aeMeteringRectangles.toTypedArray()
                        val awbRects = awbMeteringRectangles.toTypedArray()
                        val executor: TaskScheduler = controller.scheduler
                        val cameraControlInternalx: CameraControlCore = controller.cameraControl
                        val removeSessionCaptureCallback3 = controller.focusCallback
                        (cameraControlInternalx.sessionCallbacks.callbacks as HashSet<Any?>).remove(removeSessionCaptureCallback3)
                        controller.autoCancelFuture?.let {
                            it.cancel(true)
                            controller.autoCancelFuture = null
                        }
                        controller.timeoutFuture?.let {
                            it.cancel(true)
                            controller.timeoutFuture = null
                        }
                        controller.afRects = afRects
                        controller.aeRects = aeRects
                        controller.awbRects = awbRects
                        val newFocusStartNanos: Long
                        // With AF rectangles present, focus is marked as in progress and autofocus
                        // is triggered after the session config is updated. Without them, focus
                        // counts as completed but not succeeded.
                        if (afRects.size > 0) {
                            controller.focusInProgress = true
                            controller.focusCompleted = false
                            controller.focusSucceeded = false
                            newFocusStartNanos = cameraControlInternalx.updateSessionConfig()
                            controller.triggerAutoFocus(true)
                        } else {
                            controller.focusInProgress = false
                            controller.focusCompleted = true
                            controller.focusSucceeded = false
                            newFocusStartNanos = cameraControlInternalx.updateSessionConfig()
                        }
                        // The result check count starts again from zero, and the focus callback is
                        // built with the start time that updateSessionConfig returned.
                        controller.resultCheckCount = 0

                        val isCamera2MeteringPoint =
                            cameraControlInternalx.resolveAfMode(1) == 1
                        val focus = FocusResultCallback(controller, isCamera2MeteringPoint, newFocusStartNanos)
                        controller.focusCallback = focus
                        cameraControlInternalx.addSessionCallback(focus)
                        val autoCancelDuration = 5000L
                        // Each run takes a new session id. The timeout tasks carry that id, which
                        // is compared when they fire, so tasks left from an older run can be told
                        // apart.
                        val focusId = ++controller.focusSessionId
                        val cancelAfAeTask = FocusTimeoutTask(1, focusId, controller)
                        val durationMillis = TimeUnit.MILLISECONDS
                        // A type 1 timeout task is always scheduled after 5000 ms. A type 2 task
                        // is added only when the action's auto-cancel duration is positive, so 0
                        // turns auto-cancel off.
                        val cancelTimeout =
                            executor.schedule(cancelAfAeTask, autoCancelDuration, durationMillis)
                        controller.timeoutFuture = cancelTimeout

                        val timeoutDurationMs = action.autoCancelDurationMs
                        if (timeoutDurationMs > 0L) {
                            val cancelTimeoutDuration =
                                executor.schedule(
                                    FocusTimeoutTask(2, focusId, controller),
                                    timeoutDurationMs,
                                    durationMillis
                                )
                            controller.autoCancelFuture = cancelTimeoutDuration
                        }
                    }
                }
            }

            // Logs that the listener has finished and removes its future from the monitor's
            // request list. Removing a future that is not in the list changes nothing.
            26 -> {
                val monitor = first as RequestMonitor
                val requestListener = second as RequestListenerInfo
                val future = third as FutureResult
                Log.d("RequestMonitor", "RequestListener $requestListener done $monitor")
                (monitor.requests as MutableList<Any?>).remove(future)
            }

            // Unregisters a draw listener from the view's tree observer. Nothing happens if the
            // view is unusable or not attached to a window.
            27 -> {
                val view = first as View
                val decorViewTreeObserverDrawListener =
                    second as DrawListenerHolder
                val onCaptureCallback = third as ReplayCapturer
                if (!(ViewChecks.isUsable(view) && view.isAttachedToWindow)) {
                    return
                }
                // A failure while removing the listener is logged through the capturer's logger
                // and not rethrown.
                try {
                    view.viewTreeObserver?.removeOnDrawListener(
                        decorViewTreeObserverDrawListener.listener
                    )
                } catch (e: Throwable) {
                    LogHelpers.logError(
                        "Removing the viewTreeObserver failed: ",
                        e,
                        '.',
                        onCaptureCallback.config.logger
                    )
                }
            }

            // Takes a snapshot through weak references to the view and the window, so the snapshot
            // call itself holds no strong reference to them. Any failure is logged.
            28 -> {
                val callback = first as ReplayCapturer
                val view = second as View
                val win = third as Window
                try {
                    callback.generateSnapshot(WeakReference(view), WeakReference(win))
                } catch (e: Throwable) {
                    LogHelpers.logError(
                        "Session Replay generateSnapshot failed: ",
                        e,
                        '.',
                        callback.config.logger
                    )
                }
            }
            else -> {
                // Runs the command held in the string list, reads its output as UTF-8 lines
                // through an 8192-character buffer, and forwards matching lines as console events.
                val timer = first as ArrayList<String>
                val scope = second as LogcatReader
                val logger = third as AnalyticsClient
                var process: Process? = null
                try {
                    process = Runtime.getRuntime().exec(timer.toTypedArray())
                    val reader =
                        BufferedReader(InputStreamReader(process.inputStream, CharsetConstants.UTF_8), 8192)
                    try {
                        var line: String? = null
                        // running is set to true before the loop. Setting it to false elsewhere
                        // ends the loop after the current line.
                        scope.running = true
                        // A failed read keeps the previous line, so reading goes on until a null line or a stop request.
                        do {
                            try {
                                val current = reader.readLine()
                                line = current
                                val client: AnalyticsClient? = scope.client
                                // A line is forwarded only when the client exists and is enabled,
                                // the line is not empty, and it contains neither PostHog nor
                                // StrictMode text, so the capture path does not feed its own log
                                // lines back in.
                                if ((client?.isEnabled() ?: false) && current != null && current.isNotEmpty() &&
                                    !StringHelpers.containsText(current, "PostHog", false) &&
                                    !StringHelpers.containsText(current, "StrictMode", false)
                                ) {
                                    // Lines that the parser cannot read come back as null and are
                                    // skipped. Parsed lines become a payload with the level and a
                                    // single tag-colon-message entry.
                                    val m: LogEntry? = LogcatParser().parse(current)
                                    if (m != null) {
                                        val data: MutableMap<String, Any> = LinkedHashMap()
                                        data["level"] = (m.level as String).toString()
                                        val rawTag = m.tag as String?
                                        val tagStr =
                                            if (rawTag != null) StringHelpers.trim(rawTag).toString() else ""
                                        val rawMessage = m.message as String?
                                        val msgStr =
                                            if (rawMessage != null) StringHelpers.trim(rawMessage).toString() else ""
                                        data["payload"] = CommonUtils.singletonListOf("$tagStr: $msgStr")
                                        val calendar = m.time as GregorianCalendar?
                                        val timestamp = calendar?.time?.time ?: scope.config.dateProvider.currentTimeMillis()
                                        val rrwebPluginEvent = RRPluginEvent(
                                            "rrweb/console@1",
                                            data,
                                            timestamp,
                                        )
                                        RRUtilsKt.capture(
                                            CommonUtils.singletonListOf(rrwebPluginEvent),
                                            logger
                                        )
                                    }
                                }
                            } catch (ignored: Throwable) {
                            }
                        } while (line != null && scope.running)
                    } finally {
                        // The reader is closed and the process destroyed once the loop ends,
                        // whether it stopped normally or by an exception.
                        reader.close()
                        process.destroy()
                    }
                } catch (ignored: Throwable) {
                    // If starting or reading the process fails, the failure is swallowed, and the
                    // process is destroyed only if it was created.
                    process?.destroy()
                }
            }
        }
    }
}
