/*
 * Sets up the BDConvert library entirely by reflection. It creates a config, turns off automatic
 * launch events and logging, and passes the config with the application to the singleton's init.
 * Any Throwable, including a missing class, is logged and swallowed.
 */
package app.login

import android.app.Application
import android.content.Context
import timber.log.Timber

/**
 * BDConvert 初始化器，通过反射完成初始化，成功后不再重复执行。
 */
object BDConvertInitializer {
    @JvmField
    var initialized = false

    @JvmField
    var configured = false

    @JvmStatic
    fun init(application: Application) {
        if (initialized) return
        try {
            // 反射调用 BDConvert 初始化
            val configClass = Class.forName("com.bytedance.ads.convert.BDConvertConfig")
            val bdConvertClass = Class.forName("com.bytedance.ads.convert.BDConvert")

            val config = configClass.getDeclaredConstructor().newInstance()

            // 关闭自动上报 launch 事件
            configClass.getMethod("setAutoSendLaunchEvent", Boolean::class.javaPrimitiveType)
                .invoke(config, false)

            // 关闭日志
            configClass.getMethod("setEnableLog", Boolean::class.javaPrimitiveType)
                .invoke(config, false)

            val bdConvert = bdConvertClass.getField("INSTANCE").get(null)
            bdConvertClass.getMethod("init", Context::class.java, configClass)
                .invoke(bdConvert, application, config)

            // Set only after init returns, so a failed attempt leaves it false and the next call
            // tries again.
            initialized = true
            Timber.tag("BDConvert").d("init success")
        } catch (e: Throwable) {
            Timber.tag("BDConvert").d(e, "init failed")
        }
    }

}
