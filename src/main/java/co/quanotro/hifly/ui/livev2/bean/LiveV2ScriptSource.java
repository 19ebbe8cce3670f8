package co.quanotro.hifly.ui.livev2.bean;

import enums.EnumEntries;

import com.bumptech.glide.d_2;

/**
 * Unlike LiveV2Route, this carries no API code; only the constant itself tells the sources apart.
 */
public enum LiveV2ScriptSource {
    Original,
    New;

    private static final EnumEntries $ENTRIES = d_2.D(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
