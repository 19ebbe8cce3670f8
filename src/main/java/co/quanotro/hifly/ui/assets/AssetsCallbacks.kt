/*
 * Routes one callback argument to an AssetsViewModel action chosen by the variant fixed at
 * construction, so one class can serve several call sites. Variant 0 takes picked media and
 * launches one upload coroutine per item. Variant 3 takes a voice group and replaces the view
 * model's voices. Every other variant takes a voice and selects it. Every branch except 0 writes
 * the argument into the shared state before calling the view model.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.foundation.text.selection.D0_2
import androidx.compose.runtime.MutableState
import app.dispatch4.CallbackDispatcher
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.toVoices
import co.quanotro.hifly.ui.assets.bean.updatePlayback
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.assets.viewmodel.UploadMediaCoroutine
import github.leavesczy.matisse.MediaResource

class AssetsCallbacks(private val viewModel: AssetsViewModel, private val state: MutableState<Any>, private val variant: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = it as List<MediaResource>?
                if (!items.isNullOrEmpty()) {
                    // Each picked item gets its own dispatcher, loading call and coroutine, so
                    // three items start three separate uploads. A null or empty list launches
                    // nothing.
                    for (item in items) {
                        val cb = CallbackDispatcher(viewModel, item, state, 23)
                        viewModel.setLoading(true)
                        val afterPost = D0_2(23)
                        // The coroutine receives the "mp4" string and the dispatcher cb, which
                        // carries the item and the shared state.
                        val coroutine = UploadMediaCoroutine("mp4", 1, viewModel, afterPost, cb, null)
                        viewModel.launchTask(coroutine)
                    }
                }
                return Unit
            }
            1 -> {
                // The argument must be a non-null VoiceList, otherwise the cast throws.
                val item = it as VoiceList
                state.value = item
                viewModel.setSelectedVoice(updatePlayback(item, false, item.previewUrl))
                return Unit
            }
            else -> {
                // Variant 2, and any value other than 3, repeat the variant-1 handling exactly.
                when (variant) {
                    2 -> {
                        val item = it as VoiceList
                        state.value = item
                        viewModel.setSelectedVoice(updatePlayback(item, false, item.previewUrl))
                        return Unit
                    }
                    3 -> {
                        val item = it as VoiceGroupsItem
                        state.value = item
                        // The group's own voices become the view model's list, which replaces the
                        // previous list.
                        val voices = item.toVoices()
                        viewModel.setVoices(voices)
                        return Unit
                    }
                    else -> {
                        val item = it as VoiceList
                        state.value = item
                        viewModel.setSelectedVoice(updatePlayback(item, false, item.previewUrl))
                        return Unit
                    }
                }
            }
        }
    }
}
