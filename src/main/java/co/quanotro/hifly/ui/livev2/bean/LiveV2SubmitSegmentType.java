/*
 * Kinds of segment sent on submit, each mapped to an API integer from 0 for Unknown to 3 for
 * Silence, in declaration order.
 */
package co.quanotro.hifly.ui.livev2.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum LiveV2SubmitSegmentType {
    Unknown(0),
    NormalText(1),
    Trimmed(2),
    Silence(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int apiValue;

    LiveV2SubmitSegmentType(int apiValue) {
        this.apiValue = apiValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Here the code equals ordinal() for every constant, but only this field is tied to the API
     * integers.
     */
    public final int getApiValue() {
        return apiValue;
    }
}
