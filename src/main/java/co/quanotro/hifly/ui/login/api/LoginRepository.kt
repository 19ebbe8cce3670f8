/*
 * Exposes the login endpoints as a singleton that implements LoginApi by delegating each call to a
 * Retrofit proxy. The proxy is built on first use from the user service's URL.
 */
package co.quanotro.hifly.ui.login.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.data.userInfo
import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.http.UrlManager
import co.quanotro.hifly.ui.login.bean.Login
import co.quanotro.hifly.ui.login.bean.SendSmsCode

object LoginRepository: LoginApi {
    /**
     * Created on first use against the user service's URL; the cast assumes getService returns a
     * LoginApi.
     */
    private val service by lazy {
        RetrofitManager.getService(LoginApi::class.java, UrlManager.getUserUrl()) as LoginApi
    }

    /**
     * Each override forwards directly to the proxy without catching anything, so network and HTTP
     * errors reach the caller unchanged.
     */
    override suspend fun smsCode(sendSmsCode: SendSmsCode): BaseResponse<Unit> {
        return service.smsCode(sendSmsCode)
    }

    override suspend fun login(login: Login): BaseResponse<Unit> {
        return service.login(login)
    }

    override suspend fun getUserInfo(): BaseResponse<userInfo> {
        return service.getUserInfo()
    }

    override suspend fun deregister(): BaseResponse<Unit> {
        return service.deregister()
    }


}
