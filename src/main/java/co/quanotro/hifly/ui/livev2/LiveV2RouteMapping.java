/*
 * Maps each LiveV2Route ordinal to a switch label: AiRedub gets 1 and every other route gets 0. If
 * the AiRedub constant is missing, NoSuchFieldError is caught and the whole table stays 0.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.ui.livev2.bean.LiveV2Route;

public abstract class LiveV2RouteMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LiveV2Route.values().length];
        try {
            mapping[LiveV2Route.AiRedub.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
