/*
 * Declares Retrofit endpoints shared across features: requesting an upload URL, putting a file
 * there, paging TTS voices, fetching a voice preview file and posting event logs. Every call
 * suspends, and all but uploadFile return the BaseResponse envelope.
 */
package co.quanotro.hifly.ui.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.Report
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.bean.UpLoadParams
import co.quanotro.hifly.ui.bean.VoicesPreview
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CommonApi {
    @POST("api/app/v1/upload_url")
    suspend fun uploadUrl(@Body upLoadParams: UpLoadParams): BaseResponse<UpLoad>

    @PUT
    suspend fun uploadFile(
        @Url url: String,
        @Body file: RequestBody
    ): Response<Unit>

    @GET("api/app/v1/tts_voices")
    suspend fun ttsVoices(
        @Query("size") size: Int,
        @Query("page") page: Int
    ): BaseResponse<Voices>

    @POST("api/app/v1/tts_voices/{id}/preview_file")
    suspend fun voicesPreviewFile(
        @Path("id") id: Int,
        @Body voicesPreview: VoicesPreview
    ): BaseResponse<VoicesPreview>

    @POST("api/app/v1/event_logs")
    suspend fun report(@Body report: Report): BaseResponse<Unit>


}
