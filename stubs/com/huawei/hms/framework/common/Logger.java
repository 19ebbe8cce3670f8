// Stand-in for Huawei HMS network framework (com.huawei.hms:network-common): its logger, with
// String.format-style messages, written to android.util.Log.
package com.huawei.hms.framework.common;

import android.util.Log;

import java.util.IllegalFormatException;

public final class Logger {
    private Logger() {
    }

    private static String format(String format, Object... args) {
        if (format == null) return "";
        if (args == null || args.length == 0) return format;
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }

    public static void v(String tag, Object message) { Log.v(tag, String.valueOf(message)); }

    public static void v(String tag, String format, Object... args) { Log.v(tag, format(format, args)); }

    public static void d(String tag, Object message) { Log.d(tag, String.valueOf(message)); }

    public static void d(String tag, String format, Object... args) { Log.d(tag, format(format, args)); }

    public static void i(String tag, Object message) { Log.i(tag, String.valueOf(message)); }

    public static void i(String tag, String format, Object... args) { Log.i(tag, format(format, args)); }

    public static void w(String tag, Object message) { Log.w(tag, String.valueOf(message)); }

    public static void w(String tag, String format, Object... args) { Log.w(tag, format(format, args)); }

    public static void e(String tag, Object message) { Log.e(tag, String.valueOf(message)); }

    public static void e(String tag, String format, Object... args) { Log.e(tag, format(format, args)); }
}
