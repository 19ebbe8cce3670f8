/*
 * Four payment channels in fixed order; getEntries returns the entry list built once from values()
 * when the class initialises.
 */
package co.quanotro.hifly.ui.user.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentType {
    ALIPAY,
    WECHATPAY,
    JDPAY,
    DOUYINPAY;

    private static final EnumEntries<PaymentType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentType> getEntries() {
        return $ENTRIES;
    }
}
