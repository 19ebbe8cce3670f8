/*
 * Starts the SDKs that depend on privacy consent, as a suspend function that a coroutine scope
 * runs. Analytics starts only after consent has been given, in its own scope. Push registration,
 * APM and the payment SDK start either way. If any step throws inside runCatching, initStarted is
 * reset to false and the error is logged.
 */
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
import timber.log.Timber

class SdkInitializer(
    private val application: BaseApplication
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = application
        runCatching {
            if (!Analytics.hasPrivacyConsent()) {
                Timber.tag("Analytics").d("skip PostHog init before privacy consent")
            } else {
                Analytics.application = app
                Analytics.scope.launch { PostHogInitTask().run() }
            }

            PushServiceFactory.init(
                PushInitConfig.Builder().application(app).appKey(app.appKey)
                    .appSecret(app.appSecret).build()
            )
            val pushService = PushServiceFactory.getCloudPushService()
            // Registration reports back through this callback. A failure here is only logged and
            // never reaches the onFailure branch below.
            pushService.register(app, object : CommonCallback {
                override fun onSuccess(response: String?) {
                    Timber.tag("CloudPush").d("init cloudchannel success")
                }

                override fun onFailed(errorCode: String?, errorMessage: String?) {
                    Timber.e("init cloudchannel failed -- errorcode:$errorCode, errorMessage:$errorMessage")
                }
            })

            BaseApplication.preStartApm(app)
            Apm.start()

            AlipayApi.registerApp(app, "YOUR_ALIPAY_APP_ID")
            // Because runCatching stops at the first thrown exception, this flag is set only after
            // every earlier step returned without throwing. The launch conversion call follows it.
            app.sdkInitialized = true
            BaseApplication.triggerBdConvertLaunch(app)
        }.onFailure { error ->
            app.initStarted.set(false)
            Timber.e("Init privacy dependent SDKs failed: ${error.message}")
        }
    }
}
