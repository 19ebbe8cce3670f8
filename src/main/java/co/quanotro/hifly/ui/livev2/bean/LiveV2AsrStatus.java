/*
 * Four ASR states: Idle, Loading, Ready and Failed. getEntries returns one entries list, built
 * from values() when the class loads.
 */
package co.quanotro.hifly.ui.livev2.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum LiveV2AsrStatus {
    Idle,
    Loading,
    Ready,
    Failed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
