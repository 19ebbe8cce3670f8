package co.quanotro.hifly.ui.livev2.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.ui.livev2.bean.LiveV2AsrResult
import co.quanotro.hifly.ui.livev2.bean.LiveV2Config
import co.quanotro.hifly.ui.livev2.bean.LiveV2DecorationStyleList
import co.quanotro.hifly.ui.livev2.bean.LiveV2MaterialList
import co.quanotro.hifly.ui.livev2.bean.LiveV2MixRequest
import co.quanotro.hifly.ui.livev2.bean.LiveV2MixResult
import co.quanotro.hifly.ui.livev2.bean.LiveV2ParseRequest
import co.quanotro.hifly.ui.livev2.bean.LiveV2ParseTask
import co.quanotro.hifly.ui.livev2.bean.LiveV2SubmitRequest
import co.quanotro.hifly.ui.livev2.bean.LiveV2SubmitResult
import co.quanotro.hifly.ui.work.bean.GetVideos
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The live video wizard's calls. The config and the submit use the one-stop paths of the other
 * generators with the wizard's identifier ("video-v2"); the rest take the plainest paths that fit.
 */
interface LiveV2Api {
    @GET("api/app/v1/one_stop/video/config")
    suspend fun getLiveV2Config(@Query("identifier") identifier: String): BaseResponse<LiveV2Config>

    @GET("api/app/v1/decoration_styles")
    suspend fun getDecorationStyles(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): BaseResponse<LiveV2DecorationStyleList>

    /** Sound materials by purpose: 3 ambience, 1 background music. */
    @GET("api/app/v1/materials")
    suspend fun fetchMaterials(@Query("purpose") purpose: Int): BaseResponse<LiveV2MaterialList>

    @POST("api/app/v1/parse_audio")
    suspend fun parseAudio(@Body request: LiveV2ParseRequest): BaseResponse<LiveV2ParseTask>

    @GET("api/app/v1/parse_audio/{task_id}")
    suspend fun asrLatsResult(@Path("task_id") taskId: String): BaseResponse<LiveV2AsrResult>

    @POST("api/app/v1/mix_preview")
    suspend fun mixPreview(@Body request: LiveV2MixRequest): BaseResponse<LiveV2MixResult>

    @POST("api/app/v1/one_stop/video/videos")
    suspend fun submit(@Body request: LiveV2SubmitRequest): BaseResponse<LiveV2SubmitResult>

    /** The wizard's works (the works tab's one-stop list), polled for the submitted task's status. */
    @GET("api/app/v1/one_stop/videos")
    suspend fun getVideos(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("identifier") identifier: String,
        @Query("di") di: String? = null,
    ): BaseResponse<GetVideos>
}

object VideoApi {
    val api: LiveV2Api by lazy { RetrofitManager.getService(LiveV2Api::class.java) }
}
