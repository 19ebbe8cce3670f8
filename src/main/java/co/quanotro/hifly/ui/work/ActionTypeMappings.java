/*
 * Builds a lookup array once, when the class loads, so that a switch can branch on case numbers 1
 * to 7 instead of on WorkActionType constants. The array has one slot for each constant in the
 * enum, so every ordinal is a valid index.
 */
package co.quanotro.hifly.ui.work;

/**
 * Maps each WorkActionType ordinal to a case number from 1 to 7. Ordinals not listed keep the
 * default 0.
 */
public abstract class ActionTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[WorkActionType.values().length];
        // Each assignment has its own try block, so if a constant is missing from WorkActionType
        // at run time only its slot stays 0 and class initialization still completes.
        try {
            mapping[WorkActionType.RECHARGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkActionType.OPEN_MEMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkActionType.TRUNCATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkActionType.EDIT_TEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkActionType.RETRY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkActionType.BACK_TO_WORKS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkActionType.CLOSE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
