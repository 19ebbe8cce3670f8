/*
 * Implements one three-argument function that serves as several Compose content lambdas, with
 * caseIndex choosing the branch on every invoke and valueState shared by the branches. Case 1
 * hosts a view-binding layout inside Compose and passes a factory that is another instance of this
 * class with case 2, so inflation comes back through invoke with LayoutInflater, ViewGroup and
 * Boolean as its arguments. Case 2 inflates the binding, sets up and starts its player, and stores
 * the binding in valueState, which case 1's disposable effect also receives. Case 3 and the
 * default case render a title and a text field bound to valueState as a String.
 */
package co.quanotro.hifly.ui.assets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.compose.LocalLifecycleOwner
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.ui.agent.AgentLambdaDispatcher
import co.quanotro.hifly.ui.home.DisposableEffectCallback
import co.quanotro.hifly.ui.work.SearchField
import co.quanotro.hifly.ui.work.TitleText
import common.StateUtils
import databinding.ScenePreviewBinding
import app.compose.util.StringResolver

/**
 * Composable lambdas of the assets screens, chosen by [caseIndex].
 * [valueState] is the state the chosen lambda reads or writes.
 */
class AssetsComposeLambda(
    val caseIndex: Int,
    val valueState: MutableState<Any?>,
): Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any caseIndex other than 0 to 3 falls to the else branch, so that branch also covers
        // out-of-range values.
        when (caseIndex) {
        0 -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            // When shouldExecute refuses, skipToGroupEnd keeps the previous output, so the
            // remembered action is built only on a run that executes and finds an empty slot.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                var action = composer.rememberedValue()
                if (action === Composer.Empty) {
                    action = FlagResetAction(8, valueState)
                    composer.updateRememberedValue(action)
                }
                StateUtils.handle(6, action as () -> Unit, composer)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        1 -> {
            val paddingValues = p1 as PaddingValues
            val composer = p2 as Composer
            var changed = p3 as Int
            // Records whether the padding argument changed since the last composition.
            if ((changed and 6) == 0) {
                // When the bits under mask 6 are both clear, the padding is compared with the
                // stored value, and bit 4 (changed) or bit 2 (same) is set; for example, changed =
                // 0 with new padding becomes 4, and 4 and 0x13 is 0, not 18, so the body runs.
                changed = changed or if (composer.changed(paddingValues)) 4 else 2
            }
            if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                val modifier = Modifier.padding(paddingValues)
                var factory = composer.rememberedValue()
                if (factory === Composer.Empty) {
                    // The factory is remembered once and holds the same valueState, so the binding
                    // that case 2 stores lands in the state that the effect below is built with.
                    factory = AssetsComposeLambda(2, valueState)
                    composer.updateRememberedValue(factory)
                }
                var update = composer.rememberedValue()
                if (update === Composer.Empty) {
                    update = AgentLambdaDispatcher(23)
                    composer.updateRememberedValue(update)
                }
                AndroidViewBinding(
                    factory as (LayoutInflater, ViewGroup, Boolean) -> ScenePreviewBinding,
                    modifier,
                    update as ScenePreviewBinding.() -> Unit,
                    composer,
                    390,
                    0,
                )
                val local = composer.consume(LocalLifecycleOwner)
                val ownerChanged = composer.changedInstance(local)
                var effect = composer.rememberedValue()
                // The effect is rebuilt when the lifecycle owner instance changes, and
                // DisposableEffect, keyed on that same owner, disposes the old effect before
                // running the new one.
                if (ownerChanged || effect === Composer.Empty) {
                    effect = DisposableEffectCallback(local, valueState, 3)
                    composer.updateRememberedValue(effect)
                }
                DisposableEffect(local, effect as DisposableEffectScope.() -> DisposableEffectResult, composer)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        2 -> {
            // Here p1 to p3 follow the binding factory signature rather than the composer
            // arguments used by the other branches.
            val local = ScenePreviewBinding.inflate(p1 as LayoutInflater, p2 as ViewGroup, p3 as Boolean)
            return local.player.run {
                setUp("http://devimages.apple.com.edgekey.net/streaming/examples/bipbop_4x3/gear1/prog_index.m3u8", true, "")
                backButton.visibility = View.GONE
                setIsTouchWiget(true)
                // Playback starts only after setUp and the touch setting, so the player is
                // configured before it begins.
                startPlayLogic()
                // The binding is both stored in valueState and returned as the factory result that
                // AndroidViewBinding uses.
                valueState.value = local
                local
            }
        }
        3 -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                TitleText(StringResolver.resolve(StringResourceIds.script, composer), null, 0f, composer, 0, 6)
                // This cast fails if valueState holds anything other than a String, such as a
                // binding stored by case 2, so this branch needs its own state instance.
                val value = valueState.value as String
                var onValueChange = composer.rememberedValue()
                if (onValueChange === Composer.Empty) {
                    // Remembering the setter gives SearchField the same callback across
                    // recompositions instead of a new one each time.
                    onValueChange = StateSetterFunction(25, valueState)
                    composer.updateRememberedValue(onValueChange)
                }
                SearchField(value, onValueChange as (String) -> Unit, StringResolver.resolve(StringResourceIds.script_input_hint, composer), 92, composer, 3120)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        else -> {
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                TitleText(StringResolver.resolve(StringResourceIds.action_prompt_optional, composer), null, 0f, composer, 0, 6)
                // Same flow as case 3, with different title and hint strings and its own setter.
                val value = valueState.value as String
                var onValueChange = composer.rememberedValue()
                if (onValueChange === Composer.Empty) {
                    onValueChange = StateSetterFunction(24, valueState)
                    composer.updateRememberedValue(onValueChange)
                }
                SearchField(value, onValueChange as (String) -> Unit, StringResolver.resolve(StringResourceIds.action_prompt_hint, composer), 96, composer, 3120)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
        }
    }

}
