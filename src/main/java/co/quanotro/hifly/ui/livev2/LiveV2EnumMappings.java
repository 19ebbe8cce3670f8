/*
 * Builds three tables, filled once at class load, that turn the ordinal of a LiveV2Route,
 * LiveV2AsrStatus or LiveV2SegmentType constant into a case number starting at 1. A switch can
 * index a table by ordinal and branch on the small fixed number. Any constant without an entry
 * maps to 0.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.ui.livev2.bean.LiveV2AsrStatus;
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route;
import co.quanotro.hifly.ui.livev2.bean.LiveV2SegmentType;

public abstract class LiveV2EnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Sized by values().length so every ordinal is in range. For example, AiRedub maps to 2
        // wherever it sits in the enum.
        int[] routeMapping = new int[LiveV2Route.values().length];
        // Each assignment is guarded, so a constant absent from the enum at runtime leaves its
        // slot at 0 rather than failing class initialization.
        try {
            routeMapping[LiveV2Route.Original.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            routeMapping[LiveV2Route.AiRedub.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = routeMapping;
        int[] asrStatusMapping = new int[LiveV2AsrStatus.values().length];
        try {
            asrStatusMapping[LiveV2AsrStatus.Idle.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            asrStatusMapping[LiveV2AsrStatus.Loading.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            asrStatusMapping[LiveV2AsrStatus.Failed.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            asrStatusMapping[LiveV2AsrStatus.Ready.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = asrStatusMapping;
        int[] segmentTypeMapping = new int[LiveV2SegmentType.values().length];
        try {
            segmentTypeMapping[LiveV2SegmentType.Breath.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            segmentTypeMapping[LiveV2SegmentType.Silence.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$2 = segmentTypeMapping;
    }
}
