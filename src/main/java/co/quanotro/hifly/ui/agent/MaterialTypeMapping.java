/*
 * Lookup table mapping MaterialType ordinals to case numbers 1 to 5, in the order TEXT, IMAGE,
 * VIDEO, AUDIO, AVATAR, for switching on the enum. Each entry is guarded against NoSuchFieldError,
 * so a constant absent at runtime is skipped. Unlisted constants read as 0.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.ui.agent.bean.MaterialType;

public abstract class MaterialTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[MaterialType.values().length];
        try {
            iArr[MaterialType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MaterialType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[MaterialType.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[MaterialType.AUDIO.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[MaterialType.AVATAR.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
