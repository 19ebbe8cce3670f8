/*
 * Keeps at most one biometric consent request waiting and draws the dialog for it. runOrRequest
 * runs the action at once when the stored flag for the request's kind is set. Otherwise it parks
 * the action and the request in two state holders that BiometricConsentDialog reads. Agree stores
 * the flag before it runs the parked action, so later requests of that kind skip the dialog, while
 * dismiss and reject just drop both holders.
 */
package co.quanotro.hifly.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import co.quanotro.hifly.R
import co.quanotro.hifly.base.local.UserManager
import co.quanotro.hifly.view.alertDialog

/**
 * Holds the pending consent request: an action runs at once when its kind of consent was given
 * before, otherwise it waits for the dialog's agree.
 */
@Composable
fun rememberBiometricConsentConfig(): BiometricConsentConfig {
    // A second request made while one still waits overwrites both holders, so the first action
    // never runs.
    val spec = remember { mutableStateOf<BiometricConsentSpec?>(null) }
    val pending = remember { mutableStateOf<(() -> Unit)?>(null) }
    return BiometricConsentConfig(
        enabled = spec.value != null,
        spec = spec.value,
        runOrRequest = { request, action ->
            if (UserManager.store().decodeBool(biometricConsentKey(request.kind), false)) {
                // Nothing stored reads as false, so a kind the user never agreed to always asks.
                action()
            } else {
                pending.value = action
                spec.value = request
            }
        },
        dismiss = { spec.value = null; pending.value = null },
        reject = { spec.value = null; pending.value = null },
        agree = {
            spec.value?.let { UserManager.store().encode(biometricConsentKey(it.kind), true) }
            val action = pending.value
            spec.value = null
            pending.value = null
            action?.invoke()
        },
    )
}

/**
 * There is one flag per kind, named from the enum constant: Face gives biometric_consent_Face
 * before userKey is applied.
 */
private fun biometricConsentKey(kind: NavigationTarget) = UserManager.userKey("biometric_consent_" + kind.name)

/** The consent dialog of [config]; shown while a request waits. */
@Composable
fun BiometricConsentDialog(config: BiometricConsentConfig) {
    if (!config.enabled) return
    alertDialog(
        onDismiss = config.dismiss,
        onCancel = config.reject,
        onConfirm = config.agree,
        title = stringResource(R.string.biometric_consent_title),
        content = stringResource(
            when (config.spec?.kind) {
                // FaceAndVoice falls to the else branch.
                NavigationTarget.Face -> R.string.biometric_consent_face
                NavigationTarget.Voice -> R.string.biometric_consent_voice
                NavigationTarget.Generation -> R.string.biometric_consent_generation
                else -> R.string.biometric_consent_face_voice
            }
        ),
        cancelText = stringResource(R.string.biometric_consent_reject),
        confirmText = stringResource(R.string.biometric_consent_agree),
    )
}
