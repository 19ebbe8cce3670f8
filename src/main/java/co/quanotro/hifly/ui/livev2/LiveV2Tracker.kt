/*
 * Records analytics events for the live v2 flow, stamping each event with fields from one session
 * that is cached in memory and persisted as a single delimited string in MMKV. loadSession returns
 * the cached session or parses the stored string, and saveSession updates the cache before
 * writing. setRoute and every tracking method read through loadSession. trackEvent merges
 * session-derived base fields with per-event props, and generate results are deduplicated by
 * creation id in an in-memory set.
 */
package co.quanotro.hifly.ui.livev2

import co.quanotro.hifly.ui.livev2.bean.LiveV2Route
import co.quanotro.hifly.ui.livev2.bean.LiveV2ScriptSource
import co.quanotro.hifly.utils.Analytics
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * LiveV2 埋点辅助：sessionId 贯穿，本地会话态持久化到 MMKV。
 */
internal object LiveV2Tracker {

    /**
     * The MMKV store is opened on the first access of value, not when the object loads.
     */
    internal val mmkvLazy = lazy { MMKV.mmkvWithID("live_v2_tracker") }

    private const val KEY = "live_v2_session"
    /**
     * Session fields are joined with this control character, so no field may contain it or later
     * fields shift on load.
     */
    private const val SEP = "\u0001"

    /** 内存缓存的会话，同时写磁盘 */
    @Volatile internal var cachedSession: LiveV2Session? = null

    /** 已上报 live_generate_result 的 id，同一 id 只上报一次 */
    val resultSeen = ConcurrentHashMap.newKeySet<String>()

    @Volatile
    var materialSource: String = "direct"
    var pollJob: Job? = null
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 从 MMKV 读会话；内存有缓存时直接返回 */
    internal fun loadSession(): LiveV2Session? {
        cachedSession?.let { return it }
        // A null default means an absent key yields no session.
        val raw = mmkvLazy.value.decodeString(KEY, null) ?: return null
        val parts = raw.split(SEP)
        // Fewer than four fields is not a usable record and is not cached. Four-field records
        // still load, leaving the later fields null.
        if (parts.size < 4) return null
        val s = LiveV2Session(
            sessionId = parts[0],
            entrySource = parts[1],
            userType = parts[2],
            isFree = parts[3].toBooleanStrictOrNull() ?: true,
            route = parts.getOrNull(4)?.takeIf { it.isNotBlank() },
            materialSource = parts.getOrNull(5)?.takeIf { it.isNotBlank() },
            createClickedAt = parts.getOrNull(6)?.toLongOrNull(),
            pendingCreationId = parts.getOrNull(7)?.toLongOrNull()
        )
        // Once cached, later loads skip disk until saveSession replaces the object.
        cachedSession = s
        return s
    }

    internal fun saveSession(session: LiveV2Session) {
        cachedSession = session
        // Order must match the indices in loadSession. Nulls are written as empty strings, which
        // load reads back as null, e.g. route null → "" → isNotBlank fails → null.
        val parts = arrayOf(
            session.sessionId,
            session.entrySource,
            session.userType,
            session.isFree.toString(),
            session.route ?: "",
            session.materialSource ?: "",
            session.createClickedAt?.toString() ?: "",
            session.pendingCreationId?.toString() ?: ""
        )
        mmkvLazy.value.encode(KEY, parts.joinToString(SEP))
    }

    /** 切路由时更新 route 并持久化 */
    fun setRoute(route: LiveV2Route) {
        // Without a session the route is not recorded; otherwise the cached object is mutated in
        // place, then persisted.
        val s = loadSession() ?: return
        s.route = routeName(route)
        saveSession(s)
    }

    internal fun routeName(route: LiveV2Route): String = when (route) {
        LiveV2Route.Original -> "origin"
        LiveV2Route.AiRedub -> "ai_redub"
    }

    /**
     * 通用埋点：注入 session_id, platform, entry_source, route, user_type, is_free, page_route=live_v2
     */
    fun trackEvent(nameId: String, props: Map<String, Any?>) {
        // With no session the defaults are an empty session_id, entry_source "direct", user_type
        // "new", is_free true and route null.
        val s = loadSession()
        val base = mapOf(
            "session_id" to (s?.sessionId ?: ""),
            "platform" to "app_android",
            "entry_source" to (s?.entrySource ?: "direct"),
            "route" to s?.route,
            "user_type" to (s?.userType ?: "new"),
            "is_free" to (s?.isFree ?: true),
            "page_route" to "live_v2"
        )
        // Map plus lets props override base keys, so a caller's "route" replaces the session one.
        Analytics.trackEvent(nameId, base + props)
    }

    /** 编辑确认：原声路由带编辑句数，AI 配音路由带脚本来源 */
    fun trackEditConfirm(
        route: LiveV2Route,
        editedCount: Int = 0,
        source: LiveV2ScriptSource? = null
    ) {
        // Persisting first also makes the base route match this event.
        setRoute(route)
        val props = mutableMapOf<String, Any?>("route" to routeName(route))
        if (route == LiveV2Route.Original) {
            props["edited_count"] = editedCount
        } else {
            // A null source is reported as "new".
            props["script_source"] = when (source) {
                LiveV2ScriptSource.Original -> "original"
                else -> "new"
            }
        }
        trackEvent("live_edit_confirm", props)
    }

    /** 生成结果：同一 creationId 只上报一次；失败时按原因关键词归类 */
    fun trackGenerateResult(
        result: String,
        creationId: Long?,
        failReason: String? = null
    ) {
        val key = creationId?.toString() ?: ""
        // add returns false for an id already seen, so the event is dropped. A null creationId
        // gives an empty key, which is never deduplicated. The set is in memory only.
        if (key.isNotBlank() && !resultSeen.add(key)) return
        // E.g. clicked at 10,000 ms, now 73,500 → 63 seconds. A negative gap clamps to 0, and a
        // missing click time gives 0.
        val genSeconds = loadSession()?.createClickedAt?.let {
            ((System.currentTimeMillis() - it) / 1000L).toInt().coerceAtLeast(0)
        } ?: 0
        val props = mutableMapOf<String, Any?>(
            "result" to result,
            "gen_seconds" to genSeconds
        )
        if (result == "fail") {
            val reason = (failReason ?: "").lowercase(Locale.ROOT)
            // The first match wins, so "TTS timeout" becomes timeout, not synth.
            props["fail_reason"] = when {
                reason.isBlank() -> "other"
                reason.contains("asr") || reason.contains("识别") || reason.contains("speech") -> "asr"
                reason.contains("lipsync") || reason.contains("对口型") || reason.contains("口型") -> "lipsync"
                reason.contains("timeout") || reason.contains("超时") -> "timeout"
                reason.contains("synth") || reason.contains("合成") || reason.contains("tts") -> "synth"
                else -> "other"
            }
        }
        trackEvent("live_generate_result", props)
    }

    // ---- 上传 / 文件管家 / 素材库 ----

    /**
     * 视频素材就绪：上传/文件管家/素材库三入口共用。duration/asr_result/fail_reason/material_source 按实际传入；
     * material_source 缺省时取会话中的值，再缺省为 upload。
     */
    fun trackMaterialReady(
        duration: Int,
        asrResult: String?,
        failReason: String?,
        orientation: String?,
        materialSource: String?
    ) {
        val s = loadSession()
        // The argument takes precedence, then the session value, then "upload".
        val ms = materialSource ?: s?.materialSource ?: "upload"
        trackEvent("live_material_ready", mapOf(
            "material_source" to ms,
            "asr_result" to asrResult,
            "fail_reason" to failReason,
            "duration" to duration.coerceAtLeast(0),
            "orientation" to orientation
        ))
    }

    /** 上传失败：pick / parse 失败等。 */
    fun trackMaterialFail(failReason: String, source: String?) {
        // Reported as a material-ready event with asr_result "fail", zero duration and portrait
        // orientation.
        trackMaterialReady(
            duration = 0,
            asrResult = "fail",
            failReason = failReason,
            orientation = "portrait",
            materialSource = source
        )
    }

    // ---- 句级编辑限制 ----

    /** 脚本不可用：如 AI 配音的脚本为空（empty）。 */
    fun trackScriptError(reason: String) {
        trackEvent("live_script_error", mapOf("reason" to reason))
    }

    /** 句级编辑被限制 */
    fun trackSentenceEditBlocked(reason: String) {
        trackEvent("live_sentence_edit_blocked", mapOf("reason" to reason))
    }
}
