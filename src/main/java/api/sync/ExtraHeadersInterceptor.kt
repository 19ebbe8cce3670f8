package api.sync

import config.HttpConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds the configured extra headers ([HttpConfig.requestHeaders]) to outgoing
 * requests. Headers are only added when the request host matches the host of
 * [HttpConfig.host], so they are never sent to any other host.
 *
 * **Skipped headers.** The headers in [skippedHeaders] (`Content-Type`, `User-Agent`,
 * `Accept-Encoding`, `Content-Encoding`) are never added, even if they are configured.
 * Matching against the skip list is case-insensitive, but the *names* are written verbatim
 * from the configured map. Headers already present on the request are not overwritten.
 */
internal class ExtraHeadersInterceptor(private val config: HttpConfig) : Interceptor {
    /**
     * If config.host cannot be parsed, host stays null, and since a request URL always has a host,
     * no request then gets extra headers.
     */
    private val host: String? = try {
        config.host.toHttpUrl().host
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * A copy taken once, so later changes to config.requestHeaders are not seen.
     */
    private val extraHeaders = config.requestHeaders.toMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (extraHeaders.isEmpty() || request.url.host != host)
            return chain.proceed(request)

        val builder = request.newBuilder()
        for ((name, value) in extraHeaders) {
            val nameLower = name.lowercase()
            if (nameLower in skippedHeaders) continue
            // OkHttp matches header names case-insensitively, so a header already on the request
            // under any casing is kept.
            if (request.headers[name] != null) continue

            try {
                builder.header(name, value)
            } catch (e: IllegalArgumentException) {
                config.logger.log("Dropping invalid request header '$name': ${e.message}")
            }
        }
        return chain.proceed(builder.build())
    }

    companion object {
        private val skippedHeaders = setOf(
            "content-type",
            "user-agent",
            "accept-encoding",
            "content-encoding",
        )
    }
}
