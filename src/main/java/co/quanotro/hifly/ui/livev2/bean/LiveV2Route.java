/*
 * Two routes, Original and AiRedub, each tied to the integer code sent to the API: 1 and 2.
 */
package co.quanotro.hifly.ui.livev2.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum LiveV2Route {
    Original(1),
    AiRedub(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int apiValue;

    LiveV2Route(int apiValue) {
        this.apiValue = apiValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the code fixed in the constructor, not ordinal(), which starts at 0.
     */
    public final int getApiValue() {
        return apiValue;
    }
}
