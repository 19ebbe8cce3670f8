/*
 * Builds a callback that clears the view model's loading flag, runs errorBlock and returns false,
 * ignoring the scope and the response.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import kotlinx.coroutines.CoroutineScope

internal fun WorkInfoViewModel.recommendVideosErrorHandler(
    errorBlock: () -> Unit
): suspend (CoroutineScope, BaseResponse<RecommendVideos>) -> Boolean = { _, _ ->
    BaseViewModel.setLoading(this, false)
    errorBlock()
    false
}
