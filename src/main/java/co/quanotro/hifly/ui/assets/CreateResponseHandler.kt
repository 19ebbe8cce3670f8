package co.quanotro.hifly.ui.assets

import android.content.Context
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.bean.DigitalHumanCreateResponse
import co.quanotro.hifly.utils.ToastThrottle

/**
 * The answer to a digital human's creation (DecorationApplyAction mode 1 hands it to
 * AssetsViewModel.createDigitalHuman): kind 1 tells that the digital human named name is being
 * made and leaves the creating page.
 */
class CreateResponseHandler(
    private val kind: Int,
    private val context: Context,
    private val name: String?,
    private val navController: NavHostController,
) : (DigitalHumanCreateResponse) -> Unit {
    override fun invoke(response: DigitalHumanCreateResponse) {
        when (kind) {
            1 -> {
                ToastThrottle.showThrottled(context, context.getString(R.string.digital_human_submitted, name.orEmpty()))
                navController.popBackStack()
            }
            else -> Unit
        }
    }
}
