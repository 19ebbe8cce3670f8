package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.assets.api.AssetsRepository

internal suspend fun AssetsViewModel.ttsVoicesGroupsDel(
    id: Int,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    val response = AssetsRepository.ttsVoicesGroupsDel(id)
    // The error path always hides the loading dialog; success hides it only for a non-null result.
    handleRequest(
        response,
        { ttsVoicesGroupsDelError(errorBlock, it) },
        { ttsVoicesGroupsDelSuccess(successCall, it) }
    )
}
