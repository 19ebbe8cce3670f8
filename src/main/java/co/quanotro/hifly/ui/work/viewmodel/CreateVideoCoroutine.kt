package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.CreateVideo
import com.google.gson.Gson

internal suspend fun WorkViewModel2.CreateVideoCoroutine(
    isSubtitle: Boolean,
    ossKey: String,
    id: Int,
    identifier: String,
    decorationStyleId: String,
    text: String,
    audioOssKey: String,
    agreeToTruncate: Boolean,
    voiceName: String,
    traceTag: String?,
    errorCall: (BaseResponse) -> Boolean,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    // subtitle is Unit when isSubtitle is true and null otherwise. agreeToTruncate is sent as
    // truncateCompletedResources.
    val createVideo = CreateVideo(
        id = id,
        identifier = identifier,
        decorationStyleId = decorationStyleId,
        subtitle = if (isSubtitle) Unit else null,
        text = text,
        audioOssKey = audioOssKey,
        truncateCompletedResources = agreeToTruncate,
        voiceName = voiceName,
        ossKey = ossKey
    )
    // The request and the response are turned into JSON and logged only when traceTag is non-null.
    // The same tag marks both lines so they can be paired.
    if (traceTag != null) {
        r8.a_2.c("SubmitApi").B("createVideo request[$traceTag]=${Gson().toJson(createVideo)}", null)
    }
    val response = WorkRepository.createVideo(createVideo)
    if (traceTag != null) {
        r8.a_2.c("SubmitApi").B("createVideo response[$traceTag]=${Gson().toJson(response)}", null)
    }
    handleResponse(
        response,
        { CreateVideoErrorHandler(errorCall, errorBlock, it) },
        { CreateVideoSuccessHandler(successCall, it) }
    )
}
