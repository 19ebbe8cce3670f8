// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push): a pass-through
// ("message", not notification) push as handed to MessageReceiver.onMessage. The fields live in
// com.aliyun.ams.emas.push.notification.CPushMessage, which this name extends.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage extends com.aliyun.ams.emas.push.notification.CPushMessage {
    public CPushMessage() {
        super();
    }
}
