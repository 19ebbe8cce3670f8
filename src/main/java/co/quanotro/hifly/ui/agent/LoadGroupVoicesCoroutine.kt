/*
 * Fetches the voices of one group and publishes the available ones to groupVoices. When the
 * request fails it shows a throttled toast with the response message and leaves groupVoices as it
 * was.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.TtsVoiceItem
import co.quanotro.hifly.ui.agent.bean.TtsVoiceListResponse
import co.quanotro.hifly.utils.ToastThrottle
import co.quanotro.hifly.ui.agent.api.VoiceApi

// Coroutine for loading group voices
class LoadGroupVoicesCoroutine(
    private val groupId: Int,
    private val context: Context,
    private val tabIndex: MutableState<Int>,
    private val groupVoices: androidx.compose.runtime.MutableState<List<TtsVoiceItem>?>
) {
    suspend fun loadGroupVoices() {
        // Tab 2 loads through VoiceApi.loadVoices; every other tab uses loadPublicVoices.
        val res = if (VoiceSelector.selectedTab(tabIndex) == 2) {
            VoiceApi.loadVoices(groupId)
        } else {
            VoiceApi.loadPublicVoices(groupId)
        }
        // A null result or list becomes an empty list, so success never leaves groupVoices null.
        if (res.isSuccess) {
            // a missing status counts as available (1)
            groupVoices.value = ((res.result as TtsVoiceListResponse?)?.list ?: emptyList()).filter { (it.status ?: 1) == 1 }
        } else {
            ToastThrottle.showThrottled(context, res.message)
        }
    }
}
