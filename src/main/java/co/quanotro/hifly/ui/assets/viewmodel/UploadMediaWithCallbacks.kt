package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.App
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.bean.UpLoadParams
import upload.UploadRepository

/**
 * Same steps as uploadMediaCoroutine; loading is cleared on error and success.
 */
internal suspend fun AssetsViewModel.uploadMediaWithCallbacks(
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
                // Stored before successCall runs; a null result calls neither callback.
                App.getAppViewModel().mutableUpload.value = resp
                successCall.invoke(resp)
            } else Unit
        }
    )
}
