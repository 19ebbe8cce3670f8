package co.quanotro.hifly.ui.assets.viewmodel

import assets.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.LivePortraitInfo

/**
 * Unlike the upload helpers, this never touches the loading flag.
 */
internal suspend fun AssetsViewModel.loadLivePortraitCoroutine(
    errorBlock: () -> Unit,
    successCall: (LivePortraitInfo) -> Unit
) {
    val response = AssetsRepository.loadLivePortrait()
    handleResponse(
        response,
        onError = { _ ->
            errorBlock.invoke(); false
        },
        onSuccess = { r ->
            val resp = r.result as LivePortraitInfo?
            if (resp != null) {
                // A null result updates nothing and calls neither callback.
                mutableDownload.value = resp
                successCall.invoke(resp)
            } else Unit
        }
    )
}
