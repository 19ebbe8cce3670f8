/*
 * Static lookup tables from enum ordinal to case number: LiveV2Route maps Original to 1 and
 * AiRedub to 2, and LiveV2AsrStatus maps Loading to 1 and Failed to 2.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.ui.livev2.bean.LiveV2AsrStatus;
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route;

public abstract class LiveV2RouteEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] routeMapping = new int[LiveV2Route.values().length];
        try {
            routeMapping[LiveV2Route.Original.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            routeMapping[LiveV2Route.AiRedub.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = routeMapping;
        // The array is sized by LiveV2AsrStatus.values().length, so any status other than Loading
        // and Failed keeps 0. A constant whose store throws NoSuchFieldError also keeps 0.
        int[] asrMapping = new int[LiveV2AsrStatus.values().length];
        try {
            asrMapping[LiveV2AsrStatus.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            asrMapping[LiveV2AsrStatus.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = asrMapping;
    }
}
