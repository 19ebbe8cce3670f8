// Stand-in for Huawei HMS network framework (com.huawei.hms:network-common): string helpers;
// anonymizeMessage masks every other character so logs carry no full URLs or ids.
package com.huawei.hms.framework.common;

public final class StringUtils {
    private StringUtils() {
    }

    public static String anonymizeMessage(String message) {
        if (message == null || message.isEmpty()) return message;
        char[] chars = message.toCharArray();
        for (int i = 1; i < chars.length; i += 2) chars[i] = '*';
        return new String(chars);
    }
}
