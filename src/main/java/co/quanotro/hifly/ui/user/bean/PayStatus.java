package co.quanotro.hifly.ui.user.bean;

import enums.EnumEntries;

import com.bumptech.glide.d_2;

public enum PayStatus {
    NOTPAY,
    PAYED;

    /**
     * Built once at class load from values(); getEntries always returns this same object.
     */
    private static final EnumEntries $ENTRIES = d_2.D(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
