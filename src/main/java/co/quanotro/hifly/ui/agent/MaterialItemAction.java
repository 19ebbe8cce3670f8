package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.ui.agent.bean.MaterialItem;

/**
 * The kind value never changes behaviour here.
 */
public final class MaterialItemAction implements O9.a_2 {
    public final int kind;
    public final O9.c_2 onSelect;
    public final MaterialItem materialItem;

    public MaterialItemAction(O9.c_2 onSelect, MaterialItem materialItem, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.materialItem = materialItem;
    }

    @Override
    public final Object invoke() {
        // Every branch does the same thing and hands the stored item to onSelect.
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(this.materialItem);
                return B9.y.INSTANCE;
            case 1:
                this.onSelect.invoke(this.materialItem);
                return B9.y.INSTANCE;
            default:
                this.onSelect.invoke(this.materialItem);
                return B9.y.INSTANCE;
        }
    }
}
