/*
 * Mutable holder for a pending payload and its readiness-check flags.
 */
package co.quanotro.hifly.ui.agent

data class RemotionPushState(
    var payload: String? = null,
    var isReady: Boolean = false,
    var isCheckingReady: Boolean = false
)
