/*
 * Publishes push messages as LiveData. postValue accepts any thread, and observers see only the
 * latest value if several arrive before the main thread runs.
 */
package co.quanotro.hifly.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object MessageManager {

    private val _message = MutableLiveData<PushMessage>()
    val message:LiveData<PushMessage> = _message

    fun sendMessage(pushMessage: PushMessage) {
        _message.postValue(pushMessage)
    }
}
