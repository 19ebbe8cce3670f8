/*
 * Opens a new live session on entry. It works out the entry source and user type, caches and saves
 * the session, sets the user flag, then sends a live_enter event.
 */
package co.quanotro.hifly.ui.livev2

import co.quanotro.hifly.base.local.UserManager as FeatureFlags
import java.util.UUID

suspend fun recordLiveEnter() {
    val previousSource = LiveV2Tracker.materialSource
    LiveV2Tracker.materialSource = "direct"

    val mmkv = LiveV2Tracker.mmkvLazy.value
    val userKey = "live_v2_user"
    val isReturningUser = mmkv.decodeBool(userKey, false)
    val sessionId = UUID.randomUUID().toString()
    val sourceKey = "home_route"
    // Matching ignores case: HOME_ROUTE maps to kingkong, Recall passes through as recall, and any
    // unknown value becomes direct.
    val source = when (previousSource.lowercase()) {
        sourceKey -> "kingkong"
        "kingkong", "recall", "work_import", "direct" -> previousSource.lowercase()
        else -> "direct"
    }
    val userType = if (isReturningUser) "return" else "new"
    val isFree = !FeatureFlags.store()
        .decodeBool(FeatureFlags.scopedKey("has_opened_membership"), false)

    val session = LiveV2Session(sessionId, source, userType, isFree, null, null, null, null)
    LiveV2Tracker.cachedSession = session
    LiveV2Tracker.saveSession(session)
    // The flag is written only after the session is saved, so the first call on an empty store
    // reports new and every later call reports return.
    mmkv.encode(userKey, true)

    LiveV2Tracker.trackEvent(
        "live_enter",
        mapOf(
            "source" to source,
            "user_type" to userType,
            "is_free" to isFree
        )
    )
}
