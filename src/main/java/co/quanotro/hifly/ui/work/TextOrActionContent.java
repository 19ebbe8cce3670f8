/*
 * Composable content callback that calls one of two button composables with the same label, click
 * action and modifier. Kind 0 uses AiCoverPage.PrimaryButton and kind 1 uses
 * AgreementComposables.ActionButton. Only the order of constructor parameters decides the kind.
 */
package co.quanotro.hifly.ui.work;

public final class TextOrActionContent implements O9.e_2 {
    public final int kind;
    public final androidx.compose.ui.v_2 modifier;
    public final String label;
    public final O9.a_2 onClick;
    public final int flags;

    /**
     * Label first, then action and modifier: this sets kind 0.
     */
    public TextOrActionContent(String text, O9.a_2 action, androidx.compose.ui.v_2 modifier, int flags) {
        this.kind = 0;
        this.label = text;
        this.onClick = action;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Modifier first: this sets kind 1. Both forms take the same four values, so swapping the
     * argument order changes which button is drawn.
     */
    public TextOrActionContent(androidx.compose.ui.v_2 modifier, String text, O9.a_2 action, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.label = text;
        this.onClick = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (kind) {
            case 0:
                // Both branches pass flags with bit 0 set, so 8 becomes 9.
                AiCoverPage.PrimaryButton(androidx.compose.runtime.c_2.L(this.flags | 1), this.onClick, composer, this.modifier, this.label);
                break;
            default:
                co.quanotro.hifly.view.AgreementComposables.ActionButton(androidx.compose.runtime.c_2.L(this.flags | 1), this.onClick, composer, this.modifier, this.label);
                break;
        }
        return B9.y.INSTANCE;
    }
}
