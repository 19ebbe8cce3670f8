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
    private val preLoginDone: AtomicBoolean,
    private val callback: (String) -> Unit,
    private val activity: Activity,
    private val loginHandled: AtomicBoolean,
    private val handler: Handler,
    private val preLoginTimeoutRef: Ref.ObjectRef<Runnable>,
    private val authPageTimeoutRef: Ref.ObjectRef<Runnable>,
    private val authHelperRef: Ref.ObjectRef<PhoneNumberAuthHelper>
) : Runnable {
    override fun run() {
        // Only the caller that flips preLoginDone from false to true reports the failure. After
        // that, a late success, or this task run again, finds the flag already set and does
        // nothing.
        if (preLoginDone.compareAndSet(false, true)) {
            // Cleanup receives loginHandled, which is a separate flag from the one claimed
            // above.
            AuthSessionCleaner.cleanupAuth(
                finished = loginHandled,
                handler = handler,
                preLoginTimeoutRunnable = preLoginTimeoutRef,
                authPageTimeoutRunnable = authPageTimeoutRef,
                authHelperRef = authHelperRef,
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
    private val authPageHandled: AtomicBoolean,
    private val callback: (String) -> Unit,
    private val activity: Activity,
    private val loginHandled: AtomicBoolean,
    private val handler: Handler,
    private val preLoginTimeoutRef: Ref.ObjectRef<Runnable>,
    private val authPageTimeoutRef: Ref.ObjectRef<Runnable>,
    private val authHelperRef: Ref.ObjectRef<PhoneNumberAuthHelper>
) : Runnable {
    override fun run() {
        // This only reads the flag. The report still happens at most once: cleanupAuth lets only
        // the first result of the login through (loginHandled).
        if (!authPageHandled.get()) {
            AuthSessionCleaner.cleanupAuth(
                finished = loginHandled,
                handler = handler,
                preLoginTimeoutRunnable = preLoginTimeoutRef,
                authPageTimeoutRunnable = authPageTimeoutRef,
                authHelperRef = authHelperRef,
                callback = LoginFailureCallback(
                    callback=callback,
                    activity=activity,
                    ),
            )
        }
    }
}
