/*
 * Handles a voice purchase response by renaming the voice in the view model to the returned name,
 * keeping its current name when none is returned. It then passes the unlock-success string to
 * Z3.o_2.a. Both caseIndex branches run the same steps and return Unit.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.VoicePurchaseResponse
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel

class VoicePurchaseCallback(
    val voice: VoiceList,
    val viewModel: AssetsViewModel,
    val context: Context,
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // An argument that is not a VoicePurchaseResponse throws ClassCastException before either
        // branch runs.
        val response = arg as VoicePurchaseResponse
        return when (caseIndex) {
            0 -> {
                viewModel.renameVoice(voice.id, response.voice_name ?: voice.name)
                Z3.o_2.a(context.getString(R.string.v2_unlock_success))
                Unit
            }
            else -> {
                viewModel.renameVoice(voice.id, response.voice_name ?: voice.name)
                Z3.o_2.a(context.getString(R.string.v2_unlock_success))
                Unit
            }
        }
    }
}
