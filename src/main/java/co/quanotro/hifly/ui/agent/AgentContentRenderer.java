/*
 * Renders one of three pieces of UI from a stored modifier and action when called with a Composer,
 * the variant choosing the target: 0 calls UiHelpers.IconWithOptionalAction, 1 calls
 * UiStateRenderers.renderError, and any other value calls StateUtils.renderState.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;

import common.UiStateRenderers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import state.StateUtils;

public final class AgentContentRenderer implements Function2 {
    public final int variant;
    public final Function0 action;
    public final androidx.compose.ui.v_2 modifier;

    public AgentContentRenderer(androidx.compose.ui.v_2 modifier, Function0 action, int i, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                UiHelpers.IconWithOptionalAction(this.modifier, this.action, (Composer) obj, androidx.compose.runtime.c_2.L(7));
                return Unit.INSTANCE;
            case 1:
                UiStateRenderers.renderError(this.modifier, this.action, (Composer) obj, androidx.compose.runtime.c_2.L(7));
                return Unit.INSTANCE;
            default:
                StateUtils.renderState(this.modifier, this.action, (Composer) obj, androidx.compose.runtime.c_2.L(1));
                return Unit.INSTANCE;
        }
    }
}
