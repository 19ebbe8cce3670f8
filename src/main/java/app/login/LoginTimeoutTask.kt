package app.login

import android.app.Activity
import android.os.Handler
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reports the one-click login failure once, unless the login has already completed.
 */
class LoginTimeoutTask(
    private val loginCompleted: AtomicBoolean,
    private val callback: (String) -> Unit,
    private val activity: Activity,
    private val loginCompleted2: AtomicBoolean,
    private val loginTimeoutHandler: Handler,
    private val loginCancelledByUser: Ref.ObjectRef<Runnable>,
    private val oneClickLoginInProgress: Ref.ObjectRef<Runnable>,
    private val authHandle: Ref.ObjectRef<PhoneNumberAuthHelper>
) : Runnable {
    override fun run() {
        // Only the caller that flips loginCompleted from false to true reports the failure. After
        // that, a late success, or this task run again, finds the flag already set and does
        // nothing.
        if (loginCompleted.compareAndSet(false, true)) {
            // Cleanup receives loginCompleted2, which is a separate flag from the one claimed
            // above.
            AuthSessionCleaner.cleanupAuth(
                finished = loginCompleted2,
                handler = loginTimeoutHandler,
                preLoginTimeoutRunnable = loginCancelledByUser,
                authPageTimeoutRunnable = oneClickLoginInProgress,
                authHelperRef = authHandle,
                callback = LoginFailureCallback(
                    callback=callback,
                    activity=activity,
                    ),
            )
        }
    }
}

/**
 * Reports the one-click login failure if the login has not completed, without marking it completed.
 */
class LoginPendingCheckTask(
    private val loginCompleted: AtomicBoolean,
    private val callback: (String) -> Unit,
    private val activity: Activity,
    private val loginCompleted2: AtomicBoolean,
    private val loginTimeoutHandler: Handler,
    private val loginCancelledByUser: Ref.ObjectRef<Runnable>,
    private val oneClickLoginInProgress: Ref.ObjectRef<Runnable>,
    private val authHandle: Ref.ObjectRef<PhoneNumberAuthHelper>
) : Runnable {
    override fun run() {
        // This only reads the flag. It does not claim it, so each run while the login is pending
        // reports again, and a completion that lands right after the read still races with this
        // report.
        if (!loginCompleted.get()) {
            AuthSessionCleaner.cleanupAuth(
                finished = loginCompleted2,
                handler = loginTimeoutHandler,
                preLoginTimeoutRunnable = loginCancelledByUser,
                authPageTimeoutRunnable = oneClickLoginInProgress,
                authHelperRef = authHandle,
                callback = LoginFailureCallback(
                    callback=callback,
                    activity=activity,
                    ),
            )
        }
    }
}
