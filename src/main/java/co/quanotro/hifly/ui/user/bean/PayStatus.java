/*
 * Two payment states, NOTPAY and PAYED; getEntries returns the entry list built once from
 * values().
 */
package co.quanotro.hifly.ui.user.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PayStatus {
    NOTPAY,
    PAYED;

    private static final EnumEntries<PayStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PayStatus> getEntries() {
        return $ENTRIES;
    }
}
