/*
 * Tears down a one-click login session once and then reports back. The first caller to flip the
 * shared flag removes both pending timeout runnables from the Handler, hides the helper's loading,
 * quits its login page, clears its pre-info and finally runs the callback; later callers return at
 * once.
 */
package app.login

import android.os.Handler
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

object AuthSessionCleaner {
    @JvmStatic
    fun cleanupAuth(
        finished: AtomicBoolean,
        handler: Handler,
        preLoginTimeoutRunnable: Ref.ObjectRef<Runnable>,
        authPageTimeoutRunnable: Ref.ObjectRef<Runnable>,
        authHelperRef: Ref.ObjectRef<PhoneNumberAuthHelper>,
        callback: () -> Any?,
    ) {
        // 只清理一次
        if (!finished.compareAndSet(false, true)) {
            return
        }
        // Timeouts are removed before the helper is touched, so neither can fire during teardown;
        // every holder must already be set, or this throws.
        handler.removeCallbacks(
            preLoginTimeoutRunnable.element
                ?: throw UninitializedPropertyAccessException("lateinit property preLoginTimeoutRunnable has not been initialized"),
        )
        handler.removeCallbacks(
            authPageTimeoutRunnable.element
                ?: throw UninitializedPropertyAccessException("lateinit property authPageTimeoutRunnable has not been initialized"),
        )
        (authHelperRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property authHelper has not been initialized")).run {
            hideLoginLoading()
            quitLoginPage()
            clearPreInfo()
        }
        callback.invoke()
    }
}
