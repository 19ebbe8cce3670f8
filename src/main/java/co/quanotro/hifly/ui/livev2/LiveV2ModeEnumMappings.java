/*
 * Static lookup tables from enum ordinal to case number: LiveV2InputMode maps Upload to 1 and
 * Record to 2, and LiveV2Route maps Original to 1 and AiRedub to 2.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.ui.livev2.bean.LiveV2Route;

public abstract class LiveV2ModeEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] modeMapping = new int[LiveV2InputMode.values().length];
        // Each store has its own try, so a missing constant leaves only its own slot at the
        // default 0. Ordinals that are not listed also read 0.
        try {
            modeMapping[LiveV2InputMode.Upload.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMapping[LiveV2InputMode.Record.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = modeMapping;
        int[] routeMapping = new int[LiveV2Route.values().length];
        try {
            routeMapping[LiveV2Route.Original.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            routeMapping[LiveV2Route.AiRedub.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = routeMapping;
    }
}
