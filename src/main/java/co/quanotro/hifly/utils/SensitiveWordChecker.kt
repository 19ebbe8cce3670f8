/*
 * Keeps an in-memory list of sensitive words and blocks messages that contain any of them.
 * reloadSensitiveWords seeds the list from the MMKV cache and starts at most one background fetch
 * at a time. It returns the current list without waiting for that fetch. checkSensitiveWords scans
 * each input against the list, builds one hit line for each matching input, shows the lines as a
 * throttled toast and returns false. While the list is empty every check passes.
 */
package co.quanotro.hifly.utils

import android.content.Context
import android.widget.Toast
import co.quanotro.hifly.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.tencent.mmkv.MMKV

/**
 * 客户端敏感词检测：发消息前做强拦截。
 */
object SensitiveWordChecker {
    private val gson = Gson()

    private val listType = object : TypeToken<List<String>>() {}.type

    /**
     * 敏感词列表
     */
    @Volatile
    internal var sensitiveWords: List<String> = emptyList()

    private val fetching = AtomicBoolean(false)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Loads the list kept in MMKV (the last one fetched) and refreshes it from its URL in the
     * background, one fetch at a time. Java's resume frame (ResumeOwnerContinuation) calls it by
     * this name.
     */
    @JvmName("reloadSensitiveWords")
    internal suspend fun reloadSensitiveWords(): Result<List<String>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val cached = MMKV.mmkvWithID("sensitive_words").decodeString("sensitive_words_json")
                // The cache only seeds an empty list, so it never replaces a list already held in
                // memory.
                if (sensitiveWords.isEmpty() && cached != null) sensitiveWords = parseWordList(cached)
                // compareAndSet lets only one caller launch a fetch. The flag is cleared in
                // finally, so a failed fetch does not block later ones.
                if (fetching.compareAndSet(false, true)) {
                    scope.launch {
                        try { SensitiveWordFetcher.fetch() } finally { fetching.set(false) }
                    }
                }
                sensitiveWords
            }
        }
    }

    /**
     * JSON 数组字符串解析为去重后的敏感词列表，解析失败返回空列表。
     */
    fun parseWordList(json: String): List<String> {
        return runCatching {
            val raw = gson.fromJson<List<String>>(json, listType).orEmpty()
            // Trims each entry, drops blanks, removes duplicates and sorts longest first: ["ab", "
            // a ", "ab", ""] gives ["ab", "a"].
            raw.asSequence()
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .distinct()
                .sortedByDescending { it.length }
                .toList()
        }.getOrElse { emptyList() }
    }

    /**
     * 对若干输入做敏感词命中检测，命中时弹出提示。
     *
     * @param items 待检测的文本及其在提示里显示的来源
     * @return 无命中返回 true，有命中返回 false
     */
    @JvmStatic
    fun checkSensitiveWords(context: Context, vararg items: SensitiveInput): Boolean {
        val hits = ArrayList<String>()
        items.forEach { item ->
            val text = item.text.orEmpty().trim()

            if (text.isEmpty() || sensitiveWords.isEmpty()) {
                return@forEach
            }
            // Sorted by the first position of each word in the text. The sort is stable, so for
            // "xaby" with ["ab", "a"] both words start at 1 and the result stays "ab、a".
            val matches = sensitiveWords.asSequence()
                .filter { word -> text.contains(word) }
                .distinct()
                .sortedBy { word -> text.indexOf(word) }
                .toList()

            if (matches.isEmpty()) {
                return@forEach
            }
            hits += context.getString(
                R.string.sensitive_words_hit_detail,
                item.label,
                matches.joinToString("、"),
            )
        }

        if (hits.isEmpty()) {
            return true
        }

        val msg = hits.joinToString("\n")
        if (ToastThrottle.shouldShow(msg)) {
            Toast.makeText(
                context.applicationContext,
                msg,
                Toast.LENGTH_LONG,
            ).show()
            // Written to ToastThrottle's shared map, so showThrottled and this check share one
            // two-second window for each message text.
            ToastThrottle.lastShownTimes[msg] = System.currentTimeMillis()
        }
        return false
    }
}
