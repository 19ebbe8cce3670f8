/*
 * Builds Retrofit services on the Gson converter. Each service gets its own OkHttp client, which
 * adds the auth header first and then logs, with a 30-second connect timeout.
 */
package co.quanotro.hifly.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitManager {
    private const val TIME_OUT_SECONDS = 30

    /**
     * Read once, when the object is first used. A later saveDefaultUrl does not change it; pass
     * baseUrl to reach another host.
     */
    private val BASE_URL: String = UrlManager.getDefaultUrl()

    /**
     * Only the connect timeout is set here. Interceptors run in the order added, so the logger
     * sees the request after the header is added.
     */
    private fun getClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(ResInterceptor())
            .addInterceptor(logInterceptor)
            .connectTimeout(TIME_OUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .build()
    }

    // 创建 Retrofit 实例
    // 创建 Retrofit.Builder 时设置 baseUrl
    fun <T> getService(serviceClass: Class<T>,baseUrl:String? = null): T {
        val retrofit = Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl?: BASE_URL)
            .build()
        return retrofit.create(serviceClass)
    }


}
