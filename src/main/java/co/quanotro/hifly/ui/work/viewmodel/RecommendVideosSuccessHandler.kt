/*
 * Builds a callback that clears the loading flag and, only when the response result is non-null,
 * stores that result with setRecommendVideos and then calls successCall.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import kotlinx.coroutines.CoroutineScope

internal fun WorkInfoViewModel.recommendVideosSuccessHandler(
    successCall: () -> Unit
): suspend (CoroutineScope, BaseResponse<RecommendVideos>) -> Unit = { _, response ->
    BaseViewModel.setLoading(this, false)
    response.result?.also {
        setRecommendVideos(it)
        successCall()
    }
}
