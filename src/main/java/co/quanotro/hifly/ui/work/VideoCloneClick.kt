/*
 * Handles the tap that starts a video clone: it logs a one_click_view event, turns on the view
 * model's loading flag, and launches a clone-video request whose error and success paths call
 * WorkDialogAction instances built with 18 and 19. It then fetches the watermark only for
 * logged-in users.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.work.viewmodel.CloneVideoRequestLambda
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.base.local.UserManager as FeatureFlags
import kotlinx.coroutines.CoroutineScope

class VideoCloneClick(
    private val viewModel: WorkViewModel2,
    private val userViewModel: UserViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        Analytics.trackEvent(
            "one_click_view",
            mapOf(
                "page_route" to "VideoClonePage",
                "content_type" to "video_clone",
                "entry_source" to "home_start_create",
            )
        )
        val errorBlock = WorkDialogAction(18)
        val successCall = WorkDialogAction(19)
        // Loading is switched on before the task is launched, so the flag is already set while the
        // request runs.
        viewModel.setLoading(true)
        // The request lambda is built and invoked inside the launched task. errorBlock::invoke and
        // successCall::invoke turn the two actions into the plain function values that the lambda
        // takes.
        viewModel.launchTask({
            CloneVideoRequestLambda(
                0,
                "video-clone",
                viewModel,
                errorBlock::invoke,
                successCall::invoke,
            )()
        })
        // The watermark default is fetched only for a logged-in user, right after launchTask
        // returns.
        if (FeatureFlags.isLoggedIn()) {
            userViewModel.fetchWatermark()
        }
    }
}
