/*
 * A singleton that forwards each call unchanged to the CreditsApi service, with the same parameter
 * order and return type. It adds no caching, retry or error handling, so any exception from a call
 * reaches the caller, for example the view model's coroutine. The service is created on first use,
 * so the first call also builds it.
 */
package co.quanotro.hifly.ui.user.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.http.RetrofitManager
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

/** Passes each call to the Retrofit service on the default base URL, as UserRepository does. */
object CreditsRepository {
    private val service by lazy {
        // The lazy delegate, synchronized by default, runs getService once on the first call and
        // keeps the result for later calls. The cast assumes getService returns a CreditsApi.
        RetrofitManager.getService(CreditsApi::class.java) as CreditsApi
    }

    suspend fun getMembership(page: Int, size: Int): BaseResponse<Membership> = service.getMembership(page, size)

    suspend fun getMyCredits(): BaseResponse<MyCreditsInfo> = service.getMyCredits()

    suspend fun createMembershipOrder(membershipOrders: MembershipOrders): BaseResponse<Order> =
        service.createMembershipOrder(membershipOrders)

    /**
     * Passes size, page, direction in the interface's order.
     */
    suspend fun getCreditsLogs(size: Int, page: Int, direction: Int): BaseResponse<CreditsLogs> =
        service.getCreditsLogs(size, page, direction)

    suspend fun getAiWatermarkSwitch(): BaseResponse<AiWatermarkSwitch> = service.getAiWatermarkSwitch()

    suspend fun updateWatermarkSwitch(update: AiWatermarkSwitchUpdate): BaseResponse<AiWatermarkSwitch> =
        service.updateWatermarkSwitch(update)

    suspend fun getPermanentCreditsPackages(): BaseResponse<PermanentCreditsPackages> =
        service.getPermanentCreditsPackages()

    /**
     * The order body is passed as given. The reply's result is what the recharge page later reads
     * as the order.
     */
    suspend fun createCreditsOrder(order: PermanentCreditsOrder): BaseResponse<PermanentCreditsOrderResult> =
        service.createCreditsOrder(order)
}
