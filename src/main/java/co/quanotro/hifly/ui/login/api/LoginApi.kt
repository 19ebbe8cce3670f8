/*
 * Declares the user service's Retrofit endpoints for sending an SMS code, logging in, fetching
 * user info and deregistering.
 */
package co.quanotro.hifly.ui.login.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.data.userInfo
import co.quanotro.hifly.ui.login.bean.Login
import co.quanotro.hifly.ui.login.bean.SendSmsCode

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

interface LoginApi {
    /**
     * Paths are relative and resolve against the base URL the Retrofit instance was built with.
     */
    @POST("api/v1/meta/send_sms")
    suspend fun smsCode(@Body sendSmsCode: SendSmsCode) : BaseResponse<Unit>

    @POST("api/v1/meta/login")
    suspend fun login(@Body login: Login) : BaseResponse<Unit>

    @GET("api/v1/meta/users/info/get")
    suspend fun getUserInfo() : BaseResponse<userInfo>

    @DELETE("api/v1/meta/users/deregister")
    suspend fun deregister() : BaseResponse<Unit>
}
