/*
 * Wraps the captured arguments of several call sites in one two-argument function whose kind picks
 * the branch. Every kind except 3 takes p1 as the Composer and redraws one item from the stored
 * data and callbacks. Kind 3 takes p1 and p2 as strings, hands them to one of two handlers and
 * then clears a state. The generic slots mean different things per kind, so each constructor fills
 * them in the layout that its branch casts back.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.c_2
import co.quanotro.hifly.ui.assets.bean.DigitalHumanItem
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.view.VoiceListItem
import coil3.network.k_2
import digitalhuman.DigitalHumanCard

// `kind` selects which item is redrawn (0, 1, 2, other) or, for 3, which id/key handler runs.
class ActionDispatchFunction : (Any?, Any?) -> Any? {
    val kind: Int
    /**
     * Holds a String for kind 0, a DigitalHumanItem for kind 1, a callback for kind 2, the
     * flag-true handler for kind 3 and a VoiceList for any other kind.
     */
    val subject: Any?
    val flag: Boolean
    /**
     * Holds a callback in most kinds but the MutableState to clear in kind 3; secondary holds the
     * AgentOption in kind 0.
     */
    val primary: Any?
    val secondary: Any?

    constructor(subject: Any?, flag: Boolean, primary: () -> Unit, secondary: () -> Unit, changed: Int, kind: Int) {
        // This constructor types primary and secondary as callbacks, so it suits kind 1 and the
        // voice-list case. Kinds 0 and 3 have their own constructors because their branches cast
        // those slots to AgentOption or MutableState.
        this.kind = kind
        this.subject = subject
        this.flag = flag
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Only kind 3 reads p2; a slot or argument of the wrong type makes its cast throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val label = subject as String
                val option = secondary as AgentOption
                @Suppress("UNCHECKED_CAST")
                val onClick = primary as () -> Unit
                val composer = p1 as Composer
                val changedFlags = c_2.L(49)
                AgentOptionItem(label, option, flag, onClick, composer, changedFlags)
                return Unit
            }

            1 -> {
                val item = subject as DigitalHumanItem
                @Suppress("UNCHECKED_CAST")
                val onPrimary = primary as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val onSecondary = secondary as () -> Unit
                val composer = p1 as Composer
                val changedFlags = c_2.L(1)
                DigitalHumanCard(item, flag, onPrimary, onSecondary, composer, changedFlags)
                return Unit
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onPrimary = primary as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val onSubject = subject as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val onSecondary = secondary as () -> Unit
                val composer = p1 as Composer
                val changedFlags = c_2.L(49)
                k_2.h(flag, onPrimary, onSubject, onSecondary, composer, changedFlags)
                return Unit
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val onFirst = subject as (String, String) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onSecond = secondary as (String, String) -> Unit
                @Suppress("UNCHECKED_CAST")
                val target = primary as MutableState<Any?>
                val id = p1 as String
                val key = p2 as String
                // For example, ("a", "b") with flag false runs only the secondary handler, with
                // "a" and "b".
                if (flag) {
                    onFirst(id, key)
                } else {
                    onSecond(id, key)
                }
                // Reached after either handler returns; if the handler throws, target keeps its
                // value.
                target.value = null
                return Unit
            }

            else -> {
                val voiceList = subject as VoiceList
                @Suppress("UNCHECKED_CAST")
                val onPrimary = primary as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val onSecondary = secondary as () -> Unit
                val composer = p1 as Composer
                val changedFlags = c_2.L(1)
                VoiceListItem(voiceList, flag, onPrimary, onSecondary, composer, changedFlags)
                return Unit
            }
        }
    }

    constructor(label: String, option: AgentOption, flag: Boolean, onClick: () -> Unit, changed: Int) {
        kind = 0
        subject = label
        secondary = option
        this.flag = flag
        primary = onClick
    }

    constructor(flag: Boolean, primary: () -> Unit, subject: () -> Unit, secondary: () -> Unit, changed: Int) {
        kind = 2
        this.flag = flag
        this.primary = primary
        this.subject = subject
        this.secondary = secondary
    }

    constructor(
        flag: Boolean,
        subject: (String, String) -> Unit,
        secondary: (String, String) -> Unit,
        primary: MutableState<Any?>
    ) {
        kind = 3
        this.flag = flag
        this.subject = subject
        this.secondary = secondary
        this.primary = primary
    }
}
