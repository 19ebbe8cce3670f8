/*
 * Lookup table from MaterialType ordinals to the case numbers 1 through 5 (TEXT, AUDIO, IMAGE,
 * VIDEO, AVATAR), filled once when the class loads.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.ui.agent.bean.MaterialType;

public abstract class MaterialTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized by the enum's constant count. Any constant not assigned below keeps
        // 0, so an extra MaterialType maps to 0.
        int[] mapping = new int[MaterialType.values().length];
        // Each assignment is guarded on its own, so a constant missing at runtime raises
        // NoSuchFieldError that is swallowed and the other entries are still set.
        try {
            mapping[MaterialType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MaterialType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MaterialType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MaterialType.VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MaterialType.AVATAR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
