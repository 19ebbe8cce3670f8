/*
 * Shows toasts through the application context and suppresses a repeat of the same text within two
 * seconds. Every show method asks shouldShowToast first. Only when that passes does it show the
 * toast and store the time in a concurrent map keyed by the message.
 */
package co.quanotro.hifly.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import java.util.concurrent.ConcurrentHashMap

/**
 * Toast显示工具类（带2秒防重复功能）
 */
object ToastUtil {
    
    /**
     * The interval is compared with a strict greater-than, so a repeat exactly 2000 ms later is
     * still suppressed, and one at 2001 ms is shown.
     */
    private const val TOAST_INTERVAL = 2000L // 2秒防重复间隔
    
    // 记录每条消息的最后显示时间
    private val toastMap = ConcurrentHashMap<String, Long>()
    
    /**
     * 显示短时间Toast（2秒内不重复显示相同消息）
     * @param context 上下文
     * @param msg 消息内容
     */
    fun showShort(context: Context, msg: String) {
        // The time is stored only after a toast shows, so suppressed calls do not extend the
        // window: calls at 0, 1500 and 2100 ms show at 0 and 2100.
        if (shouldShowToast(msg)) {
            Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
            // 记录显示时间
            toastMap[msg] = System.currentTimeMillis()
        }
    }
    
    /**
     * 显示长时间Toast（2秒内不重复显示相同消息）
     * @param context 上下文
     * @param msg 消息内容
     */
    fun showLong(context: Context, msg: String) {
        if (shouldShowToast(msg)) {
            Toast.makeText(context.applicationContext, msg, Toast.LENGTH_LONG).show()
            // 记录显示时间
            toastMap[msg] = System.currentTimeMillis()
        }
    }
    
    /**
     * 显示短时间居中Toast（2秒内不重复显示相同消息）
     * @param context 上下文
     * @param msg 消息内容
     */
    fun showShortInCenter(context: Context, msg: String) {
        // Suppression is keyed on the text alone, so a short toast also blocks a long or centered
        // toast with the same message inside the window.
        if (shouldShowToast(msg)) {
            val toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            // 记录显示时间
            toastMap[msg] = System.currentTimeMillis()
        }
    }
    
    /**
     * 显示长时间居中Toast（2秒内不重复显示相同消息）
     * @param context 上下文
     * @param msg 消息内容
     */
    fun showLongInCenter(context: Context, msg: String) {
        if (shouldShowToast(msg)) {
            val toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            // 记录显示时间
            toastMap[msg] = System.currentTimeMillis()
        }
    }
    
    /**
     * 检查是否应该显示Toast（2秒内不重复显示相同消息）
     */
    private fun shouldShowToast(message: String): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastShowTime = toastMap[message]
        
        return if (lastShowTime == null) {
            // 首次显示
            true
        } else {
            // 检查是否超过2秒间隔
            currentTime - lastShowTime > TOAST_INTERVAL
        }
    }
    
    /**
     * 清理过期的记录
     */
    fun cleanExpiredRecords() {
        val currentTime = System.currentTimeMillis()
        // Entries are removed only here, so the map keeps one entry per distinct message until
        // this runs. Records newer than the interval are kept, so suppression still works.
        toastMap.entries.removeIf { (_, lastShowTime) ->
            currentTime - lastShowTime > TOAST_INTERVAL
        }
    }
}
