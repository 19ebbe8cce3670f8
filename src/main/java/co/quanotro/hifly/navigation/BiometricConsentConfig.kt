package co.quanotro.hifly.navigation

// State and callbacks of the biometric consent dialog.
class BiometricConsentConfig(
    val enabled: Boolean,
    val spec: BiometricConsentSpec?,
    val runOrRequest: (BiometricConsentSpec, () -> Unit) -> Unit,
    val dismiss: () -> Unit,
    val reject: () -> Unit,
    val agree: () -> Unit
)
