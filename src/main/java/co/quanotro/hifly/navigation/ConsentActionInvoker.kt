/*
 * Adapts BiometricConsentConfig into a two-argument callback whose behavior is fixed by caseIndex
 * at construction. The argument pair is read differently per case: a Composer for drawing the
 * dialog, or a spec plus a continuation to pass through consent.
 */
package co.quanotro.hifly.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.threads.ScreenUtils

// Cases 0-2 recompose the consent dialog; the other cases forward to runOrRequest,
// some of them with a fixed scene.
class ConsentActionInvoker(
    private val config: BiometricConsentConfig,
    private val caseIndex: Int
) : Function2<Any, Any, Unit> {

    /**
     * The middle argument is dropped, so both constructors behave the same for a given caseIndex.
     */
    constructor(config: BiometricConsentConfig, ignored: Int, caseIndex: Int) : this(config, caseIndex)

    override fun invoke(context: Any, post: Any) {
        when (caseIndex) {
            0, 1, 2 -> {
                // Passes updateChangedFlags(1) as the Compose change mask; post is unused in these
                // cases.
                ScreenUtils.BiometricConsentDialog(config, context as Composer, updateChangedFlags(1))
            }
            3, 4, 5, 6 -> {
                // These casts throw ClassCastException when the arguments don't match the types
                // this case expects.
                val spec = context as BiometricConsentSpec
                val action = post as () -> Unit
                config.runOrRequest.invoke(spec, action)
            }
            7 -> {
                val spec = context as BiometricConsentSpec
                val action = post as () -> Unit
                // Cases 7 and 9 override only the scene, e.g. a spec with scene "x" is forwarded
                // with scene "agent_create" here.
                config.runOrRequest.invoke(spec.copy(scene = "agent_create"), action)
            }
            8 -> {
                val spec = context as BiometricConsentSpec
                val action = post as () -> Unit
                config.runOrRequest.invoke(spec, action)
            }
            9 -> {
                val spec = context as BiometricConsentSpec
                val action = post as () -> Unit
                config.runOrRequest.invoke(spec.copy(scene = "lip_sync"), action)
            }
            else -> {
                val spec = context as BiometricConsentSpec
                val action = post as () -> Unit
                config.runOrRequest.invoke(spec, action)
            }
        }
    }
}
