/*
 * Initializes PostHog, then resolves the advertising ID, in that order within one suspend call.
 */
package co.quanotro.hifly.utils

/**
 * 初始化 PostHog，随后解析广告标识。
 */
class PostHogInitTask {
    suspend fun run() {
        Analytics.initPostHog()
        Analytics.resolveAdvertisingId()
    }
}
