/*
 * Builds a clone request from the given keys and clip bounds and sends it through the shared
 * repository. The outcome is routed back through the view model: errors go to its error handler,
 * and success dismisses loading before calling successCall.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.CreateVideoClone
import co.quanotro.hifly.ui.work.bean.VideoCloneClipping

suspend fun createVideoCloneCoroutine(
    id: Int, identifier: String, videoOssKey: String, targetImageOssKey: String,
    startMs: Int, endMs: Int,
    modelType: Int,
    audioOssKey: String,
    viewModel: WorkViewModel2,
    errorCall: (String) -> Unit,
    errorBlock: () -> Unit,
    successCall: () -> Unit
){
    // startMs and endMs travel together as one VideoCloneClipping inside the request.
    val clone = CreateVideoClone(
        id, identifier, videoOssKey, targetImageOssKey,
        VideoCloneClipping(startMs, endMs), modelType, audioOssKey
    )
    viewModel.handleResponse(
        WorkRepository.INSTANCE.createVideoClone(clone),
        { response ->
            viewModel.handleErrorResponse(response, errorCall, errorBlock)
            false
        },
        { _ ->
            viewModel.dismissLoadingAndCall(successCall)
        }
    )

}
