/*
 * Runs one of thirty small deferred actions, picked by kind, on the two untyped arguments first
 * and second. Each branch casts first and second to the types it expects. A kind given the wrong
 * arguments therefore fails with ClassCastException when run, not when built. The branches cover
 * surface cleanup, audio source sink and release steps, forwarding results to completers and
 * tasks, push requests, observable delivery, and camera or encoder bookkeeping. Any kind outside 0
 * to 28 falls into the else branch, which removes a request from an encoder session.
 */
package app.work

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import android.widget.FrameLayout
import androidx.camera.core.impl.B0
import androidx.camera.core.impl.S0_2
import androidx.camera.core.impl.a0
import androidx.camera.core.impl.e0_2
import androidx.camera.core.impl.v0_2
import androidx.camera.core.impl.w0_2
import androidx.compose.runtime.q0_2
import androidx.concurrent.futures.k_2
import androidx.lifecycle.K_2
import androidx.room.D_2
import app.audio.AudioCapture
import app.audio.AudioSourceException
import app.audio.AudioState
import app.audio.AudioStreamTask
import app.callback.AudioSourceCallback
import app.camera.CameraEvent
import app.coroutines.Dispatcher
import app.fragment.StrictModeViolation
import app.observable.ObservableHolder
import app.preview.PreviewListener
import app.push.BaseStrategy
import app.push.log.Logger2
import app.push.message.PushMessage
import app.tasks.CompletionSource
import app.threads.ScreenUtils
import app.util.ThrowableConsumer
import app.video.AudioSink
import app.video.EncoderCallback
import app.video.EncoderRequest
import app.video.EncoderSession
import co.quanotro.hifly.ui.work.bean.RecommendVideo
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.FirebaseMessaging
import com.priromex.common.utils.StatusBarUtils
import com.priromex.common.utils.ThreadUtils
import com.priromex.multimedia.camera.ui.camera.manager.CameraManage
import com.priromex.multimedia.camera.ui.camera.manager.`CameraManage$initCameraPreviewListener$1$1`
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/**
 * first and second have no fixed meaning and are read only through the casts of the branch
 * matching kind; the secondary constructor fills them in swapped order.
 */
class TaskRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val owner = first as SurfaceOwner
                val surface = second as e0_2
                // Identity comparison means the reset happens only if the owner still holds this
                // exact surface; a different surface installed since scheduling is left untouched.
                if (surface === owner.surface) {
                   owner.resetSurface()
                }
            }

            1 -> {
                val listener = first as SessionListener
                val config = second as S0_2
                (config.b.f as ArrayList<Any?>).remove(listener)
                config.e.remove(listener)
            }

            2 -> {
                val dispatcher = first as SurfaceDispatcher
                val surface = second as Surface
                dispatcher.surfaceHandler.handle(surface)
            }

            3 -> {
                val service = first as JobInfoSchedulerService
                val params = second as JobParameters
                // Passing false to jobFinished tells the JobScheduler that the job should not be
                // rescheduled.
                service.jobFinished(params, false)
            }

            4 -> {
                val callback = first as AudioSourceCallback
                val error = second as Throwable
                // Every error is logged, but only an AudioSourceException reaches the callback's
                // error consumer; any other throwable stops at the log.
                ScreenUtils.logError("Recorder", "Error occurred after audio source started.", error)
                if (error is AudioSourceException) {
                    (callback.errorConsumer as ThrowableConsumer).accept(error)
                }
            }

            5 -> {
                val audioCapture = first as AudioCapture
                val sink = second as AudioSink
                val ordinal = audioCapture.state.ordinal
                // Ordinals 0 and 1 allow a sink swap, ordinal 2 throws with the released message,
                // and any higher ordinal does nothing.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        throw AssertionError("AudioSource is released")
                    }
                } else if (audioCapture.sink !== sink) {
                    audioCapture.updateSink(sink)
                }
            }

            6 -> {
                val audioCapture = first as AudioCapture
                val completer = second as k_2

                try {
                    val ordinal = audioCapture.state.ordinal
                    // Teardown runs only from ordinals 0 or 1; from any other state nothing is
                    // released, but the completer still receives b(null).
                    if (ordinal == 0 || ordinal == 1) {
                        audioCapture.updateSink(null)
                        audioCapture.reader.released.getAndSet(true)
                        val audioStream = audioCapture.audioStream
                        // getAndSet flips the flag atomically, so the stream's release task is
                        // queued on its executor at most once even if this branch runs again.
                        if (!audioStream.released.getAndSet(
                                true
                            )
                        ) {
                            audioStream.executor.execute(AudioStreamTask(audioStream, 3))
                        }

                        audioCapture.releaseResources()
                        // State becomes RELEASED only after the sink, reader, stream and resources
                        // have been handled, so a failure in any earlier step leaves the state
                        // unchanged.
                        audioCapture.setState(AudioState.RELEASED)
                    }
                    completer.b(null)
                } catch (t: Throwable) {
                    // Any throwable from the release steps goes to c instead of escaping run, so
                    // the completer is always called exactly once here.
                    completer.c(t)
                }
            }

            // The cast to RecordingState fails if the callback's recordingState holds any other
            // type; otherwise the capture's current level is copied across.
            7 -> {
                val audioCapture = first as AudioCapture
                val callback = second as AudioSourceCallback

                (callback.recordingState as RecordingState).audioLevel = audioCapture.audioLevel
            }

            8 -> {
                val name = first as String?
                val violation = second as StrictModeViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
                // Running this kind always ends by throwing the violation on the executing thread,
                // after the log line names the fragment.
                throw violation
            }

            9 -> {
                val continuation = first as kotlinx.coroutines.k_2
                val dispatcher = second as Dispatcher
                continuation.B(dispatcher, Unit)
            }

            10 -> {
                val strategy = first as BaseStrategy
                val context = second as Context
                // When the condition fails, the filtered message, if any, is broadcast back into
                // this app; otherwise every built intent is sent as a service request.
                if (!strategy.isConditionMet()) {
                    Logger2.error("BaseStrategy", "exec fail, mismatch condition")
                    val filterPushMessage: PushMessage? = strategy.filterPushMessage()
                    if (filterPushMessage != null) {
                        val str = strategy.toMessageValue(filterPushMessage)
                        try {
                            val intent = Intent()
                            // Using the app's own package name as both category and package keeps
                            // the broadcast to receivers inside this app.
                            intent.addCategory(context.packageName)
                            intent.setPackage(context.packageName)
                            intent.action = "com.meizu.flyme.push.intent.MESSAGE"
                            intent.putExtra("method", strategy.methodName())
                            intent.putExtra("messageValue", str)
                            context.sendBroadcast(intent)
                        } catch (e: Exception) {
                            Logger2.error("BaseStrategy", "sendCallbackMessage error " + e.message)
                        }
                    }
                } else {
                    val intents: Array<Intent> = strategy.buildIntents(context)
                    if (intents.isNotEmpty()) {
                        // Each intent gets its own try, so one failed startService does not stop
                        // the rest; an empty array sends nothing.
                        for (intent in intents) {
                            try {
                                // The package and action are overwritten here whatever
                                // buildIntents put on the intent, so every request goes to the
                                // same service action.
                                intent.setPackage("com.meizu.cloud")
                                intent.action = "com.meizu.cloud.pushservice.action.PUSH_MANAGER_SERVICE"
                                context.startService(intent)
                            } catch (e: Exception) {
                                Logger2.error("BaseStrategy", "sendRequestMessage error " + e.message)
                            }
                        }
                    }
                }
            }

            11 -> {
                val dispatcher = first as androidx.activity.v_2
                val callback = second as androidx.activity.P_2
                dispatcher.addObserverForBackInvoker(callback)
            }

            12 -> {
                val source = first as a0
                val callback = second as B0
                try {
                    // Only ExecutionException and InterruptedException from reading source.a.b are
                    // routed to onError; any other exception escapes run.
                    callback.a((source.a.b))
                } catch (e: ExecutionException) {
                    callback.onError(e)
                } catch (e: InterruptedException) {
                    callback.onError(e)
                }
            }

            13 -> {
                val surface = second as e0_2
                val stackTrace = first as String?
                try {
                    // surface.e.get() comes first, so if it fails, the counter step is skipped and
                    // control lands in the catch.
                    surface.e.get()
                    surface.e(e0_2.m.decrementAndGet(), e0_2.l.get(), "Surface terminated")
                } catch (e: Exception) {
                    ScreenUtils.logWarning(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace"
                    )
                    // The exception is built while holding surface.a, so the closed flag c and the
                    // use count b in its message are read under that lock.
                    synchronized(surface.a) {
                        // e is kept as the cause; the stack trace passed at construction appears
                        // only in the warning above, not in this exception.
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.c,
                                surface.b
                            ), e
                        )
                       }
                }
            }

            14 -> {
                val holder = first as ObservableHolder
                val observer = second as v0_2
                (holder.liveData as K_2).i(observer)
            }

            15 -> {
                val holder = first as ObservableHolder
                val completer = second as k_2
                // A null d() is treated as not yet initialized and fails the completer through c;
                // otherwise b receives the wrapped value.a.
                val value = (holder.liveData as K_2).d() as w0_2?
                if (value == null) {
                    completer.c(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    completer.b(
                        value.a
                    )
                }
            }

            16 -> {
                val observer = first as v0_2
                val value = second as w0_2
                // Delivery is gated on observer.a at run time, so a value queued while the flag
                // was true is dropped if the flag is false by the time this runs.
                if (observer.a.get()) {
                    observer.b.a(value.a)
                }
            }

            17 -> {
                val manager = first as androidx.compose.ui.contentcapture.h_2
                val values = second as LongSparseArray<*>
                androidx.compose.ui.contentcapture.c_2.a(manager, values)
            }

            18 -> {
                val task = first as Runnable
                val tracker = second as D_2
                try {
                    task.run()
                } finally {
                    tracker.a()
                }
            }

            19 -> {
                val video = first as RecommendVideo
                val state = second as q0_2
                state.setValue(video.url)
            }

            20 -> {
                val monitor = first as com.aliyun.emas.apm.f_2
                // second is cast to a nullable Long, so a null argument is passed through rather
                // than failing the cast.
                com.aliyun.emas.apm.f_2.a(monitor, second as Long?)
            }

            21 -> {
                val messaging = first as FirebaseMessaging
                val completion = second as CompletionSource
                try {
                    // An Exception thrown by messaging.a() is set on the completion's task, so it
                    // does not escape run and the task is not left pending by it.
                    completion.setResult(messaging.a())
                } catch (e: Exception) {
                    completion.task.setException(e)
                }
            }

            22 -> {
                val source = first as com.google.firebase.messaging.m_2
                val completion = second as CompletionSource
                try {
                    // Same pattern as kind 21, with the result taken from source.b().
                    completion.setResult(source.b())
                } catch (e: Exception) {
                    completion.task.setException(e)
                }
            }

            23 -> {
                val layout = first as FrameLayout
                val activity = second as Activity
                StatusBarUtils.a(layout, activity)
            }

            24 -> {
                val task = first as ThreadUtils.Task
                val error = second as Throwable
                ThreadUtils.Task.c(task, error)
            }

            25 -> {
                val manager = first as CameraManage
                val event = second as CameraEvent
                CameraManage.d(manager, event)
            }

            26 -> {
                val listener = first as PreviewListener
                val manager = second as CameraManage
                `CameraManage$initCameraPreviewListener$1$1`.a(listener, manager)
            }

            27 -> {
                val executor = first as Executor
                val callback = second as EncoderCallback
                // The callback is not invoked on this thread; it is wrapped and handed to
                // executor, so it runs wherever that executor runs tasks.
                executor.execute(androidx.compose.ui.platform.u_2(13, callback))
            }

            28 -> {
                val session = first as EncoderSession
                val completer = second as k_2
                // Only removes the completer from the session's pending set; nothing completes it
                // here.
                session.pendingCompleters.remove(completer)
            }

            else -> {
                // Reached for kind 29 and for any other kind with no matching branch, negative
                // ones included.
                val session = first as EncoderSession
                val request = second as EncoderRequest
                session.pendingRequests.remove(request)
            }
        }
    }

    /**
     * The arguments are swapped on purpose: stackTrace becomes first and surface becomes second,
     * matching the casts in kind 13.
     */
    constructor(surface: e0_2, stackTrace: String?) : this(13, stackTrace, surface)
}
