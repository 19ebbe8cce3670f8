/*
 * Builds a callback that runs errorBlock and returns false; unlike the delete and recommend error
 * handlers, it does not clear the loading flag.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.work.bean.GetVideos
import kotlinx.coroutines.CoroutineScope

internal fun WorkInfoViewModel.getVideosErrorHandler(
    errorBlock: () -> Unit
): suspend (CoroutineScope, BaseResponse<GetVideos>) -> Boolean = { _, _ ->
    errorBlock()
    false
}
