/*
 * Routes OkHttp's BASIC log lines, request and response lines only, to Logger under the tag
 * "hifly:https".
 */
package co.quanotro.hifly.http

import com.orhanobut.logger.Logger
import okhttp3.logging.HttpLoggingInterceptor

val logInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger.t("hifly:https").d(message)
    }
}).setLevel(HttpLoggingInterceptor.Level.BASIC)
