/*
 * Composable body with two forms chosen by constructor. The five-argument form sets mode 0 and
 * renders AgentPicker.ColorChip. The six-argument form sets mode 1 and renders MathUtils.header,
 * passing the extra int flags as an ordinary parameter. The composer comes from the first
 * argument, and $changed is not read.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import core.NoValue;
import misc.MathUtils;

public final class HeaderComposable implements functions.TwoArgAction {

    public final int mode;
    public final Modifier modifier;
    public final String text;
    public final int flags;
    public final String hint;
    public final functions.NoArgAction onClick;

    /**
     * In this form $flags is kept only to build the value passed as ColorChip's last argument.
     */
    public HeaderComposable(Modifier modifier, String text, String hint, functions.NoArgAction onClick, int $flags) {
        this.mode = 0;
        this.modifier = modifier;
        this.text = text;
        this.hint = hint;
        this.onClick = onClick;
        this.flags = $flags;
    }

    /**
     * Here flags is a real parameter for MathUtils.header, and unusedFlags is discarded.
     */
    public HeaderComposable(Modifier modifier, String text, int flags, String hint, functions.NoArgAction onClick, int unusedFlags) {
        this.mode = 1;
        this.modifier = modifier;
        this.text = text;
        this.flags = flags;
        this.hint = hint;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.mode) {
            case 0:
                Composer $composer2 = (Composer) $composer;
                Modifier modifier = this.modifier;
                String currentText = this.text;
                String currentHint = this.hint;
                // The stored flags are OR-ed with 1 before going through c_2.L.
                AgentPicker.ColorChip(modifier, currentText, currentHint, this.onClick, $composer2, androidx.compose.runtime.c_2.L(this.flags | 1));
                return NoValue.INSTANCE;
            default:
                Composer $composer3 = (Composer) $composer;
                Modifier modifier2 = this.modifier;
                String currentText2 = this.text;
                int currentFlags = this.flags;
                String currentHint2 = this.hint;
                // Unlike mode 0, the last argument comes from the constant 1 alone, while flags is
                // passed as an ordinary argument.
                MathUtils.header(modifier2, currentText2, currentFlags, currentHint2, this.onClick, $composer3, androidx.compose.runtime.c_2.L(1));
                return NoValue.INSTANCE;
        }
    }
}
