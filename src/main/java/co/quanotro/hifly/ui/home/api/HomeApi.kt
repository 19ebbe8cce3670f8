/*
 * Declares the Retrofit endpoint that fetches the home banners with a suspending GET, wrapped in
 * BaseResponse.
 */
package co.quanotro.hifly.ui.home.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.home.bean.Banner

import retrofit2.http.GET

internal interface HomeApi {
    @GET("api/app/v1/banners")
    suspend fun banners(): BaseResponse<Banner>
}
