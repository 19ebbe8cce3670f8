/*
 * Builds, once at class load, a table indexed by MaterialType ordinal that holds 1 to 5 for IMAGE,
 * VIDEO, AUDIO, TEXT and AVATAR, and 0 for any other constant.
 */
package co.quanotro.hifly.ui.agent.viewmodel;

import co.quanotro.hifly.ui.agent.bean.MaterialType;

public abstract class MaterialTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MaterialType.values().length];
        // Each NoSuchFieldError is swallowed, so a missing constant only leaves its slot at 0
        // instead of failing class initialization.
        try {
            mapping[MaterialType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MaterialType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MaterialType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MaterialType.TEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MaterialType.AVATAR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
