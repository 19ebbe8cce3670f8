/*
 * Starts the application process: it publishes the context, instance and shared view model through
 * the companion object, sets up storage, logging and the download module, and starts the
 * consent-gated SDKs. Those SDKs start on a background coroutine, either here when consent was
 * stored at an earlier start or from the consent flow. The `initStarted` flag makes sure only one
 * of those two paths launches that start-up. The companion also exposes the APM pre-start and the
 * conversion launch, so the initializer can call them in its own order.
 */
package co.quanotro.hifly.base

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import cn.calvevel.downloader.di.DownloadModule
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.aliyun.emas.apm.Apm
import com.aliyun.emas.apm.ApmOptions
import com.aliyun.emas.apm.crash.ApmCrashAnalysisComponent
import com.aliyun.emas.apm.mem.monitor.ApmMemMonitorComponent
import com.aliyun.emas.apm.performance.ApmPerformanceComponent
import com.aliyun.emas.apm.remote.log.ApmRemoteLogComponent
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.login.BDConvertInitializer
import co.quanotro.hifly.base.local.UserManager

open class BaseApplication : Application(), ViewModelStoreOwner {
    /**
     * The push registration and the APM pre-start both read these keys, so they must be set before
     * `SdkInitializer` runs.
     */
    var appKey = "YOUR_APP_KEY"
    var appSecret = "YOUR_APP_SECRET"
    private var rsaSecret = "YOUR_RSA_SECRET"

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        instance = this
        // This runs before any other set-up, so the app view model exists before MMKV, logging or
        // the SDKs start.
        baseAppViewModel = getAppViewModelProvider().get(BaseAppViewModel::class.java)
        MMKV.initialize(this)

        // `appName` must be set first because the next line uses it as the logger tag.
        appName = getAppName(this)

        val formatStrategy = PrettyFormatStrategy.newBuilder().tag(appName).build()

        // The adapter is added only if the flag is already true at this point. Once added,
        // `isLoggable` reads the flag again on every log call, so clearing the flag later silences
        // output.
        if (isDebugMode) {
            Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
                override fun isLoggable(priority: Int, tag: String?): Boolean {
                    return isDebugMode
                }
            })
        }

        // 初始化下载组件
        DownloadModule.initialize(this)

        // Push, APM, Alipay and the other SDKs start only after privacy consent (SdkInitializer):
        // here when it was given at an earlier start, otherwise from PrivacyConsentAction.
        if (UserManager.isAgreed() && initStarted.compareAndSet(false, true)) {
            // `compareAndSet` lets only one caller move the flag from false to true, so the
            // consent path cannot launch a second start-up. `SupervisorJob` keeps one failing
            // child from cancelling the rest of `appScope`.
            appScope.launch(block = SdkInitializer(this))
        }
    }

    private fun initPushSdk() {
        PushServiceFactory.init(
            PushInitConfig.Builder()
                .application(this)
                .appKey(appKey)
                .appSecret(appSecret)
                .build()
        )

        // 获取cloudPushService服务并注册
        val cloudPushService = PushServiceFactory.getCloudPushService()
        // Both callbacks only log, and a failed registration is not retried here.
        cloudPushService.register(this, object : CommonCallback {
            override fun onSuccess(response: String) {
                Logger.t("PushService").d("注册并接收推送成功")
                Logger.t("PushService").d("deviceId:" + cloudPushService.deviceId)
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                Logger.t("PushService").d("注册失败，失败原因：$errorMessage")
            }
        })
    }

    /**
     * This only pre-starts APM with the four components. `Apm.start()` is left to
     * `SdkInitializer`, which reaches this through `preStartApm`.
     */
    private fun initApmSdk() {
        Apm.preStart(
            ApmOptions.Builder()
                .setApplication(this)
                .setAppKey(appKey)
                .setAppSecret(appSecret)
                .setAppRsaSecret(rsaSecret)
                .addComponent(ApmCrashAnalysisComponent::class.java) // Crash崩溃分析
                .addComponent(ApmMemMonitorComponent::class.java) // 内存性能监控
                .addComponent(ApmRemoteLogComponent::class.java) // 日志组件
                .addComponent(ApmPerformanceComponent::class.java) // 性能监控
                .openDebug(isDebugMode)
                .build()
        )
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // 清理下载组件资源
        DownloadModule.cleanup()
    }

    // Each read returns a new store, so ViewModels do not carry over between providers built
    // by getAppViewModelProvider().
    override val viewModelStore: ViewModelStore
        get() = ViewModelStore()

    private var mFactory: ViewModelProvider.Factory? = null

    /**
     * Each call builds a new provider but reuses the cached factory.
     */
    fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, getAppViewModelFactory())
    }

    /**
     * The factory is created on first use and kept. The check is not synchronized, so two threads
     * arriving at once could each build one.
     */
    private fun getAppViewModelFactory(): ViewModelProvider.Factory {
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return mFactory!!
    }

    private fun getAppName(context: Context): String {
        val packageManager = context.packageManager
        val packageInfo: ApplicationInfo? = try {
            packageManager.getApplicationInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            //取出应用名称失败
            null
        }
        // If the lookup fails, `packageInfo` is null, and `null?.loadLabel(...)` is null. Kotlin's
        // `toString()` then gives the text "null", which becomes `appName` and the logger tag.
        return packageInfo?.loadLabel(packageManager).toString()
    }

    /** Scope of the SDK start-up that waits for privacy consent (SdkInitializer). */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * This flag is shared with the consent path, and whichever caller flips it first owns the
     * start-up.
     */
    val initStarted = AtomicBoolean(false)

    /** Set by SdkInitializer once every SDK that waits for privacy consent has started. */
    @Volatile
    var sdkInitialized = false

    companion object {
        /**
         * Reading this before `onCreate` assigns it throws `IllegalStateException`.
         */
        var appContext: Context by Delegates.notNull()

        @JvmField
        var instance: BaseApplication? = null

        /** Gives AppContextProvider.appContext the running application's context. */
        val contextProvider: ReadOnlyProperty<Any?, Context>
            get() = ReadOnlyProperty { _, _ -> instance!!.applicationContext }

        var appName = ""
        var isDebugMode = false
        /**
         * Touching this before `onCreate` throws `UninitializedPropertyAccessException`.
         */
        lateinit var baseAppViewModel : BaseAppViewModel

        /** APM's pre-start with the app's keys; SdkInitializer calls Apm.start() after it. */
        fun preStartApm(app: BaseApplication) = app.initApmSdk()

        /** Starts the ad-conversion SDK (reflectively, see BDConvertInitializer) after consent. */
        fun triggerBdConvertLaunch(app: BaseApplication) = BDConvertInitializer.init(app)
    }
}
