package co.quanotro.hifly.notification

import push.PushMessage
import push.PushMessageHub
import android.content.Context
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage

/**
 * Receives push SDK callbacks; only onMessage forwards anything.
 */
class MyMessageReceiver : MessageReceiver() {
    override fun onMessage(context: Context?, cPushMessage: CPushMessage?) {
        // A message arriving with a null context or null payload is dropped without reaching the
        // hub.
        if (context != null && cPushMessage != null) {
            // Only title, content, messageId and traceInfo are carried over into the app's own
            // message type.
            val pushMessage = PushMessage(
                title = cPushMessage.title,
                content = cPushMessage.content,
                messageId = cPushMessage.messageId,
                traceInfo = cPushMessage.traceInfo
            )
            // Hands the message to the shared hub, so consumers need no dependency on the push
            // SDK.
            PushMessageHub.bus.sync(pushMessage)
        }
    }

    override fun onNotification(
        context: Context?,
        title: String?,
        summary: String?,
        extraMap: MutableMap<String, String>?
    ) {
        TODO("Not yet implemented")
    }

    override fun onNotificationRemoved(context: Context?, s: String?) {
        TODO("Not yet implemented")
    }

    override fun onNotificationOpened(
        p0: Context?,
        p1: String?,
        p2: String?,
        p3: String?
    ) {
        TODO("Not yet implemented")
    }

    override fun onNotificationClickedWithNoAction(
        p0: Context?,
        p1: String?,
        p2: String?,
        p3: String?
    ) {
        TODO("Not yet implemented")
    }

    override fun onNotificationReceivedInApp(
        p0: Context?,
        p1: String?,
        p2: String?,
        p3: MutableMap<String, String>?,
        p4: Int,
        p5: String?,
        p6: String?
    ) {
        TODO("Not yet implemented")
    }
}
