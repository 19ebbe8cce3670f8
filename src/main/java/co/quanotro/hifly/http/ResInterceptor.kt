/*
 * Adds a Bearer Authorization header to every request. The token is read on each call, so a login
 * or logout applies to the next request without rebuilding the client.
 */
package co.quanotro.hifly.http

import co.quanotro.hifly.base.local.UserManager
import okhttp3.Interceptor
import okhttp3.Response

class ResInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("Authorization", "Bearer ${UserManager.getToken()}")
        return chain.proceed(builder.build())
    }

}
