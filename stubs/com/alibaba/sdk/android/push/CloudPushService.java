// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push): the push service that
// PushServiceFactory.getCloudPushService() returns. The stand-in registers at once (answering on
// the main thread, as the SDK does), hands out a device id that stays the same for the process,
// and records the bound account.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    String getDeviceId();
}
