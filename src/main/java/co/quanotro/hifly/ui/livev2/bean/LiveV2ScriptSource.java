/*
 * Two plain constants, Original and New, marking where a script comes from. They carry no extra
 * data.
 */
package co.quanotro.hifly.ui.livev2.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum LiveV2ScriptSource {
    Original,
    New;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
