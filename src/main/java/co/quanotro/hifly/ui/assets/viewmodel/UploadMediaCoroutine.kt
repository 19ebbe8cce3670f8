package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.App
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.bean.UpLoadParams
import upload.UploadRepository

/**
 * Loading is cleared on every handled outcome.
 */
internal suspend fun AssetsViewModel.uploadMediaCoroutine(
    extension: String,
    mediaType: Int,
    errorBlock: () -> Unit,
    successCall: (UpLoad) -> Unit
) {
    val params = UpLoadParams(extension, mediaType)
    val response = UploadRepository.uploadMedia(params)
    handleResponse(
        response,
        onError = { _ ->
            setLoading(false); errorBlock.invoke(); false
        },
        onSuccess = { r ->
            setLoading(false)
            val resp = r.result as UpLoad?
            if (resp != null) {
                // The result is published app-wide before successCall runs. A null result skips
                // both and calls neither callback.
                App.getAppViewModel().mutableUpload.value = resp
                successCall.invoke(resp)
            } else Unit
        }
    )
}
