package co.quanotro.hifly

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.notification.PushMessage
import kotlinx.coroutines.CoroutineScope

class ShowPushMessageCoroutine(
    private val appViewModel: AppViewModel,
    private val pushMessage: PushMessage,
    private val isShowMsgDelegate: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        appViewModel.setPushMessage(this.pushMessage)
        // Every message is shown; a new message changes pushMessage, which observers key on.
        this.isShowMsgDelegate.value = true
    }
}
