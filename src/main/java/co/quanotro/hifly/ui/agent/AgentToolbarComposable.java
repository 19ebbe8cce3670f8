/*
 * Restartable composable body that re-runs one of two toolbar composables with the same captured
 * modifier, style and callbacks. The mode field picks the target: 0 calls AgentToolbarA, and any
 * other value calls AgentToolbarB. The composer comes in as the first argument. The incoming
 * $changed value is never read.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import core.NoValue;
import styles.ToolbarStyle;

public final class AgentToolbarComposable implements functions.TwoArgAction {

    public final int mode;
    public final Modifier modifier;
    public final ToolbarStyle style;
    public final functions.NoArgAction onBack;
    public final functions.OneArgAction onTextChange;
    public final functions.TwoArgAction onSend;
    public final functions.TwoArgAction onDelete;

    /**
     * The value argument is accepted but not stored, so only mode decides which toolbar invoke
     * calls.
     */
    public AgentToolbarComposable(Modifier modifier, ToolbarStyle style, functions.NoArgAction onBack, functions.OneArgAction onTextChange, functions.TwoArgAction onSend, functions.TwoArgAction onDelete, int value, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.style = style;
        this.onBack = onBack;
        this.onTextChange = onTextChange;
        this.onSend = onSend;
        this.onDelete = onDelete;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Both branches pass identical arguments, so a mode other than 0 falls through to
        // AgentToolbarB rather than failing.
        switch (this.mode) {
            case 0:
                Composer $composer2 = (Composer) $composer;
                Modifier modifier = this.modifier;
                ToolbarStyle style = this.style;
                functions.NoArgAction onBack = this.onBack;
                functions.OneArgAction onTextChange = this.onTextChange;
                functions.TwoArgAction onSend = this.onSend;
                functions.TwoArgAction onDelete = this.onDelete;
                // The last argument is always computed from the constant 7 through c_2.L, whatever
                // the caller passed as $changed.
                AgentActionsKt.AgentToolbarA(modifier, style, onBack, onTextChange, onSend, onDelete, $composer2, androidx.compose.runtime.c_2.L(7));
                return NoValue.INSTANCE;
            default:
                Composer $composer3 = (Composer) $composer;
                Modifier modifier2 = this.modifier;
                ToolbarStyle style2 = this.style;
                functions.NoArgAction onBack2 = this.onBack;
                functions.OneArgAction onTextChange2 = this.onTextChange;
                functions.TwoArgAction onSend2 = this.onSend;
                functions.TwoArgAction onDelete2 = this.onDelete;
                AgentActionsKt.AgentToolbarB(modifier2, style2, onBack2, onTextChange2, onSend2, onDelete2, $composer3, androidx.compose.runtime.c_2.L(7));
                return NoValue.INSTANCE;
        }
    }
}
