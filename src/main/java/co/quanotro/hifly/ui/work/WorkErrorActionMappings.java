/*
 * Builds a table from WorkActionType ordinals to switch case numbers 1 to 7 once at class load,
 * read through $EnumSwitchMapping$0.
 */
package co.quanotro.hifly.ui.work;

// Ordinal-to-branch table for switches over WorkActionType.
public abstract class WorkErrorActionMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[WorkActionType.values().length];
        try {
            // Each constant is set in its own try, so a constant missing at run time leaves its
            // slot 0 instead of failing the whole table; a slot of 0 matches no numbered case.
            is[WorkActionType.RECHARGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[WorkActionType.OPEN_MEMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[WorkActionType.RETRY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[WorkActionType.BACK_TO_WORKS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[WorkActionType.TRUNCATE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[WorkActionType.EDIT_TEXT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[WorkActionType.CLOSE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
