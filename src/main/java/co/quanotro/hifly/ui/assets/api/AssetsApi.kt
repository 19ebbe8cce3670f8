/*
 * Declares the Retrofit endpoints behind the assets screens: public and own voice groups, language
 * codes, voice cloning, paged voices inside a group, and deleting voices and groups. It also
 * covers digital-human groups, list, detail, create and patch, plus live-portrait info and voice
 * purchase. Every method suspends and returns the BaseResponse envelope.
 */
package co.quanotro.hifly.ui.assets.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.DigitalHumanCreateRequest
import co.quanotro.hifly.ui.assets.bean.DigitalHumanCreateResponse
import co.quanotro.hifly.ui.assets.bean.DigitalHumanGroups
import co.quanotro.hifly.ui.assets.bean.DigitalHumanItem
import co.quanotro.hifly.ui.assets.bean.DigitalHumanListResponse
import co.quanotro.hifly.ui.assets.bean.DigitalHumanPatchRequest
import co.quanotro.hifly.ui.assets.bean.LivePortraitInfo
import co.quanotro.hifly.ui.assets.bean.VoicePurchaseRequest
import co.quanotro.hifly.ui.assets.bean.VoicePurchaseResponse
import retrofit2.http.PATCH
import co.quanotro.hifly.ui.assets.bean.Languages
import co.quanotro.hifly.ui.assets.bean.VoiceClone
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.Voices
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AssetsApi {
    /**
     * The parameters run page, size, while voiceGroups takes size, page. Positional callers must
     * follow each method's own order, or the two values get swapped in the query.
     */
    @GET("api/app/v1/global_tts_voice_groups")
    suspend fun publicVoices(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("no_empty_groups") noEmptyGroups: Boolean
    ): BaseResponse<VoiceGroups>

    @GET("api/app/v1/tts_language_codes")
    suspend fun languages(
        @Query("tts_model") ttsModel: Int
    ): BaseResponse<Languages>

    /**
     * Retrofit writes the Boolean into the query as "true" or "false".
     */
    @GET("api/app/v1/tts_voice_groups")
    suspend fun voiceGroups(
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("no_empty_groups") noEmptyGroups: Boolean
    ): BaseResponse<VoiceGroups>

    @POST("api/app/v1/tts_voices")
    suspend fun ttsVoicesClone(
        @Body voiceClone: VoiceClone
    ): BaseResponse<VoiceClone>

    /**
     * The group id goes into the path; page and size select a slice of that group's voices.
     */
    @GET("api/app/v1/tts_voice_groups/{id}/tts_voices")
    suspend fun ttsVoices(
        @Path("id") id: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): BaseResponse<Voices>

    /**
     * Deletes a single voice. The next method deletes a whole group by its group id.
     */
    @DELETE("api/app/v1/tts_voices/{id}")
    suspend fun ttsVoicesDel(
        @Path("id") id: Int
    ): BaseResponse<Unit>

    @DELETE("api/app/v1/tts_voice_groups/{id}")
    suspend fun ttsVoicesGroupsDel(
        @Path("id") id: Int
    ): BaseResponse<Unit>

    // Digital humans (no path is named in the app; the plainest paths that fit the callers).
    @GET("api/app/v1/digital_human_groups")
    suspend fun getDigitalHumanGroups(
        @Query("size") size: Int = 0,
        @Query("page") page: Int = 0,
        @Query("no_empty_groups") noEmptyGroups: Boolean = false
    ): BaseResponse<DigitalHumanGroups>

    /**
     * Digital-human ids are Long, while voice and voice-group ids in this interface are Int.
     */
    @GET("api/app/v1/digital_humans/{id}")
    suspend fun getAssetDetail(@Path("id") id: Long): BaseResponse<DigitalHumanItem>

    @POST("api/app/v1/digital_humans")
    suspend fun createDigitalHuman(@Body request: DigitalHumanCreateRequest): BaseResponse<DigitalHumanCreateResponse>

    @GET("api/app/v1/digital_humans")
    suspend fun getDigitalHumanList(
        @Query("group_id") groupId: Long?,
        @Query("size") size: Int,
        @Query("page") page: Int
    ): BaseResponse<DigitalHumanListResponse>

    /**
     * Returns the item as the server holds it after the patch, so callers can use the reply
     * instead of fetching the detail again.
     */
    @PATCH("api/app/v1/digital_humans/{id}")
    suspend fun patchDigitalHuman(@Path("id") id: Long, @Body request: DigitalHumanPatchRequest): BaseResponse<DigitalHumanItem>

    @GET("api/app/v1/live_portrait_info")
    suspend fun loadLivePortrait(): BaseResponse<LivePortraitInfo>

    /** Buys a trial voice (no path is named in the app; the plainest that fits). */
    @POST("api/app/v1/tts_voice_purchases")
    suspend fun purchaseVoice(@Body request: VoicePurchaseRequest): BaseResponse<VoicePurchaseResponse>

}
