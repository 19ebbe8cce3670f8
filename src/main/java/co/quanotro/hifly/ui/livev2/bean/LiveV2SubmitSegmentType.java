package co.quanotro.hifly.ui.livev2.bean;

import enums.EnumEntries;

import com.bumptech.glide.d_2;

public enum LiveV2SubmitSegmentType {
    /**
     * apiValue equals ordinal() for now. Encode with getApiValue() so that reordering the
     * constants cannot change the values sent.
     */
    Unknown(0),
    NormalText(1),
    Trimmed(2),
    Silence(3);

    private static final EnumEntries $ENTRIES = d_2.D(values());
    private final int apiValue;

    LiveV2SubmitSegmentType(int apiValue) {
        this.apiValue = apiValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getApiValue() {
        return apiValue;
    }
}
