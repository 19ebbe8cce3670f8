package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.ui.work.api.WorkRepository

suspend fun deleteVideoCoroutine(
    isOneStop: Boolean,
    id: Int,
    viewModel: WorkViewModel2,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    // One-stop items use the original delete endpoint; all others use V2.
    val response = if (isOneStop) {
        WorkRepository.delVideo(id)
    } else {
        WorkRepository.delVideoV2(id)
    }
    // Loading is cleared on both paths. successCall runs only when the success response carries a
    // non-null result.
    return viewModel.handleResponse(
        response = response,
        onError = { response ->
            viewModel.setLoading(false)
            errorBlock()
            false
        },
        onSuccess = { response ->
            viewModel.setLoading(false)
            if (response.result != null) {
                successCall()
            }
        }
    )
}
