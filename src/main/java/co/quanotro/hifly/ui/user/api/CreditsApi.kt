/*
 * Retrofit declares these suspend calls, with paths relative to the service's base URL, and each
 * answer is wrapped in BaseResponse. Reads use GET with query parameters, order creation uses POST
 * with a JSON body, and the watermark switch uses GET and PUT on one path. CreditsRepository is
 * the only caller shown.
 */
package co.quanotro.hifly.ui.user.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.AiWatermarkSwitch
import co.quanotro.hifly.ui.user.bean.AiWatermarkSwitchUpdate
import co.quanotro.hifly.ui.user.bean.CreditsLogs
import co.quanotro.hifly.ui.user.bean.Membership
import co.quanotro.hifly.ui.user.bean.MembershipOrders
import co.quanotro.hifly.ui.user.bean.MyCreditsInfo
import co.quanotro.hifly.ui.user.bean.Order
import co.quanotro.hifly.ui.user.bean.PermanentCreditsOrder
import co.quanotro.hifly.ui.user.bean.PermanentCreditsOrderResult
import co.quanotro.hifly.ui.user.bean.PermanentCreditsPackages
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/** Membership, credits, orders and the AI watermark switch on the default service. */
interface CreditsApi {
    /**
     * Paged by page and size query parameters, in that order.
     */
    @GET("api/app/v1/membership_packages")
    suspend fun getMembership(@Query("page") page: Int, @Query("size") size: Int): BaseResponse<Membership>

    @GET("api/app/v1/my_credits_info")
    suspend fun getMyCredits(): BaseResponse<MyCreditsInfo>

    @POST("api/app/v1/membership_orders")
    suspend fun createMembershipOrder(@Body membershipOrders: MembershipOrders): BaseResponse<Order>

    /**
     * The parameters come as size, page, direction, unlike getMembership's page, size. A
     * positional call must follow this order.
     */
    @GET("api/app/v1/credits_logs")
    suspend fun getCreditsLogs(
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("direction") direction: Int,
    ): BaseResponse<CreditsLogs>

    @GET("api/app/v1/ai_watermark_switch")
    suspend fun getAiWatermarkSwitch(): BaseResponse<AiWatermarkSwitch>

    /**
     * The PUT returns the same AiWatermarkSwitch type as the GET, so a caller can take the
     * switch's new state from the reply.
     */
    @PUT("api/app/v1/ai_watermark_switch")
    suspend fun updateWatermarkSwitch(@Body update: AiWatermarkSwitchUpdate): BaseResponse<AiWatermarkSwitch>

    /**
     * Takes no paging parameters.
     */
    @GET("api/app/v1/permanent_credits_packages")
    suspend fun getPermanentCreditsPackages(): BaseResponse<PermanentCreditsPackages>

    @POST("api/app/v1/permanent_credits_orders")
    suspend fun createCreditsOrder(@Body order: PermanentCreditsOrder): BaseResponse<PermanentCreditsOrderResult>
}
