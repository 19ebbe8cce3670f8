/*
 * Builds a CreateVideo request from the caller's values and sends it through the shared
 * WorkRepository instance. The reply goes to handleResponse together with an error handler and a
 * success handler. When traceTag is non-null, the request and the response are each turned into
 * JSON with Gson and logged under the SubmitApi tag. The traceTag appears in brackets so each
 * request line can be paired with its response line.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.CreateVideo
import com.google.gson.Gson
import timber.log.Timber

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
    errorCall: (BaseResponse<*>) -> Boolean,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    // No subtitle style is sent: isSubtitle carries no style. agreeToTruncate is sent as
    // agree_to_truncate.
    val createVideo = CreateVideo(
        id = id,
        identifier = identifier,
        decoration_style_id = decorationStyleId,
        subtitle = null,
        text = text,
        audio_oss_key = audioOssKey,
        agree_to_truncate = agreeToTruncate,
        voice_name = voiceName,
        digital_human_oss_key = ossKey
    )
    // A null traceTag skips both Gson serializations, so calls without tracing do no JSON work.
    if (traceTag != null) {
        Timber.tag("SubmitApi").d("createVideo request[$traceTag]=${Gson().toJson(createVideo)}")
    }
    val response = WorkRepository.INSTANCE.createVideo(createVideo)
    if (traceTag != null) {
        Timber.tag("SubmitApi").d("createVideo response[$traceTag]=${Gson().toJson(response)}")
    }
    // The Boolean that the error lambda returns is whatever errorCall decided in
    // CreateVideoErrorHandler.
    handleResponse(
        response,
        { CreateVideoErrorHandler(errorCall, errorBlock, it) },
        { CreateVideoSuccessHandler(successCall, it) }
    )
}
