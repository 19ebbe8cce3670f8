/*
 * Two-argument callback that casts its first argument to a composer and renders a screen with the
 * captured controller and two texts: AgentContent when kind is 0, AudioLibraryContent for any
 * other kind.
 */
package co.quanotro.hifly.ui.agent;

import audio.AudioLibraryContentKt;

public final class AgentContentLambda2 implements O9.e_2 {
    public final int kind;
    public final p2.I_2 controller;
    public final String primaryText;
    public final String secondaryText;

    /**
     * kind is the last parameter; only the value 0 selects AgentContent.
     */
    public AgentContentLambda2(p2.I_2 controller, String primaryText, String secondaryText, int changed, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) arg0;
        switch (this.kind) {
            case 0:
                // Both branches pass the same controller, texts and composer, so kind alone
                // decides which screen is shown.
                AgentContentKt.AgentContent(this.controller, this.primaryText, this.secondaryText, composer, androidx.compose.runtime.c_2.L(1));
                return B9.y.INSTANCE;
            default:
                AudioLibraryContentKt.AudioLibraryContent(this.controller, this.primaryText, this.secondaryText, composer, androidx.compose.runtime.c_2.L(1));
                return B9.y.INSTANCE;
        }
    }
}
