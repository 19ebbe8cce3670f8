/*
 * Binds a CoverTemplate and its index to a two-argument callback, so the pair can be used where a
 * no-argument action is expected.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.work.api.CoverTemplate;

public final class TemplateSelectAction implements functions.NoArgAction {
    public final functions.TwoArgAction action;
    public final CoverTemplate template;
    public final int index;

    public TemplateSelectAction(functions.TwoArgAction action, CoverTemplate template, int index) {
        this.action = action;
        this.template = template;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The template is passed first and the index second, boxed as an Integer, so the receiver
        // must cast the arguments in that order.
        this.action.invoke(this.template, Integer.valueOf(this.index));
        return core.Unit.INSTANCE;
    }
}
