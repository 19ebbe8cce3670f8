/*
 * Maps each HorizontalPosition ordinal to a switch case number, LEFT 1, CENTER 2, RIGHT 3; a
 * constant missing when the class loads raises NoSuchFieldError, which is caught, leaving its slot
 * 0.
 */
package co.quanotro.hifly.ui.agent;

public abstract class AlignmentSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[HorizontalPosition.values().length];
        try {
            mapping[HorizontalPosition.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HorizontalPosition.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HorizontalPosition.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
