/*
 * Composable body that forwards its captured values to AgentPanels.renderTrackPanel on the
 * composer given as the first argument. These are two lists, an enabled switch, a modifier, a
 * label and four callbacks. The stored flags value, not the incoming $changed, is the base for the
 * last argument.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import core.NoValue;

import java.util.List;

public final class SelectorComposable implements functions.TwoArgAction {

    public final List options;
    public final boolean enabled;
    public final Modifier modifier;
    public final functions.OneArgAction onChange;
    public final List values;
    public final String label;
    public final functions.OneArgAction onSelect;
    public final functions.OneArgAction onDismiss;
    public final functions.ComposableFunction3 onSubmit;
    public final int flags;

    /**
     * $flags is stored so that every re-invocation builds its flag value from the same base.
     */
    public SelectorComposable(List options, boolean enabled, Modifier modifier, functions.OneArgAction onChange, List values, String label, functions.OneArgAction onSelect, functions.OneArgAction onDismiss, functions.ComposableFunction3 onSubmit, int $flags) {
        this.options = options;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onChange = onChange;
        this.values = values;
        this.label = label;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onSubmit = onSubmit;
        this.flags = $flags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        // OR-ing in 1 sets the lowest bit before the value goes through c_2.L, and the caller's
        // $changed is not read.
        int changedFlags = androidx.compose.runtime.c_2.L(this.flags | 1);
        List optionList = this.options;
        boolean isEnabled = this.enabled;
        Modifier modifier = this.modifier;
        functions.OneArgAction changeAction = this.onChange;
        List valueList = this.values;
        String currentLabel = this.label;
        functions.OneArgAction selectAction = this.onSelect;
        functions.OneArgAction dismissAction = this.onDismiss;
        functions.ComposableFunction3 submitAction = this.onSubmit;
        // Argument order matters. The two lists share a type, as do the three OneArgAction
        // callbacks, so swapping any of them would still compile.
        AgentPanels.renderTrackPanel(optionList, isEnabled, modifier, changeAction, valueList, currentLabel, selectAction, dismissAction, submitAction, $composer2, changedFlags);
        return NoValue.INSTANCE;
    }
}
