package app.login

import android.app.Activity
import android.os.Handler
import co.quanotro.hifly.StringResourceIds
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

// The callbacks of the one-click (carrier) login that OneClickLoginEffect wires to the auth SDK.
// All results are handled on the main thread; the first result to arrive wins (loginHandled,
// through AuthSessionCleaner), and the session is cleaned up before the app hears of it.

/** The SDK's auth page is up: the auth page timeout (LoginPendingCheckTask) no longer reports. */
class AuthPageCallback(
    private val authPageHandled: AtomicBoolean,
    private val handler: Handler,
    private val authPageTimeoutRef: Ref.ObjectRef<Runnable>,
    @Suppress("unused") private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        authPageHandled.set(true)
        authPageTimeoutRef.element?.let { handler.removeCallbacks(it) }
    }
}

/** Cleans up the auth session, then hands on the token (variant 0) or the failure message (1). */
class LoginResultCallback(
    private val onResult: (String) -> Unit,
    private val loginHandled: AtomicBoolean,
    private val handler: Handler,
    private val preLoginTimeoutRef: Ref.ObjectRef<Runnable>,
    private val authPageTimeoutRef: Ref.ObjectRef<Runnable>,
    private val authHelperRef: Ref.ObjectRef<PhoneNumberAuthHelper>,
    @Suppress("unused") private val variant: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        AuthSessionCleaner.cleanupAuth(loginHandled, handler, preLoginTimeoutRef, authPageTimeoutRef, authHelperRef) {
            onResult(value)
        }
    }
}

/** Cleans up the auth session, then runs the action: switch to SMS login (1) or close (2). */
class LoginActionCallback(
    private val action: () -> Unit,
    private val loginHandled: AtomicBoolean,
    private val handler: Handler,
    private val preLoginTimeoutRef: Ref.ObjectRef<Runnable>,
    private val authPageTimeoutRef: Ref.ObjectRef<Runnable>,
    private val authHelperRef: Ref.ObjectRef<PhoneNumberAuthHelper>,
    @Suppress("unused") private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        AuthSessionCleaner.cleanupAuth(loginHandled, handler, preLoginTimeoutRef, authPageTimeoutRef, authHelperRef) {
            action()
        }
    }
}

/**
 * The SDK's token results. 600001 means the auth page is up; 600000 carries the token (a blank
 * token is a failure). A failure 700000, 700010 or 700011 (the user left the page) closes the
 * login, 700001 switches to SMS login, and any other code is reported with the SDK's message.
 */
class OneClickAuthListener(
    private val activity: Activity,
    private val onAuthPage: () -> Unit,
    private val onToken: (String) -> Unit,
    private val onError: (String) -> Unit,
    private val onSwitch: () -> Unit,
    private val onClose: () -> Unit,
) : TokenResultListener {
    override fun onTokenSuccess(ret: String) {
        activity.runOnUiThread {
            val tokenRet = TokenRet.fromJson(ret) ?: return@runOnUiThread
            when (tokenRet.code) {
                ResultCode.CODE_START_AUTHPAGE_SUCCESS -> onAuthPage()
                ResultCode.CODE_SUCCESS -> {
                    val token = tokenRet.token.orEmpty()
                    if (token.isNotBlank()) {
                        onToken(token)
                    } else {
                        onError(tokenRet.msg.orEmpty().ifBlank { activity.getString(StringResourceIds.one_click_login_token_empty) })
                    }
                }
            }
        }
    }

    override fun onTokenFailed(ret: String) {
        activity.runOnUiThread {
            val tokenRet = TokenRet.fromJson(ret)
            when (tokenRet?.code) {
                "700000", "700010", "700011" -> onClose()
                "700001" -> onSwitch()
                else -> onError(tokenRet?.msg.orEmpty().ifBlank { activity.getString(StringResourceIds.one_click_login_failed) })
            }
        }
    }
}

/**
 * The result of the pre-login (accelerateLoginPage). Whichever comes first, this result or the
 * pre-login timeout, claims preLoginDone. On success the SDK's auth page is requested, with the
 * auth page timeout armed 7000 ms ahead (2000 ms beyond the 5000 given to getLoginToken); on
 * failure the session is cleaned up and the message reported.
 */
class PreLoginListener : PreLoginResultListener {
    lateinit var activity: Activity
    lateinit var preLoginDone: AtomicBoolean
    lateinit var handler: Handler
    lateinit var preLoginTimeoutRef: Ref.ObjectRef<Runnable>
    lateinit var authHelperRef: Ref.ObjectRef<PhoneNumberAuthHelper>
    lateinit var authPageTimeoutRef: Ref.ObjectRef<Runnable>
    lateinit var onError: (String) -> Unit
    lateinit var loginHandled: AtomicBoolean

    override fun onTokenSuccess(vendor: String) {
        activity.runOnUiThread {
            if (!preLoginDone.compareAndSet(false, true)) return@runOnUiThread
            handler.removeCallbacks(preLoginTimeoutRef.element)
            authHelperRef.element.setProtocolChecked(false)
            authHelperRef.element.getLoginToken(activity, 5000)
            handler.postDelayed(authPageTimeoutRef.element, 7000)
        }
    }

    override fun onTokenFailed(vendor: String, ret: String) {
        activity.runOnUiThread {
            if (!preLoginDone.compareAndSet(false, true)) return@runOnUiThread
            val message = TokenRet.fromJson(ret)?.msg.orEmpty()
                .ifBlank { activity.getString(StringResourceIds.one_click_login_failed) }
            AuthSessionCleaner.cleanupAuth(loginHandled, handler, preLoginTimeoutRef, authPageTimeoutRef, authHelperRef) {
                onError(message)
            }
        }
    }
}
