package co.quanotro.hifly.ui.livev2.bean;

import enums.EnumEntries;

import com.bumptech.glide.d_2;

public enum LiveV2Route {
    /**
     * Route codes start at 1, so apiValue differs from ordinal(); encode with getApiValue().
     */
    Original(1),
    AiRedub(2);

    private static final EnumEntries $ENTRIES = d_2.D(values());
    private final int apiValue;

    LiveV2Route(int apiValue) {
        this.apiValue = apiValue;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getApiValue() {
        return apiValue;
    }
}
