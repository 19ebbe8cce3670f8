package co.quanotro.hifly

import androidx.compose.foundation.text.selection.D0_2
import androidx.compose.ui.viewinterop.b_2
import androidx.compose.ui.window.Y_2
import androidx.lifecycle.K_2
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import co.quanotro.hifly.base.EventViewModel
import co.quanotro.hifly.base.launchTask
import config.FeatureFlags
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import push.PushMessage

class AppViewModel : EventViewModel() {
    /**
     * The initial value is read from FeatureFlags once, when the view model is built; later flag
     * changes only show up if this flow is written.
     */
    private val _agreedState = MutableStateFlow(FeatureFlags.isAgreed())
    val agreedFlow = _agreedState

    fun launchCollector(
        onCollectStart: () -> Any? = D0_2(8),
        onCollectEach: (Any?) -> Any? = b_2(12),
    ) {
        launchTask(
            successHandler = SuccessHandlerJob(
                this,
                onCollectStart,
                onCollectEach,
                null
            )
        )
    }

    private val _pushEnabledState = MutableStateFlow(FeatureFlags.isPushEnabled())
    val pushEnabledFlow = _pushEnabledState
    /**
     * This is a snapshot taken at construction, the inverse of the first push state. Nothing here
     * updates it when _pushEnabledState changes.
     */
    val pushDisabledFlag = AtomicBoolean(!_pushEnabledState.value)

    private val _notifyState = MutableStateFlow(FeatureFlags.isNotifyAllowed())
    val notifyFlow = _notifyState

    val badgeCount = MutableStateFlow(value = 0)
    val badgeCountFlow = badgeCount
    fun bindPushAccount(account: String) {
        // Binding is skipped once the "bindAccount" preference is true. It defaults to false, so
        // binding runs until that flag is stored.
        if (FeatureFlags.prefs().getBoolean("bindAccount", false)) return
        PushServiceFactory
            .getCloudPushService()
            .bindAccount(account, Y_2(4))
    }

    val pushMessage = MutableStateFlow<PushMessage?>(null)
    /**
     * The getter returns the same mutable flow, not a read-only view, so collectors can also write
     * to it.
     */
    val pushMessageFlow get() = pushMessage

    val bindingState = MutableStateFlow<Any?>(null)
    val bindingFlow get() = bindingState

    fun setPushMessage(pushMessage: PushMessage) {
        this.pushMessage.value = pushMessage
    }

    val updateState = MutableStateFlow<Any?>(null)
    val updateFlow get() = updateState

    init {
        K_2(false)
    }

    val showMsgState = MutableStateFlow<Boolean>(value = false)
    val showMsgFlow get() = showMsgState

    fun setBadgeCount(count: Int) {
        badgeCount.value = count
    }

    val pendingIntentState = MutableStateFlow<Any?>(null)
    val pendingIntentFlow get() = pendingIntentState

}
