/*
 * Records a one_click_view analytics event, turns on the view model's loading flag and launches
 * the recommended-picture request with its success and error actions. It then loads voice data,
 * choosing the loader from the U2.b_2.e() result.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.work.viewmodel.RecommendImageRequest
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.Analytics

suspend fun oneClickPictureCoroutine(
    viewModel: WorkViewModel2,
    assetsViewModel: AssetsViewModel,
) {
    Analytics.trackEvent(
        name = "one_click_view",
        properties = mapOf(
            "page_route" to "PictureTalkingPage",
            "content_type" to "picture_talking",
            "entry_source" to "home_start_create",
        )
    )

    val onSuccess = WorkDialogAction(22)
    val onError = WorkDialogAction(23)
    // Loading is switched on before the task is launched, so the flag is already set while the
    // request runs.
    BaseViewModel.setLoading(viewModel, true)
    BaseViewModel.launchTask(
        viewModel,
        RecommendImageRequest(0, "picture", viewModel, onSuccess, onError, null)
    )

    // When this returns true, voice pages are loaded with callback case 6; otherwise loadAssets
    // runs with case 7. Both pass a null type.
    if (U2.b_2.e()) {
        assetsViewModel.loadVoicePage(
            type = null,
            onSuccess = VoiceGroupCallback(
                viewModel = assetsViewModel,
                caseIndex = 6,
            ),
        )
    } else {
        assetsViewModel.loadAssets(
            type = null,
            onSuccess = VoiceGroupCallback(
                viewModel = assetsViewModel,
                caseIndex = 7,
            ),
        )
    }
}
