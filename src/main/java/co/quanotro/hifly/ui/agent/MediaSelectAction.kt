/*
 * Bundles two click handlers into one () -> Unit object whose secondary constructors fix kind. The
 * untyped provider field holds a CoroutineScope for kind 0 and a provider info for kind 1, and
 * results reach the caller only through its MutableState fields.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.DecorationStyleItem
import co.quanotro.hifly.ui.assets.bean.LivePortraitProviderInfo
import co.quanotro.hifly.utils.SensitiveInput
import co.quanotro.hifly.utils.SensitiveWordChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 launches the loader once; kind 1 checks the entered name for sensitive words before setting a flag
class MediaSelectAction private constructor(
    val kind: Int,
    val isAvatar: Boolean,
    val context: Context,
    val avatarName: MutableState<Any?>,
    val actorName: MutableState<Any?>,
    val outOfStockFlag: MutableState<Any?>,
    val unavailableFlag: MutableState<Any?>,
    val provider: Any?
) : () -> Unit {
    /**
     * Kind 0 form: the scope is stored in provider and recovered by a cast in invoke.
     */
    constructor(
        avatarName: MutableState<Any?>,
        scope: CoroutineScope,
        actorName: MutableState<Any?>,
        context: Context,
        outOfStockFlag: MutableState<Any?>,
        unavailableFlag: MutableState<Any?>,
        isAvatar: Boolean
    ) : this(
        0,
        isAvatar,
        context,
        avatarName,
        actorName,
        outOfStockFlag,
        unavailableFlag,
        scope
    )

    /**
     * Kind 1 form: the provider may be null, which invoke treats as not out of stock.
     */
    constructor(
        isAvatar: Boolean,
        context: Context,
        provider: LivePortraitProviderInfo?,
        avatarName: MutableState<Any?>,
        actorName: MutableState<Any?>,
        outOfStockFlag: MutableState<Any?>,
        unavailableFlag: MutableState<Any?>
    ) : this(
        1,
        isAvatar,
        context,
        avatarName,
        actorName,
        outOfStockFlag,
        unavailableFlag,
        provider
    )

    override fun invoke() {
        if (kind == 0) {
            val scope = provider as CoroutineScope
            // avatarName is set to true on every kind 0 call, even when a load is already running.
            avatarName.value = true
            // actorName must hold a Boolean here; while it is still true, a second tap launches no
            // further load.
            if (!(actorName.value as Boolean)) {
                actorName.value = true
                // Kind 0 is the smart-packaging button: actorName is the loading flag,
                // outOfStockFlag the style list and unavailableFlag the chosen style id.
                scope.launch {
                    @Suppress("UNCHECKED_CAST")
                    loadSmartPackStyles(
                        context,
                        actorName as MutableState<Boolean>,
                        outOfStockFlag as MutableState<List<DecorationStyleItem>>,
                        unavailableFlag as MutableState<String?>,
                        isAvatar
                    )
                }
            }
            // Kind 0 ends here; the sensitive-word path below runs for kind 1 only.
            return
        }

        val human = provider as LivePortraitProviderInfo?
        val valid = if (isAvatar) {
            // isAvatar picks which name is checked and under which label; for kind 1, avatarName
            // and actorName must hold a String or null.
            SensitiveWordChecker.checkSensitiveWords(
                context,
                SensitiveInput("形象名称", avatarName.value as String?)
            )
        } else {
            SensitiveWordChecker.checkSensitiveWords(
                context,
                SensitiveInput("演员名称", actorName.value as String?)
            )
        }
        // A failed check leaves both flags untouched.
        if (!valid) {
            return
        }

        // Exactly one flag is raised: out_of_stock true sets outOfStockFlag, while false, null or
        // a null provider sets unavailableFlag.
        if (human?.out_of_stock == true) {
            outOfStockFlag.value = true
        } else {
            unavailableFlag.value = true
        }
    }
}
