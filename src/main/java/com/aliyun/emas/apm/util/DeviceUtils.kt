/*
 * Gathers device facts from system APIs: storage from StatFs, RAM from ActivityManager, CPU ABI
 * and core count, battery, orientation, resolution, language and sensors. It also builds an
 * emulator, root and debugger bit mask. The only state is the ABI code table, filled once in init.
 * isRooted and getProximitySensorEnabled both call isEmulator first, and getDeviceState combines
 * isEmulator, isRooted and isDebuggerAttached.
 */
package com.aliyun.emas.apm.util

import android.app.ActivityManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Debug
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import java.io.File
import java.util.HashMap
import java.util.Locale

internal object DeviceUtils {
    /**
     * Keys are lowercase ABI names, so getDeviceArchitecture lowercases before lookup; any ABI
     * missing here maps to 7 there.
     */
    private val abiCodes: MutableMap<String, Int> = HashMap()

    init {
        abiCodes["armeabi"] = 5
        abiCodes["armeabi-v7a"] = 6
        abiCodes["arm64-v8a"] = 9
        abiCodes["x86"] = 0
        abiCodes["x86_64"] = 1
    }

    /**
     * 设备总存储空间，单位B
     */
    fun calculateDiskSpaceInBytes(): Long {
        val path = Environment.getDataDirectory()
        val stats = StatFs(path.path)
        // The count is widened to Long before multiplying, so the product cannot overflow Int,
        // e.g. 30,000,000 blocks × 4096 B = 122,880,000,000.
        return stats.blockCount.toLong() * stats.blockSize
    }

    /**
     * 设备空闲RAM大小
     */
    fun calculateFreeRamInBytes(context: Context): Long {
        val memInfo = ActivityManager.MemoryInfo()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // getMemoryInfo fills memInfo in place, so its fields are only valid after this call.
        activityManager.getMemoryInfo(memInfo)
        return memInfo.availMem
    }

    /**
     * 设备总RAM大小
     */
    fun calculateTotalRamInBytes(context: Context): Long {
        val memInfo = ActivityManager.MemoryInfo()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memInfo)
        return memInfo.totalMem
    }

    /**
     * 文件系统占用空间，单位B
     * @param path path
     */
    fun calculateUsedDiskSpaceInBytes(path: String?): Long {
        val fs = StatFs(path)
        val blockSize = fs.blockSize.toLong()
        val totalBlocks = fs.blockCount.toLong()
        val availableBlocks = fs.availableBlocks.toLong()
        // For example, 1000 blocks with 300 available at 4096 B gives 700 × 4096 = 2,867,200.
        return totalBlocks * blockSize - availableBlocks * blockSize
    }

    /**
     * 获取当前设备已使用的RAM大小,单位B
     */
    fun calculateUsedRamBytes(context: Context): Long {
        var calculatedRamUsed = calculateTotalRamInBytes(context) - calculateFreeRamInBytes(
            context
        )
        // Total and free RAM come from two separate queries, so the difference is clamped at 0.
        if (calculatedRamUsed < 0) {
            calculatedRamUsed = 0
        }
        return calculatedRamUsed
    }

    /**
     * 获取当前电池状态
     * @return 当前电池状态对象
     */
    fun getBatteryState(context: Context): BatteryState? {
        return BatteryState.get(context)
    }

    /**
     * 获取设备CPU架构信息
     */
    fun getDeviceArchitecture(): Int {
        val primaryAbi = Build.CPU_ABI
        // A null or empty ABI also yields 7.
        return if (TextUtils.isEmpty(primaryAbi)) {
            7
        } else {
            val arch = abiCodes[primaryAbi.lowercase(Locale.US)]
            arch ?: 7
        }
    }

    /**
     * 获取设备CPU核数
     */
    fun getDeviceCores(): Int {
        return Runtime.getRuntime().availableProcessors()
    }

    /**
     * 获取设备状态：模拟器 1，root 2，调试器 4 的位组合
     */
    fun getDeviceState(): Int {
        // Each check sets one bit, e.g. an emulator with a debugger attached gives 1 or 4 = 5.
        var deviceState = 0
        if (isEmulator()) {
            deviceState = deviceState or 1
        }
        if (isRooted()) {
            deviceState = deviceState or 2
        }
        if (isDebuggerAttached()) {
            deviceState = deviceState or 4
        }
        return deviceState
    }

    /**
     * 获取设备总存储空间
     */
    fun getDiskSpace(): Long {
        return try {
            val path = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            // Unlike calculateDiskSpaceInBytes, this reads the Long getters and returns 0 on any
            // exception instead of throwing.
            val blockCount = stat.blockCountLong
            val blockSize = stat.blockSizeLong
            blockCount * blockSize
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * 获取系统语言
     */
    fun getLanguage(): String {
        return try {
            val locale = Locale.getDefault()
            locale.language
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 获取设备当前屏幕方向
     */
    fun getOrientation(context: Context): Int {
        return context.resources.configuration.orientation
    }

    /**
     * 是否启用接近度传感器
     */
    fun getProximitySensorEnabled(context: Context): Boolean {
        // Emulators report false without querying the sensor service.
        if (isEmulator()) {
            return false
        }
        val sensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        return sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null
    }

    /**
     * 判断是否接入调试器
     */
    fun isDebuggerAttached(): Boolean {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger()
    }

    /**
     * 判断是否是虚拟设备
     */
    @Suppress("DEPRECATION")
    fun isEmulator(): Boolean {
        return Build.PRODUCT.contains("sdk") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains(
            "ranchu")
    }

    /**
     * 判断是否是有root权限的设备
     */
    fun isRooted(): Boolean {
        val isEmulator = isEmulator()
        val buildTags = Build.TAGS
        // test-keys and su count only on non-emulators, while Superuser.apk counts on any device.
        if (!isEmulator && buildTags != null && buildTags.contains("test-keys")) {
            return true
        }
        if (File("/system/app/Superuser.apk").exists()) {
            return true
        }
        val file = File("/system/xbin/su")
        return !isEmulator && file.exists()
    }

    /**
     * 获取设备屏幕分辨率，格式为 长边*短边
     */
    fun getResolution(context: Context): String? {
        // Any exception yields an empty string.
        return try {
            val dm = context.resources.displayMetrics
            var width = dm.widthPixels
            var height = dm.heightPixels
            // For example, width 2400 and height 1080 swap to "2400*1080"; a 1080×2400 screen
            // skips the swap and gives the same string.
            if (width > height) {
                // xor swap so that height holds the longer side
                val mask = width xor height
                height = height xor mask
                width = mask xor height
            }
            "$height*$width"
        } catch (e: Exception) {
            ""
        }
    }
}
