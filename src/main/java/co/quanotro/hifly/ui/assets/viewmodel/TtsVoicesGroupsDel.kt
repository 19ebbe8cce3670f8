/*
 * Deletes a voice group by id: runs the repository delete inside launchTask, then hands the
 * response to handleResponse with this package's error and success handlers wrapping the caller's
 * callbacks.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.assets.api.AssetsRepository

internal fun AssetsViewModel.ttsVoicesGroupsDel(
    id: Int,
    errorBlock: () -> Unit = {},
    successCall: () -> Unit
) = launchTask({
    val response = AssetsRepository.ttsVoicesGroupsDel(id)
    handleResponse(
        response,
        { ttsVoicesGroupsDelError(errorBlock, it) },
        { ttsVoicesGroupsDelSuccess(successCall, it) }
    )
})
