/*
 * No-argument action that passes the captured MaterialItem to onSelect and returns kotlin.Unit.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.ui.agent.bean.MaterialItem;

public final class MaterialItemAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final MaterialItem materialItem;

    public MaterialItemAction(kotlin.jvm.functions.Function1 onSelect, MaterialItem materialItem, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.materialItem = materialItem;
    }

    @Override
    public final Object invoke() {
        // All three branches make the same call with the same item, so the value of kind does not
        // change what invoke does.
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(this.materialItem);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.materialItem);
                return kotlin.Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.materialItem);
                return kotlin.Unit.INSTANCE;
        }
    }
}
