/*
 * Resolves the oaid first, then tracks the event with it added under the "oaid" key, overriding
 * any value the caller passed.
 */
package co.quanotro.hifly.utils

/**
 * 先取得 oaid，再附带 oaid 通过 [Analytics.trackEvent] 上报事件。
 */
class TrackWithOaidTask(
    private val eventName: String,
    private val properties: Map<String, Any>,
) {
    suspend fun run() {
        val oaid = Analytics.resolveAdvertisingId()
        Analytics.trackEvent(eventName, properties + mapOf("oaid" to oaid))
    }
}
