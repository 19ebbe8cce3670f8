/*
 * Sends one analytics event to two sinks in turn: first a legacy report, then a PostHog capture.
 * Each sink runs in its own runCatching, so if the legacy report fails it is only logged and the
 * PostHog step still runs. The PostHog step returns early without capturing when the
 * posthogInitialized flag is unset or when the membership checks block it.
 */
package co.quanotro.hifly.utils

import co.quanotro.hifly.ui.assets.bean.Report
import com.posthog.PostHog
import co.quanotro.hifly.base.local.UserManager as FeatureFlags
import co.quanotro.hifly.ui.api.CommonRepository
import timber.log.Timber

/**
 * 埋点上报任务：先走旧版上报接口，再上报到 PostHog。
 * PostHog 部分经 [runCatching] 容错，失败只打日志不向外抛出。
 */
class PostHogTrackTask(
    private val eventName: String,
    private val props: Map<String, Any?>,
) {
    suspend fun run() {
        val currentUser = FeatureFlags.currentUser()
        // A null user or a blank uid yields 0, so user_id holds either the uid string or the
        // number 0.
        val currentUserId = currentUser?.uid?.takeIf { it.isNotBlank() } ?: 0
        // Later maps win on duplicate keys. Props override the base fields, and then channel is
        // set once more, so props with channel = "web" still produce "Android".
        val basePayload =
            mapOf(
                "platform" to "android",
                "user_id" to currentUserId,
                "page_route" to props["page_route"],
                "app_version" to "1.0.27",
                "device_id" to Analytics.getDeviceId(),
                "channel" to "Android",
            ) + props + mapOf(
                "channel" to "Android",
            )
        runCatching {
            val legacyReport =
                Report(
                    (System.currentTimeMillis() / 1_000).toInt(),
                    Analytics.getDeviceId(),
                    eventName,
                    Analytics.gson.toJson(basePayload),
                )
            CommonRepository.report(legacyReport)
        }.onFailure {
            Timber.tag("Analytics").e(it, "legacy track failed: $eventName")
        }

        runCatching {
            Analytics.initPostHog()
            if (!Analytics.posthogInitialized.get()) {
                Timber.tag("Analytics").e("skip PostHog track before initialization: $eventName")
                // This return leaves run itself, not only the lambda, so onFailure is never
                // reached on this path.
                return
            }
            // Membership status is loaded only when the first check is false. If the check with
            // membershipHasOpened = true passes, the capture is skipped.
            if (!Analytics.hasMembershipAccess(eventName, membershipHasOpened = false)) {
                Analytics.loadMembershipStatusIfEnabled(eventName)
            }
            if (Analytics.hasMembershipAccess(eventName, membershipHasOpened = true)) {
                Timber
                    .tag("Analytics")
                    .e("skip PostHog non-payment event after membership opened: $eventName")
                return
            }

            Analytics.identify(currentUser?.uid)

            val enrichedProps =
                basePayload
                    .filterValues { value -> value != null }
                    .mapValues { (_, value) -> value as Any }
            PostHog.capture(eventName, properties = enrichedProps)
        }.onFailure {
            Timber.tag("Analytics").e(it, "PostHog track failed: $eventName")
        }
    }
}
