/*
 * A Runnable that, on its first run, ends the login session through AuthSessionCleaner and then
 * hands a message to the result callback. Its own started flag stops repeat runs of this task. The
 * finished flag, handler and holders are passed through, so cleanup still happens at most once
 * across everything that shares them.
 */
package app.login

import android.app.Activity
import android.os.Handler
import co.quanotro.hifly.navigation.o_2
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class AuthTimeoutTask(
    private val started: AtomicBoolean,
    private val onResult: o_2,
    private val phoneNumber: String,
    private val token: String,
    private val activity: Activity,
    private val finished: AtomicBoolean,
    private val handler: Handler,
    private val preLoginTimeout: Ref.ObjectRef<Runnable>,
    private val authPageTimeout: Ref.ObjectRef<Runnable>,
    private val authHelper: Ref.ObjectRef<PhoneNumberAuthHelper>,
) : Runnable {
    override fun run() {
        // 只执行一次
        if (!started.compareAndSet(false, true)) {
            return
        }
        // Case 0 uses phoneNumber as the primary text and token as its fallback.
        val onCleaned = LoginActionLambda(onResult, phoneNumber, token, activity, 0)
        AuthSessionCleaner.cleanupAuth(
            finished = finished,
            handler = handler,
            preLoginTimeoutRunnable = preLoginTimeout,
            authPageTimeoutRunnable = authPageTimeout,
            authHelperRef = authHelper,
            callback = onCleaned,
        )
    }
}
