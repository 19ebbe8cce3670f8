/*
 * Implements HomeApi by forwarding each call to a Retrofit service that RetrofitManager creates
 * lazily, on the first banners call.
 */
package co.quanotro.hifly.ui.home.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.ui.home.bean.Banner

internal object HomeRepository : HomeApi {
    private val service by lazy { RetrofitManager.getService(HomeApi::class.java) }

    override suspend fun banners(): BaseResponse<Banner> = service.banners()
}
