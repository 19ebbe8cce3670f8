package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.navigation.compose.q_2
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel
import co.quanotro.hifly.utils.Analytics

suspend fun openGuestGuideVoiceover(
    viewModel: WorkViewModel,
    context: Context,
) {
    Analytics.trackEvent(
        "guest_guide_view",
        mapOf("page_route" to "GuestGuideVoiceoverPage"),
    )

    val contextAction = q_2(context, 13)
    val dialogAction = WorkDialogAction(3)

    // Loading is switched on before the task is launched, so it covers the whole content load.
    // Nothing here switches it off.
    viewModel.setLoading(value = true)

    viewModel.launchTask {
        loadGuideContent(
            viewModel,
            contextAction,
            dialogAction,
        )
    }
}
