/*
 * Bridges the push SDK's callbacks into the app. Only onMessage passes data on: it copies title,
 * content, message id and trace info into a PushMessage for MessageManager. Opened, removed and
 * clicked events are only logged under one shared tag. An in-app arrival is the one case that puts
 * something on screen, through NotificationUtils.
 */
package co.quanotro.hifly.notification

import android.content.Context
import co.quanotro.hifly.utils.NotificationUtils
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import timber.log.Timber

/**
 * Receives push SDK callbacks: a message goes to the app (MessageManager), the notification
 * events are logged.
 */
class MyMessageReceiver : MessageReceiver() {
    override fun onMessage(context: Context?, cPushMessage: CPushMessage?) {
        // Both arguments are nullable in the SDK signature; if either is null, the message is
        // dropped with no log line.
        if (context != null && cPushMessage != null) {
            val pushMessage = PushMessage(
                title = cPushMessage.title,
                content = cPushMessage.content,
                messageId = cPushMessage.messageId,
                traceInfo = cPushMessage.traceInfo
            )
            MessageManager.sendMessage(pushMessage)
        }
    }

    override fun onNotification(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: MutableMap<String, String>?
    ) {
        // The SDK shows the notification itself.
        Timber.tag(TAG).d("notification received: $title, $summary, $extraMap")
    }

    override fun onNotificationRemoved(context: Context?, s: String?) {
        Timber.tag(TAG).d("notification removed: $s")
    }

    override fun onNotificationOpened(
        p0: Context?,
        p1: String?,
        p2: String?,
        p3: String?
    ) {
        Timber.tag(TAG).d("notification opened: $p1, $p2, $p3")
    }

    override fun onNotificationClickedWithNoAction(
        p0: Context?,
        p1: String?,
        p2: String?,
        p3: String?
    ) {
        Timber.tag(TAG).d("notification clicked without action: $p1, $p2, $p3")
    }

    /**
     * A null title or summary is shown as an empty string rather than skipped, while a null
     * context drops the notification entirely.
     */
    override fun onNotificationReceivedInApp(
        p0: Context?,
        p1: String?,
        p2: String?,
        p3: MutableMap<String, String>?,
        p4: Int,
        p5: String?,
        p6: String?
    ) {
        // A notification that arrives while the app is in front is posted by the app itself.
        if (p0 != null) NotificationUtils.showSimpleNotification(p0, p1.orEmpty(), p2.orEmpty())
    }

    private companion object {
        /**
         * Every log call in this receiver uses this tag, so its output can be filtered together.
         */
        const val TAG = "PushService"
    }
}
