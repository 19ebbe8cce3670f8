/*
 * Starts the carrier one-click login at most once per hasStartedAuthPage state, by finding the
 * hosting Activity, building callbacks that lead to the view model, navigation or an error, and
 * registering them with the PhoneNumberAuthHelper singleton. Every callback and timeout task gets
 * the same loginHandled flag, main-thread handler and Ref holders, so they share state. The
 * holders are filled after the callbacks are built but before accelerateLoginPage runs, so nothing
 * can read an empty holder. A 7000 ms handler timeout backs up the SDK's own 5000 ms pre-login
 * timeout.
 */
package co.quanotro.hifly.ui.login

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.navigation.NavigationAction
import co.quanotro.hifly.navigation.NavigationCallback
import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel
import co.quanotro.hifly.utils.Analytics

import app.login.AuthPageCallback
import app.login.LoginActionCallback
import app.login.LoginPendingCheckTask
import app.login.LoginResultCallback
import app.login.LoginTimeoutTask
import app.login.OneClickAuthListener
import app.login.PreLoginListener

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

fun OneClickLoginEffect(
    context: Context,
    hasStartedAuthPage: MutableState<Boolean>,
    viewModel: LoginViewModel,
    navHostController: NavHostController
) {
    // Recomposition calls this again, so the flag stops a second start; it is set before any early
    // return, so a failed start is not retried.
    if (hasStartedAuthPage.value) return
    hasStartedAuthPage.value = true
    Analytics.trackEvent("one_click_login_page_view", mapOf("page_route" to "LoginPage"))
    // A carrier token is passed with the nav controller to the view model's oneClickLogin.
    val onLoginToken: (String) -> Unit = { token -> viewModel.oneClickLogin(token, navHostController) }
    val onLoginError = NavigationAction(navHostController, 1)
    val onSwitchLogin = NavigationCallback(navHostController, 18)
    val onCloseLogin = NavigationCallback(navHostController, 19)
    var activity: Activity? = null
    var ctxIt: Context = context
    // Unwrap context wrappers until the hosting activity is found
    while (ctxIt !is Activity && ctxIt is ContextWrapper) {
        ctxIt = (ctxIt as ContextWrapper).baseContext
    }
    if (ctxIt is Activity) activity = ctxIt
    // Without an Activity the error text goes to the error action and no SDK work starts.
    if (activity == null) {
        onLoginError.invoke(context.getString(StringResourceIds.one_click_login_context_error))
        return
    }
    val authActivity: Activity = activity
    // Timeout runnables are posted to the main looper, so they run on the UI thread.
    val handler = Handler(Looper.getMainLooper())
    val loginHandled = AtomicBoolean(false)
    val authPageHandled = AtomicBoolean(false)
    // The holders let callbacks built now read runnables and the helper assigned further down.
    val preLoginTimeoutRef = Ref.ObjectRef<Runnable>()
    val authPageTimeoutRef = Ref.ObjectRef<Runnable>()
    val authHelperRef = Ref.ObjectRef<PhoneNumberAuthHelper>()
    val authPageCallback = AuthPageCallback(authPageHandled, handler, authPageTimeoutRef, 1)
    val tokenCallback = LoginResultCallback(onLoginToken, loginHandled, handler, preLoginTimeoutRef, authPageTimeoutRef, authHelperRef, 0)
    val errorCallback = LoginResultCallback(onLoginError, loginHandled, handler, preLoginTimeoutRef, authPageTimeoutRef, authHelperRef, 1)
    val switchCallback = LoginActionCallback(onSwitchLogin, loginHandled, handler, preLoginTimeoutRef, authPageTimeoutRef, authHelperRef, 1)
    val closeCallback = LoginActionCallback(onCloseLogin, loginHandled, handler, preLoginTimeoutRef, authPageTimeoutRef, authHelperRef, 2)
    val authListener = OneClickAuthListener(authActivity, authPageCallback, tokenCallback, errorCallback, switchCallback, closeCallback)
    val phoneNumberAuthHelperInstance = PhoneNumberAuthHelper.getInstance(authActivity.applicationContext, authListener)
    phoneNumberAuthHelperInstance.setAuthSDKInfo("ciTOLIHS0+G4/f4GeDmVY2LebQRD6HWuiJTaNBBsk5XEYf5JTmAJECyaM37oPpzj+GH1jnQO3Wd3sJaBn1IEBeLL69SIFoROfHBLRoyuNyHByIWOb1hXR/wXyyNd4YOQqklvswMfNVKkEYN4LIrC+yXvbUXCSuZxmlaVrA29igrCRJ00vnJUtD5h94EB2kBRpuL/fW9PG7VeWzcx3h8Ldt+AboAriLEpk6ZJt7gV6Z00UcZmcyj/cMyLkNgajOCRYyCceZoWQQ7cQKLJcqau7kF+JwNx1AldxIrZls8SVWC=".trim())
    // The helper is stored after the SDK info is set, so later users of the holder get a
    // configured instance.
    authHelperRef.element = phoneNumberAuthHelperInstance
    phoneNumberAuthHelperInstance.setAuthListener(authListener)
    // Clears the loading view, the page and pre-fetched data that an earlier attempt may have
    // left.
    authHelperRef.element.hideLoginLoading()
    authHelperRef.element.quitLoginPage()
    authHelperRef.element.clearPreInfo()
    // Shared by the pre-login timeout task and the pre-login listener.
    val preLoginDone = AtomicBoolean(false)
    // One task for each stage: the pre-login one claims preLoginDone, the auth page one only reads
    // authPageHandled.
    preLoginTimeoutRef.element = LoginTimeoutTask(preLoginDone, onLoginError, authActivity, loginHandled, handler, preLoginTimeoutRef, authPageTimeoutRef, authHelperRef)
    authPageTimeoutRef.element = LoginPendingCheckTask(authPageHandled, onLoginError, authActivity, loginHandled, handler, preLoginTimeoutRef, authPageTimeoutRef, authHelperRef)
    // Only the pre-login timeout is posted here; the auth page task is just stored in its holder.
    // At 7000 ms it fires 2000 ms after the SDK's 5000 ms limit below.
    handler.postDelayed(preLoginTimeoutRef.element, 7000L)
    val authHelper = authHelperRef.element
    // Every field is set before the call below hands the listener to the SDK.
    val preLoginListener = PreLoginListener()
    preLoginListener.activity = authActivity
    preLoginListener.preLoginDone = preLoginDone
    preLoginListener.handler = handler
    preLoginListener.preLoginTimeoutRef = preLoginTimeoutRef
    preLoginListener.authHelperRef = authHelperRef
    preLoginListener.authPageTimeoutRef = authPageTimeoutRef
    preLoginListener.onError = onLoginError
    preLoginListener.loginHandled = loginHandled
    authHelper.accelerateLoginPage(5000, preLoginListener)
}
