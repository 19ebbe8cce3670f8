package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.bean.UpLoadParams

internal suspend fun AssetsViewModel.uploadUrl(
    extension: String,
    mediaType: Int,
    errorBlock: () -> Unit,
    successCall: (UpLoad) -> Unit
) {
    val response = CommonRepository.uploadUrl(
        UpLoadParams(
            extension = extension,
            type = mediaType
        )
    )
    // The loading dialog is hidden on both paths, even when the success result is null.
    handleRequest(
        response,
        { uploadUrlError(errorBlock, it) },
        { uploadUrlSuccess(successCall, it) }
    )
}
