/*
 * Reads the element of items at the given index and returns null, whatever the variant; the
 * variant only picks among identical switch branches. The argument must be a Number, and intValue
 * turns, for example, a Double of 2.7 into index 2. An index outside 0 to size minus 1 makes
 * List.get throw IndexOutOfBoundsException.
 */
package co.quanotro.hifly.ui.agent;

import functions.OneArgAction;

import java.util.List;

public final class ListItemAccessor implements OneArgAction {
    public final int variant;
    public final List items;

    /**
     * The list comes first and the variant second, the reverse of the field order.
     */
    public ListItemAccessor(List list, int variant) {
        this.variant = variant;
        this.items = list;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.variant) {
            case 0:
                {
                    int index = ((Number) o).intValue();
                    items.get(index);
                    break;
                }
            case 1:
                {
                    int index = ((Number) o).intValue();
                    items.get(index);
                    break;
                }
            case 2:
                {
                    int index = ((Number) o).intValue();
                    items.get(index);
                    break;
                }
            case 3:
                {
                    int index = ((Number) o).intValue();
                    items.get(index);
                    break;
                }
            case 4:
                {
                    int index = ((Number) o).intValue();
                    items.get(index);
                    break;
                }
            case 5:
                {
                    int index = ((Number) o).intValue();
                    items.get(index);
                    break;
                }
            default:
                {
                    int index = ((Number) o).intValue();
                    items.get(index);
                    break;
                }
        }
        // Every branch breaks to here, so the element read from items is never returned.
        return null;
    }
}
