/*
 * Retrofit endpoints for the creation features. Each kind (video, image, singing, subtitle
 * removal, video clone) has a config GET that returns RecommendVideos and a POST that submits a
 * request with an empty BaseResponse<Unit> body. Listing and deleting run through two paths,
 * one_stop videos and creations. Every call is a suspend function. Query parameters left at null
 * are dropped from the URL by Retrofit.
 */
package co.quanotro.hifly.ui.work.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.work.bean.CreateImageVideo
import co.quanotro.hifly.ui.work.bean.CreateSinging
import co.quanotro.hifly.ui.work.bean.CreateSubtitleRemove
import co.quanotro.hifly.ui.work.bean.CreateVideo
import co.quanotro.hifly.ui.work.bean.CreateVideoClone
import co.quanotro.hifly.ui.work.bean.GetVideos
import co.quanotro.hifly.ui.work.bean.GuestCreateVideo
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WorkApi {
    /**
     * Unlike the image, subtitle-removal and clone config calls, this one takes only an id, with
     * no identifier.
     */
    @GET("api/app/v1/one_stop/video/config")
    suspend fun recommendVideos(@Query("id") id: Int): BaseResponse<RecommendVideos>

    @POST("api/app/v1/one_stop/video/videos")
    suspend fun createVideo(@Body createVideo: CreateVideo): BaseResponse<Unit>

    @POST("api/app/v1/one_stop/image/videos")
    suspend fun createImageVideo(@Body createVideo: CreateImageVideo): BaseResponse<Unit>

    /**
     * Removes an entry under the creations path, the same path that getVideosV2 lists.
     */
    @DELETE("api/app/v1/creations/{id}")
    suspend fun delVideoV2(@Path("id") id: Int): BaseResponse<Unit>

    @GET("api/app/v1/one_stop/image/config")
    suspend fun recommendImage(
        @Query("id") id: Int,
        @Query("identifier") identifier: String? = null
    ): BaseResponse<RecommendVideos>

    /**
     * This posts to the same path as createVideo but is wrapped in Response. A non-2xx status
     * therefore does not throw, and the caller must check the status and the headers itself.
     */
    @POST("api/app/v1/one_stop/video/videos")
    suspend fun createGuestVideo(
        @Body createVideo: GuestCreateVideo
    ): Response<BaseResponse<Unit>>

    /**
     * Paged list from the creations path, with optional di. Page and size are required.
     */
    @GET("api/app/v1/creations")
    suspend fun getVideosV2(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("di") di: String? = null
    ): BaseResponse<GetVideos>

    /**
     * Paged one_stop list that can be filtered by id or identifier. Any filter left null is
     * omitted.
     */
    @GET("api/app/v1/one_stop/videos")
    suspend fun getVideos(
        @Query("id") id: Int? = null,
        @Query("identifier") identifier: String? = null,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("di") di: String? = null
    ): BaseResponse<GetVideos>

    /**
     * Deletes by id under the one_stop path, the same path that getVideos lists.
     */
    @DELETE("api/app/v1/one_stop/videos/{id}")
    suspend fun delVideo(@Path("id") id: Int): BaseResponse<Unit>

    @GET("api/app/v1/one_stop/singing/config")
    suspend fun recommendSinging(@Query("id") id: Int): BaseResponse<RecommendVideos>

    @POST("api/app/v1/one_stop/singing/videos")
    suspend fun createSinging(@Body createSinging: CreateSinging): BaseResponse<Unit>

    @GET("api/app/v1/one_stop/subtitle_removal/config")
    suspend fun recommendSubtitleRemove(
        @Query("id") id: Int,
        @Query("identifier") identifier: String? = null
    ): BaseResponse<RecommendVideos>

    @POST("api/app/v1/one_stop/subtitle_removal/videos")
    suspend fun createSubtitleRemove(@Body createImageVideo: CreateSubtitleRemove): BaseResponse<Unit>

    @GET("api/app/v1/one_stop/video_clone/config")
    suspend fun recommendVideoClone(
        @Query("id") id: Int,
        @Query("identifier") identifier: String? = null
    ): BaseResponse<RecommendVideos>

    @POST("api/app/v1/one_stop/video_clone/videos")
    suspend fun createVideoClone(@Body createImageVideo: CreateVideoClone): BaseResponse<Unit>
}
