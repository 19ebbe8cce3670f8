package co.quanotro.hifly.ui.login

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2

/**
 * The lip-sync submit that runs once the user is signed in and has consented: the video, the
 * script and the voice (or an uploaded audio) go to createLipSyncVideo in the chosen generation
 * mode; the answer lands in resultState.
 */
class AuthorizedAction(
    private val modeState: MutableIntState,
    private val viewModel: WorkViewModel2,
    private val textState: MutableState<*>,
    private val imageState: MutableState<*>,
    private val voiceState: State<*>,
    private val audioState: State<*>,
    private val videoState: Any?,
    private val promptState: Any?,
    private val resultState: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val video = ((videoState as? State<*>)?.value as? String) ?: (imageState.value as? String) ?: return
        viewModel.createLipSyncVideo(
            ossKey = video,
            text = (textState.value as? String).orEmpty().trim(),
            voiceName = (voiceState.value as? VoiceList)?.name.orEmpty(),
            translate = false,
            voiceType = audioState.value as? String,
            allowRetry = false,
            onSuccess = { (resultState as? MutableState<Any?>)?.value = it },
            onError = {},
            generationMode = modeState.intValue,
        )
    }
}
