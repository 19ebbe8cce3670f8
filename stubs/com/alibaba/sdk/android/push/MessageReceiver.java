// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push): the broadcast receiver
// that apps extend to get push messages and notification events.
//
// onReceive turns a broadcast with action ACTION_MESSAGE_RECEIVED into onMessage(context,
// CPushMessage); the extras "title", "content", "msgId", "traceInfo" fill the message.
// A test can deliver a message with
//   receiver.onReceive(context, new Intent(MessageReceiver.ACTION_MESSAGE_RECEIVED)
//       .putExtra("title", "t").putExtra("content", "c").putExtra("msgId", "1"))
// or by sending that broadcast to a receiver registered in the manifest. Notification actions
// call the matching notification callbacks. Nothing is ever received from a network.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_RECEIVED = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.alibaba.push2.action.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) return;
        switch (intent.getAction()) {
            case ACTION_MESSAGE_RECEIVED: {
                CPushMessage message = new CPushMessage();
                message.setTitle(intent.getStringExtra("title"));
                message.setContent(intent.getStringExtra("content"));
                message.setMessageId(intent.getStringExtra("msgId"));
                message.setTraceInfo(intent.getStringExtra("traceInfo"));
                onMessage(context, message);
                break;
            }
            case ACTION_NOTIFICATION_RECEIVED:
                onNotification(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                        extrasOf(intent));
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotificationOpened(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                        intent.getStringExtra("extraMap"));
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra("msgId"));
                break;
            default:
                break;
        }
    }

    private static Map<String, String> extrasOf(Intent intent) {
        Map<String, String> map = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object v = extras.get(key);
                if (v != null) map.put(key, String.valueOf(v));
            }
        }
        return map;
    }

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotification(Context context, String title, String summary,
                                           Map<String, String> extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationOpened(Context context, String title, String summary,
                                                 String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title,
                                                              String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType,
                                                        String openActivity, String openUrl);
}
