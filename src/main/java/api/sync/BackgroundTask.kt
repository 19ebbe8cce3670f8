/*
 * Runs one of several deferred jobs on whatever thread executes it, picking the job by the integer
 * kind and casting the five captured values to the types that job expects. Kind 0 fetches remote
 * config and applies it under the RemoteConfig locks, guarded by the RemoteConfig's
 * isLoadingRemoteConfig flag so that overlapping runs do not fetch at the same time. Kinds 2 and 3
 * turn a login TokenRet into a call to a success or failure lambda. Kind 1 and every other kind
 * work on the camera and text values passed in. Passing values in the wrong order fails with a
 * ClassCastException in run.
 */
package api.sync

import android.app.Activity
import android.os.Trace
import androidx.camera.core.impl.M0_2
import androidx.camera.core.impl.h1_2
import callback.Callback
import co.quanotro.hifly.R
import com.mobile.auth.gatewayauth.model.TokenRet
import flags.FeatureFlagsCallback
import app.login.ActionLambda
import java.util.Objects

/**
 * Runnable that performs one of several deferred tasks. [kind] selects the task and
 * how the captured values [first] to [fifth] are interpreted.
 */
internal class BackgroundTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int
) : Runnable {

    /**
     * Reorders its arguments into the slots that kind 2 reads: onSuccess goes to first, onFailure
     * to second, token to third, tokenRet to fourth and activity to fifth.
     */
    constructor(
        token: String,
        onSuccess: ActionLambda,
        onFailure: ActionLambda,
        tokenRet: TokenRet,
        activity: Activity
    ) : this(onSuccess, onFailure, token, tokenRet, activity, 2)

    override fun run() {
        when (kind) {
            0 -> {
                // Loads the remote config and, if requested, the feature flags.
                val remoteConfig = first as RemoteConfig
                val featureFlagsCallback = second as FeatureFlagsCallback?
                val distinctId = third as String
                val anonymousId = fourth as String?
                val groups = fifth as Map<String, Any>?
                val networkStatus = remoteConfig.config.networkStatus
                // A null networkStatus counts as connected, so the fetch is still tried.
                if (networkStatus != null && !networkStatus.isConnected()) {
                    remoteConfig.config.logger.log("Network isn't connected.")
                    // This branch ends the load only when no earlier load finished, so a config
                    // that was already loaded is not ended a second time.
                    if (!remoteConfig.isRemoteConfigLoaded.get()) {
                        remoteConfig.finishRemoteConfigLoad()
                    }
                } else if (remoteConfig.isLoadingRemoteConfig.getAndSet(true)) {
                    // getAndSet on the branch above both tests and claims the flag in one atomic
                    // step, so only one run at a time reaches the fetch and any other run logs
                    // here and does nothing.
                    remoteConfig.config.logger.log("Remote Config is being loaded already.")
                } else {
                    try {
                        val response = remoteConfig.api.fetchRemoteConfig()
                        if (response != null) {
                            // Every response section is applied while holding remoteConfigLock, so
                            // other holders of that lock never see a partly applied config.
                            synchronized(remoteConfig.remoteConfigLock) {
                                remoteConfig.processSessionRecording(response.sessionRecording, true)
                                response.surveys
                                remoteConfig.processSurveys()
                                remoteConfig.processErrorTracking(response.errorTracking, true)
                                remoteConfig.processCapturePerformance(response.capturePerformance, true)
                                // A null hasFeatureFlags counts as false, so the stored flags are
                                // cleared.
                                if (response.hasFeatureFlags ?: false) {
                                    if (remoteConfig.config.preloadFeatureFlags) {
                                        // isBlank rejects both an empty id and one made only of
                                        // whitespace, for example " ".
                                        if (!distinctId.isBlank()) {
                                            remoteConfig.loadFeatureFlags(
                                                distinctId,
                                                anonymousId,
                                                groups,
                                                featureFlagsCallback,
                                                null,
                                                false
                                            )
                                        } else {
                                            remoteConfig.config.logger.log(
                                                "Feature flags not loaded, distinctId is invalid: $distinctId"
                                            )
                                        }
                                    }
                                } else {
                                    // This nests featureFlagsLock inside remoteConfigLock, and
                                    // marks the flags as loaded even though they were cleared.
                                    synchronized(remoteConfig.featureFlagsLock) {
                                        remoteConfig.isFeatureFlagsLoaded = true
                                        remoteConfig.clearFeatureFlags()
                                    }
                                }
                                // The loaded flag is set before the lock is released and before
                                // finishRemoteConfigLoad below is called.
                                remoteConfig.isRemoteConfigLoaded.set(true)
                            }
                            // After a non-null response the load is always finished. After a null
                            // response or an error it is finished only if nothing was loaded
                            // before.
                            remoteConfig.finishRemoteConfigLoad()
                        } else if (!remoteConfig.isRemoteConfigLoaded.get()) {
                            remoteConfig.finishRemoteConfigLoad()
                        }
                    } catch (e: Throwable) {
                        remoteConfig.config.logger.log("Loading remote config failed: $e")
                        if (!remoteConfig.isRemoteConfigLoaded.get()) {
                            remoteConfig.finishRemoteConfigLoad()
                        }
                    } finally {
                        // Clearing the flag in finally lets later runs fetch again even after a
                        // throw. Without it every later run would stop at the getAndSet check.
                        remoteConfig.isLoadingRemoteConfig.set(false)
                    }
                }
            }
            1 -> {
                // Requests a new surface when the use case is still bound to the same camera.
                val videoCapture = first as W.a0
                val edge = second as L.p_2
                val camera = third as androidx.camera.core.impl.M_2
                val useCaseConfig: M0_2 = fourth as X.a_2
                val timebase = fifth as h1_2
                // The check compares references (===), so work goes on only when videoCapture.c()
                // returns this exact camera object.
                if (camera === videoCapture.c()) {
                    videoCapture.u = edge.d(camera, true)
                    val videoOutput = useCaseConfig.b(X.a_2.OPTION_VIDEO_OUTPUT) as W.h0_2?
                    Objects.requireNonNull(videoOutput)
                    videoOutput!!.e(videoCapture.u, timebase)
                    videoCapture.O()
                }
            }
            2 -> {
                // Passes the login token on, or a failure message when the token is blank.
                val token = third as String
                val onSuccess = first as ActionLambda
                val onFailure = second as ActionLambda
                val tokenRet = fourth as TokenRet
                val activity = fifth as Activity
                if (!token.isBlank()) {
                    onSuccess.invoke(token)
                } else {
                    // A null msg becomes "", so a null, empty or whitespace-only message all fall
                    // back to the string resource.
                    var message = tokenRet.msg ?: ""
                    if (message.isBlank()) {
                        message = activity.getString(R.string.one_click_login_token_empty)
                    }
                    onFailure.invoke(message)
                }
            }
            3 -> {
                // Dispatches on the result code of a one-click login attempt.
                val tokenRet = first as TokenRet?
                val secondaryAction = second as Callback
                val primaryAction = third as Callback
                val onFailure = fourth as ActionLambda
                val activity = fifth as Activity
                // A null tokenRet gives a null code, which matches no branch and falls through to
                // the failure path.
                when (tokenRet?.code) {
                    "700000" -> {
                        // Each matched code returns at once, so onFailure is skipped. Codes
                        // 700000, 700010 and 700011 go to primaryAction, and 700001 goes to
                        // secondaryAction.
                        primaryAction.invoke()
                        return
                    }
                    "700001" -> {
                        secondaryAction.invoke()
                        return
                    }
                    "700010" -> {
                        primaryAction.invoke()
                        return
                    }
                    "700011" -> {
                        primaryAction.invoke()
                        return
                    }
                }
                // Any code not listed above reaches this point, with the same blank-message
                // fallback as kind 2 but a different string resource.
                var message = tokenRet?.msg ?: ""
                if (message.isBlank()) {
                    message = activity.getString(R.string.one_click_login_failed)
                }
                onFailure.invoke(message)
            }
            else -> {
                // Measures the text in a separate mutable snapshot.
                val style = first as e1.i0_2
                val layoutDirection = second as p1.t_2
                val text = third as String
                val density = fourth as p1.d_2
                val fontFamilyResolver = fifth as androidx.compose.ui.text.font.n_2
                // The trace section is closed in the outer finally, so it ends even when
                // measurement throws.
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    val snapshot = androidx.compose.runtime.snapshots.g_2.g(null, null)
                    try {
                        val previous = snapshot.j()
                        try {
                            val resolvedStyle = e1.P_2.g(style, layoutDirection)
                            // The result of c() is discarded. Both list arguments are empty.
                            k1.c_2(text, resolvedStyle, emptyList(), emptyList(), fontFamilyResolver, density).c()
                        } finally {
                            // The value from j() is handed back to h_2.q in finally, whether the
                            // measurement succeeds or throws.
                            androidx.compose.runtime.snapshots.h_2.q(previous)
                        }
                    } catch (e: Throwable) {
                        // On failure the snapshot gets only c() and the error is rethrown. On
                        // success, w().a() runs first and then c().
                        snapshot.c()
                        throw e
                    }
                    snapshot.w().a()
                    snapshot.c()
                } finally {
                    Trace.endSection()
                }
            }
        }
    }
}
