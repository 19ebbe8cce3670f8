/*
 * Builds the device-identifier string sent with login requests: three semicolon-separated
 * key=value pairs. Each source is read inside its own runCatching, so a thrown exception or null
 * from one becomes empty without affecting the others. Unless the advertiser-probe flag
 * short-circuits first, blank results then become "unknown".
 */
package co.quanotro.hifly.ui.login.viewmodel

import android.provider.Settings
import co.quanotro.hifly.base.BaseApplication
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import co.quanotro.hifly.base.local.UserManager as FeatureFlags
import timber.log.Timber

// Collects the device identifiers sent with a login request; missing or blank values become "unknown".
internal fun getDeviceInfoCoroutine(): String {
    // When set, no context or SDK is touched, yet the same three keys come back, so the format
    // stays fixed.
    if (FeatureFlags.isAdvertiserProbeDisabled) {
        Timber.tag("LoginViewModel").d("skip adVid identifiers before privacy consent")
        return "pushDeviceId=unknown;androidId=unknown;oaid=unknown"
    }
    val ctx = BaseApplication.appContext
    val pushDeviceId = runCatching { PushServiceFactory.getCloudPushService().deviceId }.getOrNull().orEmpty()
    val androidId = runCatching { Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID) }.getOrNull().orEmpty()
    val oaid = runCatching {
        // The ID is requested only when availability passes; a null info object also yields "".
        if (AdvertisingIdClient.isAdvertisingIdAvailable(ctx)) {
            AdvertisingIdClient.getAdvertisingIdInfo(ctx)?.id.orEmpty()
        } else {
            ""
        }
    }.getOrNull().orEmpty()

    // isBlank also catches whitespace-only values, so " " becomes "unknown".
    val safePush = if (pushDeviceId.isBlank()) "unknown" else pushDeviceId
    val safeAndroidId = if (androidId.isBlank()) "unknown" else androidId
    val safeOaid = if (oaid.isBlank()) "unknown" else oaid
    Timber.tag("LoginViewModel").d("safeOaid=$safeOaid")
    return "pushDeviceId=$safePush;androidId=$safeAndroidId;oaid=$safeOaid"
}
