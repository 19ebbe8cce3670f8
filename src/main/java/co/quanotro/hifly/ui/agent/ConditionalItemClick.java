/*
 * Wraps an item click so it fires only while enabled is true: invoke then passes the stored
 * DecorationStyleItem to onItemClick, and when disabled it does nothing; Unit is returned in both
 * cases.
 */
package co.quanotro.hifly.ui.agent;

import app.ui.action.NoArgAction;
import app.ui.action.OneArgAction;
import co.quanotro.hifly.ui.agent.bean.DecorationStyleItem;
import kotlin.Unit;

public final class ConditionalItemClick implements NoArgAction {
    public final boolean enabled;
    public final OneArgAction onItemClick;
    public final DecorationStyleItem item;

    public ConditionalItemClick(boolean z, OneArgAction oneArgAction, DecorationStyleItem decorationStyleItem) {
        this.enabled = z;
        this.onItemClick = oneArgAction;
        this.item = decorationStyleItem;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            this.onItemClick.invoke(this.item);
        }
        return Unit.INSTANCE;
    }
}
