package co.quanotro.hifly.base

import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.PostHogInitTask
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alipay.sdk.app.AlipayApi
import com.aliyun.emas.apm.Apm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import r8.a_2

class SdkInitializer(
    private val application: BaseApplication
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = application
        // Any throw stops the remaining steps, skips setting initialized and resets initStarted,
        // so a later call can start again.
        runCatching {
            // Without consent only PostHog is skipped; push, APM and the rest still start.
            if (!Analytics.hasPrivacyConsent()) {
                a_2.c("Analytics").B("skip PostHog init before privacy consent", null)
            } else {
                Analytics.application = app
                // This runs on Analytics.scope, so its failures never reach this runCatching.
                Analytics.scope.launch { PostHogInitTask.run() }
            }

            N2.a_2.a(app)

            PushServiceFactory.init(
                PushInitConfig.Builder().application(app).appKey(app.appKey)
                    .appSecret(app.appSecret).build()
            )
            val pushService = PushServiceFactory.getCloudPushService()
            // A failed registration arrives only through onFailed and does not reset initStarted.
            pushService.register(app, object : CommonCallback {
                override fun onSuccess(response: String?) {
                    a_2.c("CloudPush").B("init cloudchannel success", null)
                }

                override fun onFailed(errorCode: String?, errorMessage: String?) {
                    a_2.b("init cloudchannel failed -- errorcode:$errorCode, errorMessage:$errorMessage")
                }
            })

            BaseApplication.preStartApm(app)
            Apm.start()

            // Update init failures are caught here, so the steps after it still run.
            try {
                k3.a_2.a(app, app.appKey, app.appSecret)
            } catch (e: Exception) {
                a_2.b("Init cloud update failed: ${e.message}")
            }

            AlipayApi.registerApp(app, "YOUR_ALIPAY_APP_ID")
            Y2.j.a(app)
            app.initialized = true
            BaseApplication.triggerBdConvertLaunch(app)
        }.onFailure { error ->
            app.initStarted.set(false)
            a_2.b("Init privacy dependent SDKs failed: ${error.message}")
        }
    }
}
