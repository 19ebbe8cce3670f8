package co.quanotro.hifly.utils

import android.content.Context
import android.widget.Toast
import java.util.concurrent.ConcurrentHashMap

object ToastThrottle {
    /**
     * 各条 Toast 文案最近一次展示时间
     */
    val lastShownTimes = ConcurrentHashMap<String, Long>()

    /**
     * 判断某条 Toast 文案当前是否允许再次展示。
     *
     * 仅做“相同文案 2 秒内拒绝重复弹出”。
     *
     * @param msg 待展示的 Toast 文案
     * @return true 表示允许展示；false 表示短时间重复，应跳过
     */
    fun shouldShow(msg: String): Boolean {
        // A message never shown counts as shown at time 0, so it always passes.
        val last = lastShownTimes[msg] ?: 0L
        // The check is strictly greater than 2000, so a repeat exactly 2000 ms later is still
        // rejected.
        return System.currentTimeMillis() - last > 2000
    }

    /**
     * 若未命中限流则立即弹出 Toast，并记录本次展示时间。
     *
     * @param context 用于创建 Toast 的上下文（内部取 applicationContext）
     * @param msg 待展示文案（同时作为限流 key）
     */
    fun showThrottled(context: Context, msg: String) {
        if (shouldShow(msg)) {
            Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
            lastShownTimes[msg] = System.currentTimeMillis()
        }
    }
}
