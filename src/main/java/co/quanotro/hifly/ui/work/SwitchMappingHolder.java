/*
 * Maps each listed WorkActionType ordinal to a case number from 1 to 7, following the order of the
 * assignments below. Slots for any constant not listed stay 0.
 */
package co.quanotro.hifly.ui.work;

public abstract class SwitchMappingHolder {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the enum's constant count, so every ordinal is a valid index.
        int[] iArr = new int[WorkActionType.values().length];
        // NoSuchFieldError is caught, so a constant missing at run time leaves its slot at 0 and
        // class initialization does not fail.
        try {
            iArr[WorkActionType.RECHARGE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[WorkActionType.OPEN_MEMBER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[WorkActionType.RETRY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[WorkActionType.TRUNCATE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[WorkActionType.EDIT_TEXT.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[WorkActionType.BACK_TO_WORKS.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[WorkActionType.CLOSE.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
