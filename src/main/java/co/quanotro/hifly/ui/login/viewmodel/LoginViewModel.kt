package co.quanotro.hifly.ui.login.viewmodel

import android.os.Build
import androidx.navigation.NavHostController
import co.quanotro.hifly.App
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.userInfo
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.local.UserManager as FeatureFlags
import co.quanotro.hifly.navigation.NavigationCallback

class LoginViewModel : BaseViewModel() {
    // Maps the device manufacturer to a short brand key.
    fun resolveBrand(): String {
        val brand = Build.MANUFACTURER.orEmpty().trim().lowercase()
        // Substring checks run top to bottom and the first match wins, so "Redmi Note" maps to
        // "xiaomi".
        val normalized = when {
            brand.contains("huawei") -> "huawei"
            brand.contains("honor") -> "honor"
            brand.contains("xiaomi") || brand.contains("redmi") -> "xiaomi"
            brand.contains("oppo") -> "oppo"
            brand.contains("oneplus") -> "oneplus"
            brand.contains("vivo") -> "vivo"
            brand.contains("samsung") -> "samsung"
            brand.contains("google") -> "google"
            brand.contains("realme") -> "realme"
            brand.contains("meizu") -> "meizu"
            // Other names keep their first 8 chars, e.g. "lenovo mobile" gives "lenovo m". A blank
            // name gives "unknown".
            brand.isNotBlank() -> brand.take(8)
            else -> "unknown"
        }
        return normalized.take(16)
    }

    fun saveLoginInfo(
        token: String?,
        phone: String?,
        countryCode: String?,
        loginSuccess: () -> Unit
    ) {
        // Read before the write below, so freshLogin is true only when no phone was stored before.
        val previousPhone = FeatureFlags.store().getString("lastUserPhone", "")!!
        val freshLogin = previousPhone.isBlank()
        // A null or blank phone leaves the stored phone unchanged.
        val cleanPhone = phone?.takeIf { it.isNotBlank() }
        if (cleanPhone != null) {
            FeatureFlags.store().putString("lastUserPhone", cleanPhone)
        }
        // The login state is set only for a non-null token: true if non-empty, false if empty.
        token?.apply {
            val isLogin = length > 0
            App.appViewModel.setIsLogin(isLogin)
        }
        FeatureFlags.store().putString("token", token)
        // Loads the user (stored by SuccessHandlerJob), then binds the push account to the
        // user's number.
        App.appViewModel.launchCollector(
            onCollectEach = { user -> App.appViewModel.bindPushAccount((user as userInfo).phone.ifEmpty { phone.orEmpty() }) }
        )
        loginSuccess.invoke()
    }

    // ---- the requests of the login pages (loading is on until each one ends) ----

    /** Sends an SMS code to the number. */
    fun sendSmsCode(mobile: String, onSuccess: () -> Unit, onError: () -> Unit) {
        BaseViewModel.setLoading(this, true)
        launchTask(SendSmsCodeCoroutine(mobile, "hf-app", this, onError, onSuccess), finallyBlock = DismissLoadingCoroutine2(this))
    }

    /** Logs in with the number and the SMS code; success stores the token and loads the user. */
    fun login(mobile: String, code: String, onError: () -> Unit, onSuccess: () -> Unit) {
        BaseViewModel.setLoading(this, true)
        launchTask({ PhoneLoginCoroutine(code, mobile, onError, onSuccess) }, finallyBlock = DismissLoadingCoroutine2(this))
    }

    /**
     * Logs in with the carrier's one-click token; success leaves the login page with the login
     * result for the page below.
     */
    fun oneClickLogin(token: String, navHostController: NavHostController) {
        BaseViewModel.setLoading(this, true)
        launchTask(
            { OneClickLoginCoroutine(token, {}, NavigationCallback(navHostController, 17)) },
            finallyBlock = DismissLoadingCoroutine2(this),
        )
    }

    /** Deletes the signed-in account on the server. */
    fun deregister(onError: () -> Unit = {}, onSuccess: () -> Unit) {
        BaseViewModel.setLoading(this, true)
        launchTask({ LoginRequestCoroutine(onError, onSuccess) }, finallyBlock = DismissLoadingCoroutine2(this))
    }
}
