/*
 * Lookup table from EditActionType ordinals to case numbers 1 to 4, in the order Copy,
 * InsertBefore, InsertAfter, Delete. Each entry is guarded against NoSuchFieldError, so a constant
 * missing at runtime is skipped. Any constant not listed reads as 0.
 */
package co.quanotro.hifly.ui.agent;

public abstract class EditActionMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[EditActionType.values().length];
        try {
            iArr[EditActionType.Copy.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[EditActionType.InsertBefore.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[EditActionType.InsertAfter.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[EditActionType.Delete.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
