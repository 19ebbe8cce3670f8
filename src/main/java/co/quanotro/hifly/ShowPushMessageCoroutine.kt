package co.quanotro.hifly

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import push.PushMessage

class ShowPushMessageCoroutine(
    private val appViewModel: AppViewModel,
    private val pushMessage: PushMessage,
    private val isShowMsgDelegate: MutableState<Boolean>,
    continuation: E9.h_2<Any?>?
) : F9.j(
    2,
    continuation
),
    (Any?, Any?) -> Any? {
    var label = 0

    /**
     * Each call builds a new instance through create and runs it, so every launch starts with its
     * own label at 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1 as CoroutineScope,
            p2 as E9.h_2<*>
        ) as ShowPushMessageCoroutine).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                Y6.o_2.k0(result)
                appViewModel.setPushMessage(this.pushMessage)
                // The flag is toggled instead of set to true, so each new message changes the
                // value and observers see a change even if it was already true.
                this.isShowMsgDelegate.value = this.isShowMsgDelegate.value.not()
                return Unit
            }

            else -> throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, completion: E9.h_2<*>): E9.h_2<Unit> {
        return ShowPushMessageCoroutine(
            appViewModel,
            pushMessage,
            isShowMsgDelegate,
            completion as E9.h_2<Any?>
        )
    }
}
