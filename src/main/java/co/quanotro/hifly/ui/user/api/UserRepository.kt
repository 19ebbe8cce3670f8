/*
 * Implements UserApi by forwarding each call to one Retrofit service, so callers use this
 * singleton rather than building the service themselves.
 */
package co.quanotro.hifly.ui.user.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.ui.user.bean.Membership
import co.quanotro.hifly.ui.user.bean.MembershipOrders
import co.quanotro.hifly.ui.user.bean.MyCreditsInfo
import co.quanotro.hifly.ui.user.bean.Order

object UserRepository : UserApi {
  /**
   * Created on the first call and reused afterward; no base URL is passed, unlike the payment
   * repository.
   */
  private val service by lazy {
    RetrofitManager.getService(UserApi::class.java) as UserApi
  }

  /**
   * Responses and thrown errors pass through unchanged, with no caching or retry in this layer.
   */
  override suspend fun membershipPackages(page: Int, size: Int): BaseResponse<Membership> {
    return service.membershipPackages(page, size)
  }

  override suspend fun myCreditsInfo(): BaseResponse<MyCreditsInfo> {
    return service.myCreditsInfo()
  }

  override suspend fun membershipOrders(membershipOrders: MembershipOrders): BaseResponse<Order> {
    return service.membershipOrders(membershipOrders)
  }

}
