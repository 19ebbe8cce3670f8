package co.quanotro.hifly.ui.login.viewmodel

import android.os.Build
import androidx.compose.foundation.pager.p_2
import co.quanotro.hifly.App
import co.quanotro.hifly.base.BaseViewModel
import prefs.FeatureFlags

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
        // loginEvent is set only for a non-null token: true if non-empty, false if empty.
        token?.apply {
            val isLogin = length > 0
            App.getAppViewModel().loginEvent.value = isLogin
        }
        FeatureFlags.store().putString("token", token)
        App.getAppViewModel().launchCollector(
            block = p_2(3, phone, countryCode, freshLogin)
        )
        loginSuccess.invoke()
    }
}
