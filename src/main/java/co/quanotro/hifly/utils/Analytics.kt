/*
 * Sends analytics events to PostHog, but only while the user has not declined privacy consent.
 * trackEvent checks consent and then runs each event as a PostHogTrackTask on a shared IO scope.
 * initPostHog sets up the SDK once, guarded by a mutex, and identifies the current user.
 * Membership flags in FeatureFlags preferences decide membership access, and payment-like events
 * are kept out of that check. The device id uses the Android id and falls back to an advertising
 * id, which is fetched once and cached.
 */
package co.quanotro.hifly.utils

import android.app.Application
import android.provider.Settings
import co.quanotro.hifly.base.BaseApplication
import com.google.gson.Gson
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.posthog.PostHog
import com.posthog.android.PostHogAndroid
import com.posthog.android.PostHogAndroidConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import co.quanotro.hifly.base.local.UserManager as FeatureFlags
import co.quanotro.hifly.ui.user.api.UserRepository
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

object Analytics {
    /**
     * Must be set before initPostHog, which returns without doing anything while this is null.
     */
    @Volatile
    var application: Application? = null
    /**
     * SupervisorJob keeps one failed event task from cancelling the other tasks in this scope.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val gson = Gson()
    internal val posthogInitialized = AtomicBoolean(false)
    private val initMutex = Mutex()
    private val advertisingIdMutex = Mutex()

    @Volatile
    private var identifiedUserId: String? = null

    @Volatile
    private var advertisingId: String? = null

    @Volatile
    private var advertisingIdFetched = false

    /**
     * Consent counts as given unless the user has explicitly declined it.
     */
    fun hasPrivacyConsent(): Boolean = FeatureFlags.isPrivacyDeclined().not()

    @JvmStatic
    fun trackEvent(
        eventName: String,
        properties: Map<String, Any?>? = null,
    ) {
        if (hasPrivacyConsent().not()) {
            Timber.tag("Analytics").d("skip track before privacy consent: $eventName")
            return
        }
        scope.launch {
            PostHogTrackTask(
                eventName = eventName,
                props = properties.orEmpty(),
            ).run()
        }
    }

    /**
     * Double-checked: the flag is read before and after taking the mutex, so concurrent callers
     * set up the SDK only once. On failure the flag stays false, so a later call tries again.
     */
    internal suspend fun initPostHog() {
        if (posthogInitialized.get()) return
        val app = application ?: return
        initMutex.withLock {
            if (posthogInitialized.get()) return
            runCatching {
                val config = PostHogAndroidConfig(
                    apiKey = POSTHOG_API_KEY,
                    host = POSTHOG_HOST,
                ).apply {
                    maxQueueSize = POSTHOG_QUEUE_CAPACITY
                    // With automatic capture turned off, only events sent explicitly reach
                    // PostHog.
                    captureApplicationLifecycleEvents = false
                    captureScreenViews = false
                    captureDeepLinks = false
                }
                PostHogAndroid.setup(app.applicationContext ?: app, config)
                // Identifies whoever is signed in at setup time; a missing or blank uid is
                // skipped.
                identify(FeatureFlags.currentUser()?.uid)
                posthogInitialized.set(true)
                Timber.tag("Analytics").d("PostHog initialized")
            }.onFailure {
                posthogInitialized.set(false)
                Timber.tag("Analytics").d(it, "PostHog init failed")
            }
        }
    }

    internal fun identify(distinctId: String?) {
        // A null or blank id returns early, and so does an id already identified, so repeated
        // calls don't send identify again.
        val userId = distinctId?.ifBlank { null } ?: return
        if (userId == identifiedUserId) return
        PostHog.identify(
            distinctId = userId,
            userProperties = mapOf(
                "user_id" to userId,
                "platform" to PlatformName,
                "app_version" to "1.0.27",
                "channel" to "Android",
            ),
        )
        // Registers user_id as a property that is attached to every later captured event.
        PostHog.register("user_id", userId)
        identifiedUserId = userId
    }

    /**
     * Runs the remote membership check at most once. It skips payment events, and it skips the
     * check when membership is disabled or already checked.
     */
    internal suspend fun loadMembershipStatusIfEnabled(eventName: String) {
        if (isPaymentEvent(eventName)) return
        if (FeatureFlags.isMembershipEnabled().not() ||
            FeatureFlags.preferences().getBoolean(FeatureFlags.prefKey("membership_status_checked"), false)
        ) {
            return
        }
        runCatching {
            val credits = UserRepository.myCreditsInfo().result
            // A null result leaves the checked flag unset, so the next event tries again.
            if (credits != null) {
                FeatureFlags.preferences().putBoolean(FeatureFlags.prefKey("membership_status_checked"), true)
                if (credits.membership_expire_time > 0) {
                    FeatureFlags.preferences().putBoolean(FeatureFlags.prefKey("has_opened_membership"), true)
                }
            }
        }.onFailure {
            Timber.tag("Analytics").d(it, "load membership status failed")
        }
    }

    internal fun hasMembershipAccess(
        eventName: String,
        membershipHasOpened: Boolean,
    ): Boolean {
        // True only when membership was opened and the event is not payment-like. Also, membership
        // must be disabled, or the status already checked, or the caller must report it opened.
        return FeatureFlags.preferences().getBoolean(FeatureFlags.prefKey("has_opened_membership"), false) &&
            isPaymentEvent(eventName).not() &&
            (FeatureFlags.isMembershipEnabled().not() ||
                FeatureFlags.preferences().getBoolean(FeatureFlags.prefKey("membership_status_checked"), false) ||
                membershipHasOpened)
    }

    private fun isPaymentEvent(eventName: String): Boolean {
        // Matching is a case-insensitive substring test: "Renew_Click" becomes "renew_click" and
        // matches "renew".
        val normalizedEventName = eventName.lowercase()
        return listOf(
            "pay",
            "payment",
            "purchase",
            "refund",
            "renew",
            "subscription",
            "package_change",
            "plan_change",
        ).any { normalizedEventName.contains(it) }
    }

    /**
     * Without consent it returns "unknown" and caches nothing. Otherwise it fetches once under the
     * mutex and caches the result.
     */
    internal suspend fun resolveAdvertisingId(): String {
        if (hasPrivacyConsent().not()) return Unknown
        if (advertisingIdFetched) return advertisingId ?: Unknown
        return advertisingIdMutex.withLock {
            if (advertisingIdFetched) return advertisingId ?: Unknown
            val context = BaseApplication.appContext
            advertisingId = runCatching {
                if (AdvertisingIdClient.isAdvertisingIdAvailable(context)) {
                    AdvertisingIdClient.getAdvertisingIdInfo(context)?.id.orEmpty()
                } else {
                    ""
                }
            }.getOrNull().orEmpty().ifBlank { null }
            // Set even when the fetch failed, so a missing id is not fetched again.
            advertisingIdFetched = true
            advertisingId ?: Unknown
        }
    }

    // Falls back to the cached advertising id when no usable Android id is available.
    internal fun getDeviceId(): String {
        val deviceId = if (hasPrivacyConsent()) {
            runCatching {
                Settings.Secure.getString(BaseApplication.appContext.contentResolver, Settings.Secure.ANDROID_ID)
            }.getOrNull().orEmpty().ifBlank { Unknown }
        } else {
            Unknown
        }
        // Only reads the value cached by resolveAdvertisingId and never fetches it itself.
        return if (deviceId == Unknown) advertisingId ?: Unknown else deviceId
    }

    /**
     * Null, "" and "  " all map to "unknown"; any other value is returned unchanged.
     */
    fun valueOrUnknown(value: String?): String = value?.ifBlank { Unknown }.orEmpty().ifBlank { Unknown }

    private const val PlatformName = "android"
    private const val Unknown = "unknown"
    private const val POSTHOG_API_KEY = "YOUR_POSTHOG_API_KEY"
    private const val POSTHOG_HOST = "https://analytics.example"
    private const val POSTHOG_QUEUE_CAPACITY = 16

    // creation tools: a growth event of a page opened from an entry (source, content, decoration)
    fun reportGrowth(
        eventName: String,
        pageCode: String,
        entrySource: String,
        contentType: String,
        decorationId: String? = null,
    ) = trackEvent(
        eventName,
        mapOf(
            "page_code" to pageCode,
            "entry_source" to entrySource,
            "content_type" to contentType,
            "decoration_id" to decorationId,
        ),
    )
}
