/*
 * Holds the arguments of one feature-flag load: the distinct and anonymous ids, the groups and
 * both callbacks.
 */
package api.sync

import flags.FeatureFlagsCallback

internal data class PendingFeatureFlagsRequest(
    val distinctId: String,
    val anonymousId: String?,
    val groups: Map<String, String>?,
    val internalOnFeatureFlags: FeatureFlagsCallback?,
    val onFeatureFlags: FeatureFlagsCallback?,
)
