// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): crash, memory, log and performance
// monitoring. preStart keeps the options; start marks the monitor started. Nothing is collected
// or uploaded.
package com.aliyun.emas.apm;

import android.util.Log;

public final class Apm {
    private static final String TAG = "Apm";
    private static volatile ApmOptions options;
    private static volatile boolean started;

    private Apm() {
    }

    public static void preStart(ApmOptions apmOptions) {
        options = apmOptions;
    }

    public static void start() {
        if (options == null) {
            Log.w(TAG, "Apm.start() before Apm.preStart(); ignored");
            return;
        }
        started = true;
    }
}
