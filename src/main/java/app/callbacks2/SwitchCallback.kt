/*
 * Dispatches framework callbacks on an integer kind code, where the same object serves as
 * component factory, future resolver, async transform, image listener, permission-result callback,
 * accessibility listener and analytics property source, and the kind fixes both the branch taken
 * and the concrete type that target is cast to. Each interface method casts target on entry, so a
 * kind/target pair that does not match throws ClassCastException. The methods share no mutable
 * state of their own and only write into the object passed as target.
 */
package app.callbacks2

import accessibility.TouchExplorationListener
import analytics.AnalyticsClient
import android.content.Context
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.U_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import app.image.MediaHelper
import app.image.MediaRegistry
import app.task.ChainedTask
import app.task.FeatureFlagCallback
import app.task.TextureViewPreview
import app.threads.ScreenUtils
import async.AsyncResult
import camera.AePreCaptureTask
import camera.CaptureStep
import camera.CompleterCallback
import camera.DeviceControl
import camera.PostCaptureTask
import camera.RequestCompleteListener
import camera.ResultWaiter
import camera.ZslControl
import components.ComponentCreator
import components.QualifiedKey
import deferred.DeferredValue
import di.ComponentSource
import futures.AsyncTransform
import futures.CompletedFutures
import futures.TimeoutFuture
import github.leavesczy.matisse.internal.MatisseActivity
import github.leavesczy.matisse.internal.logic.l_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import library.version.LibraryVersionList
import platform.AppInstance
import platform.FutureWrapping
import results.ResultCallback
import textinput.InputFieldHelper
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Multipurpose callback: [kind] selects which behaviour an interface method performs on [target].
 */
class SwitchCallback(
    val kind: Int,
    val target: Any?
) : TouchExplorationListener, AsyncTransform, CallbackToFutureAdapter.Resolver<Any?>, ResultCallback,
    ComponentCreator, ImageReaderProxy.OnImageAvailableListener {

    /**
     * Kind 6 hands back target as a ready-made instance. Every other kind builds a new registry
     * from the component source, so target must then be the QualifiedKey naming the executor to
     * inject.
     */
    override fun createComponent(source: ComponentSource): Any? {
        when (kind) {
            6 -> return target
        }
        val executorKey = target as QualifiedKey
        return MediaRegistry(
            source.get(Context::class.java) as Context,
            (source.get(AppInstance::class.java) as AppInstance).getKey(),
            source.getAll(QualifiedKey.of(MediaHelper::class.java)),
            source.getProvider(LibraryVersionList::class.java),
            source.getQualified(executorKey) as Executor
        )
    }

    /**
     * The returned string is only a debug tag for the adapter. Each branch either stores the
     * completer for later completion or completes it right away. Any kind not listed falls through
     * to the RequestCompleteListener branch.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        when (kind) {
            3 -> {
                (target as TextureViewPreview).nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
            7 -> {
                val control = target as DeviceControl
                control.executor.execute(SwitchRunnable(16, control, completer))
                return "updateSessionConfigAsync"
            }
            9 -> {
                val task = target as AePreCaptureTask
                task.control.meteringControl.triggerPreCapture(completer)
                // The flag is set only after the trigger call returns, so an exception thrown by
                // triggerPreCapture leaves it false.
                task.state.preCaptureTriggered = true
                return "AePreCapture"
            }
            10 -> {
                (target as PostCaptureTask).control.stillCaptureControl.finish()
                // This completes at once with null because finish() is called synchronously here,
                // with nothing left to wait for.
                completer.set(null)
                return "invokePostCaptureFuture"
            }
            11 -> {
                (target as U_2).b(CompleterCallback(completer, 0))
                return "submitStillCapture"
            }
            13 -> {
                (target as ResultWaiter).completer = completer
                return "waitFor3AResult"
            }
        }
        val listener = target as RequestCompleteListener
        listener.completer = completer
        return "RequestCompleteListener[$listener]"
    }

    /**
     * Kind 2 delegates to the chained task's start(). Every other kind treats input as a nullable
     * Boolean flag from the previous step.
     */
    override fun apply(input: Any?): AsyncResult {
        return when (kind) {
            2 -> {
                val task = target as ChainedTask
                task.delegate.start()
            }
            else -> {
                val step = target as CaptureStep
                val enabled = input as Boolean?
                if (java.lang.Boolean.TRUE == enabled) {
                    val timeoutNanos = step.timeoutNanos
                    val scheduler = step.scheduler
                    val control = step.control
                    val callback = FeatureFlagCallback(12)
                    // Conversion truncates: 5_000_000_000 ns gives 5000 ms, while 999_999 ns gives
                    // 0 ms.
                    val millis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
                    val waiter = ResultWaiter(callback)
                    // The waiter must be registered before the future is wrapped, so that results
                    // arriving during setup are still seen.
                    control.addResultListener(waiter)
                    val listener = SwitchRunnable(22, control, waiter)
                    val executor = control.executor
                    val future = waiter.future
                    // The runnable runs on the control's executor once the waiter's future
                    // finishes, whether it succeeds, fails or times out.
                    future.addListener(listener, executor)
                    // TimeoutFuture bounds how long the caller waits, using the step's scheduler
                    // and the truncated millisecond value.
                    FutureWrapping.wrap(TimeoutFuture(future, scheduler, millis, 0))
                } else {
                    CompletedFutures.nullFuture
                }
            }
        }
    }

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        val zslControl = target as ZslControl
        try {
            // acquireLatestImage may return null when no new frame is ready, and in that case
            // nothing is enqueued.
            val image = imageReader.acquireLatestImage()
            if (image != null) {
                zslControl.imageBuffer.enqueue(image)
            }
        } catch (e: IllegalStateException) {
            // The exception is only logged and the frame is skipped, so a reader failure never
            // propagates to the caller.
            ScreenUtils.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    override fun onResult(output: Any?) {
        val activity = target as MatisseActivity
        val result = output as Map<String, Boolean>
        val viewModel = activity.l()
        // An empty result map leaves allGranted at true, the same outcome as every request being
        // granted.
        val isEmpty = result.isEmpty()
        val defaultGranted = true
        var allGranted = defaultGranted
        if (!isEmpty) {
            val entries = result.entries
            var containsFalse = false
            val iterator = entries.iterator()
            // The loop stops at the first denial, so {A=true, B=false, C=true} yields allGranted =
            // false after reading B.
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (!entry.value) {
                    containsFalse = true
                    break
                }
            }
            // Granted only when every requested permission was granted
            allGranted = !containsFalse
        }
        // The coroutine runs on Main.immediate, so it starts inline when this callback is already
        // on the main thread.
        viewModel.viewModelScope.launch(
            Dispatchers.Main.immediate,
            block = l_2(viewModel, allGranted, null) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val helper = target as InputFieldHelper
        val editText = helper.editText
        // Only an edit text whose inputType is 0 gets its icon's accessibility importance changed,
        // and a missing edit text is ignored.
        if (editText == null || editText.inputType != 0) {
            return
        }
        val view = helper.iconView
        // In Android's View constants, 1 means important for accessibility and 2 means not
        // important, so the icon is hidden from touch exploration while that mode is on.
        val mode = if (enabled) 2 else 1
        val overScrollAlways = ViewCompat.OVER_SCROLL_ALWAYS
        view.setImportantForAccessibility(mode)
    }

    /**
     * Each of three gates returns an empty map: a disabled client, a null or disabled config, and
     * a missing property source.
     */
    fun getSuperProperties(): Map<String, Any> {
        val client = target as AnalyticsClient
        if (!client.isEnabled()) {
            return emptyMap()
        }
        val config = client.config
        if (config == null || !config.propertiesEnabled) {
            return emptyMap()
        }
        val source = config.propertySource ?: return emptyMap()
        val libraryValues = (source.libraryInfo as DeferredValue).value as Map<String, Any?>
        val appValues = (source.appInfo as DeferredValue).value as Map<String, Any?>
        // LinkedHashMap keeps insertion order, so app keys come first, then library keys. A key
        // whose value is null is left out rather than stored as null.
        val properties = LinkedHashMap<String, Any>()
        val appVersion = appValues.get("\$app_version")
        if (appVersion != null) {
            properties.put("\$app_version", appVersion)
        }
        val appBuild = appValues.get("\$app_build")
        if (appBuild != null) {
            properties.put("\$app_build", appBuild)
        }
        val appNamespace = appValues.get("\$app_namespace")
        if (appNamespace != null) {
            properties.put("\$app_namespace", appNamespace)
        }
        val osName = appValues.get("\$os_name")
        if (osName != null) {
            properties.put("\$os_name", osName)
        }
        val osVersion = appValues.get("\$os_version")
        if (osVersion != null) {
            properties.put("\$os_version", osVersion)
        }
        val deviceType = appValues.get("\$device_type")
        if (deviceType != null) {
            properties.put("\$device_type", deviceType)
        }
        val lib = libraryValues.get("\$lib")
        if (lib != null) {
            properties.put("\$lib", lib)
        }
        val libVersion = libraryValues.get("\$lib_version")
        if (libVersion != null) {
            properties.put("\$lib_version", libVersion)
        }
        return properties
    }

    /**
     * The step argument is not kept. The request becomes target under kind 11, which routes
     * attachCompleter to the still-capture submission branch.
     */
    constructor(step: CaptureStep, request: U_2) : this(11, request)
}
