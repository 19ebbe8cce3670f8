// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push): the entry point that
// gives the CloudPushService. Nothing reaches a push server: register and bindAccount answer
// onSuccess on the main thread, the device id is a fixed-length hex id made once per process,
// and the bound account is kept.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {
    private static volatile PushInitConfig config;
    private static final StandInCloudPushService SERVICE = new StandInCloudPushService();

    private PushServiceFactory() {
    }

    public static void init(PushInitConfig pushInitConfig) {
        config = pushInitConfig;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class StandInCloudPushService implements CloudPushService {
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");
        volatile String account;
        volatile boolean registered;

        @Override
        public void register(Context context, final CommonCallback callback) {
            registered = true;
            post(callback, deviceId);
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            this.account = account;
            post(callback, "");
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            this.account = null;
            post(callback, "");
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        private static void post(final CommonCallback callback, final String response) {
            if (callback == null) return;
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(response));
        }
    }
}
