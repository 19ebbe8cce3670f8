/*
 * Logs a guest guide view event, switches the view model into loading, then launches a task that
 * runs LoadGuideContinuation with a failure toast and a WorkDialogAction built with 3.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import co.quanotro.hifly.R
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.work.viewmodel.LoadGuideContinuation
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel
import com.blankj.utilcode.util.ToastUtils
import co.quanotro.hifly.utils.Analytics

suspend fun openGuestGuideVoiceover(
    viewModel: WorkViewModel,
    context: Context,
) {
    Analytics.trackEvent(
        "guest_guide_view",
        mapOf("page_route" to "GuestGuideVoiceoverPage"),
    )

    // A failed load says so.
    val contextAction = { ToastUtils.showShort(context.getString(R.string.response_error)) }
    val dialogAction = WorkDialogAction(3)

    // Set before launching, so loading shows for the whole task.
    viewModel.setLoading(true)

    viewModel.launchTask({
        LoadGuideContinuation(
            viewModel,
            contextAction,
            dialogAction::invoke,
        ).run()
    })
}
