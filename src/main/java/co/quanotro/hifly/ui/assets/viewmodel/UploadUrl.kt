/*
 * Requests an upload URL for a file of the given extension and media type, then routes the
 * response through handleResponse to uploadUrlError or uploadUrlSuccess, which wrap the caller's
 * callbacks.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.bean.UpLoadParams

internal fun AssetsViewModel.uploadUrl(
    extension: String,
    mediaType: Int,
    errorBlock: () -> Unit = {},
    successCall: (UpLoad) -> Unit
) = launchTask({
    val response = CommonRepository.uploadUrl(
        UpLoadParams(
            extension = extension,
            media_type = mediaType
        )
    )
    handleResponse(
        response,
        { uploadUrlError(errorBlock, it) },
        { uploadUrlSuccess(successCall, it) }
    )
})
