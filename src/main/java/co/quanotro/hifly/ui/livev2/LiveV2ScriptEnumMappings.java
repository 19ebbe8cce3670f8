/*
 * Static lookup tables from enum ordinal to case number: LiveV2ScriptSource has only Original
 * mapped, to 1, and LiveV2Route maps Original to 1 and AiRedub to 2.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.ui.livev2.bean.LiveV2Route;
import co.quanotro.hifly.ui.livev2.bean.LiveV2ScriptSource;

public abstract class LiveV2ScriptEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Every LiveV2ScriptSource other than Original reads 0 here, which is the same value a
        // failed store leaves.
        int[] sourceMapping = new int[LiveV2ScriptSource.values().length];
        try {
            sourceMapping[LiveV2ScriptSource.Original.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = sourceMapping;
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
