/*
 * Immutable description of one consent request; copy() lets callers swap the scene.
 */
package co.quanotro.hifly.navigation

data class BiometricConsentSpec(
    val kind: NavigationTarget,
    val consentType: String,
    val scene: String,
    val triggerAction: String,
    val materialType: String?,
    val nextAction: String?
)
