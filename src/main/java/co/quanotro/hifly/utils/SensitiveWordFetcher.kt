/*
 * Downloads the sensitive-word list as raw text and returns it in a Result. Only when that text
 * parses to a non-empty list does it replace the checker's in-memory words and cache the JSON in
 * MMKV.
 */
package co.quanotro.hifly.utils

import co.quanotro.hifly.http.UrlManager
import com.tencent.mmkv.MMKV
import timber.log.Timber
import java.net.HttpURLConnection
import java.net.URL

/**
 * 敏感词词库拉取器。
 *
 * 从远端拉取词库，解析结果不为空时更新内存词库并写入本地缓存。
 */
object SensitiveWordFetcher {
    fun fetch(): Result<String> {
        return runCatching {
            // The word list is served beside the app's default service.
            val conn = URL(UrlManager.getDefaultUrl() + "words/sensitive_words_lines.json").openConnection() as HttpURLConnection
            // Both timeouts are 5000 ms, so a stalled connect or read fails the fetch instead of
            // hanging.
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            conn.requestMethod = "GET"

            // The network read blocks the calling thread, so fetch must not be called on Android's
            // main thread.
            conn.inputStream.bufferedReader().use { it.readText() }
        }.onSuccess { json ->
            val words = SensitiveWordChecker.parseWordList(json)
            if (words.isNotEmpty()) {
                SensitiveWordChecker.sensitiveWords = words
                // 保存新的敏感词列表到 MMKV
                runCatching {
                    MMKV.mmkvWithID("sensitive_words").encode("sensitive_words_json", json)
                }
            }
        }.onFailure { error ->
            // 刷新失败时只记录日志，不影响已加载的数据
            Timber.tag("SensitiveWord").e(error, "refresh sensitive words failed")
        }
    }
}
