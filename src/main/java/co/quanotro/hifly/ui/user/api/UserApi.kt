/*
 * Declares the user-area endpoints as suspend Retrofit calls: a paged list of membership packages,
 * the caller's credit info, and creating a membership order, each answered in a BaseResponse
 * wrapper.
 */
package co.quanotro.hifly.ui.user.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.Membership
import co.quanotro.hifly.ui.user.bean.MembershipOrders
import co.quanotro.hifly.ui.user.bean.MyCreditsInfo
import co.quanotro.hifly.ui.user.bean.Order

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
  /**
   * page and size go out as query parameters exactly as given, with no bounds check here.
   */
  @GET("api/app/v1/membership_packages")
  suspend fun membershipPackages(@Query("page") page: Int,@Query("size") size:Int): BaseResponse<Membership>

  @GET("api/app/v1/my_credits_info")
  suspend fun myCreditsInfo(): BaseResponse<MyCreditsInfo>

  /**
   * The order bean is sent as the request body.
   */
  @POST("api/app/v1/membership_orders")
  suspend fun membershipOrders(@Body membershipOrders: MembershipOrders): BaseResponse<Order>
}
