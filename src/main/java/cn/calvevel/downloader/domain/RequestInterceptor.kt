/*
 * Two OkHttp interceptor behaviors chosen by mode. Mode 0 adds an Accept-Encoding: gzip header to
 * the outgoing request and passes it on through the chain. Any other mode performs the exchange
 * itself: it writes the headers, writes the body if the method allows one, reads response headers
 * past interim 1xx responses, attaches a streamed body, and checks 204/205 responses for a stray
 * Content-Length. A failure while sending may be held and rethrown after a read attempt, carrying
 * the read failure as suppressed.
 */
package cn.calvevel.downloader.domain

import Y6.o_2
import ga.K_2
import ga.M_2
import ga.b0_2
import ga.j0_2
import ga.k0_2

import java.io.IOException
import java.net.ProtocolException

/**
 * OkHttp 拦截器
 * 模式 0 为请求添加 gzip 的 Accept-Encoding 头，其他模式负责发送请求并读取响应
 */
class RequestInterceptor(val mode: Int) : M_2 {

    override fun intercept(chain: K_2): k0_2 {
        // Both branches require the chain to be ma.g_2; any other chain type throws
        // ClassCastException.
        if (mode == 0) {
            val realChain = chain as ma.g_2

            val request = realChain.e
            val builder = request.c()
            builder.a("Accept-Encoding", "gzip")

            val response = b0_2(builder)
            return realChain.b(response)
        } else {
            val realChain = chain as ma.g_2
            val exchange = realChain.d!!

            val realCall = exchange.c as la.s_2
            val codec = exchange.e as ma.d_2

            val request = realChain.e
            val requestBody = request.d

            // Captured before anything is written, so it marks when sending began; it is paired
            // with the time taken after headers are read.
            val sentRequestMillis = System.currentTimeMillis()

            var sendRequestException: IOException? = null
            var responseBuilder: j0_2? = null
            try {
                try {
                    codec.c(request)
                } catch (iOException: IOException) {
                    // Each codec failure is handed to exchange.i before it propagates; the same
                    // pattern repeats for every codec call below.
                    exchange.i(iOException)
                    throw iOException
                }
                if (ma.f_2.a(request.b) && requestBody != null) {
                    // With Expect: 100-continue, codec.f() runs and a response builder is
                    // requested at once; a non-null builder means the body is skipped.
                    if ("100-continue".equals(request.c.a("Expect"), ignoreCase = true)) {
                        try {
                            codec.f()
                        } catch (iOException: IOException) {
                            exchange.i(iOException)
                            throw iOException
                        }
                        responseBuilder = exchange.h(true)
                    }

                    if (responseBuilder == null) {
                        // A duplex body is written to a sink opened with true and left open; a
                        // regular body goes to a sink opened with false that is closed once
                        // written.
                        if (requestBody.isDuplex()) {
                            try {
                                codec.f()
                            } catch (iOException2: IOException) {
                                exchange.i(iOException2)
                                throw iOException2
                            }
                            requestBody.writeTo(o_2.K(exchange.c(request, true)))
                        } else {
                            val buffer = o_2.K(exchange.c(request, false))
                            requestBody.writeTo(buffer)
                            buffer.close()
                        }
                    } else {
                        realCall.g(exchange, true, false, null)
                        if (exchange.e().k == null) {
                            codec.g().f()
                        }
                    }
                } else {
                    realCall.g(exchange, true, false, null)
                }

                // Skipped for duplex bodies, which are still being written while the response is
                // read.
                if (requestBody == null || !requestBody.isDuplex()) {
                    try {
                        codec.a()
                    } catch (iOException3: IOException) {
                        exchange.i(iOException3)
                        throw iOException3
                    }
                }
            } catch (iOException4: IOException) {
                // Send failures are kept only when exchange.b is true and the error is not oa.a_2;
                // then the code still tries to read a response.
                if (iOException4 is oa.a_2) {
                    throw iOException4
                }
                if (!exchange.b) {
                    throw iOException4
                }
                sendRequestException = iOException4
            }

            try {
                if (responseBuilder == null) {
                    responseBuilder = exchange.h(false)!!
                }
                responseBuilder.a = request
                responseBuilder.e = exchange.e().f
                responseBuilder.k = sentRequestMillis
                responseBuilder.l = System.currentTimeMillis()

                var build = responseBuilder.a()
                var intValue = build.d
                // 跳过 100 及 102..199 的中间响应
                while (true) {
                    if (intValue != 100) {
                        if (intValue < 102 || intValue >= 200) {
                            break
                        }
                    }

                    val readResponseHeaders2 = exchange.h(false)!!

                    readResponseHeaders2.a = request
                    readResponseHeaders2.e = exchange.e().f
                    readResponseHeaders2.k = sentRequestMillis
                    readResponseHeaders2.l = System.currentTimeMillis()

                    build = readResponseHeaders2.a()
                    intValue = build.d
                }

                val body: ma.h_2
                try {
                    val contentType = k0_2.d(build, "Content-Type")
                    val contentLength = codec.i(build)
                    val rawSource = codec.h(build)
                    body = ma.h_2(
                        contentType,
                        contentLength,
                        o_2.L(
                            la.j(
                                exchange,
                                rawSource,
                                contentLength
                            )
                        )
                    )
                } catch (iOException: IOException) {
                    exchange.i(iOException)
                    throw iOException
                }

                val sb = build.f()
                sb.g = body
                sb.n = androidx.compose.ui.text.input.y(29)
                val responseBuild = sb.a()

                // Connection: close on either the request or the response leads to codec.g().f().
                val condition2 =
                    "close".equals(
                        responseBuild.a.c.a("Connection"),
                        ignoreCase = true
                    ) || "close".equals(
                        k0_2.d(responseBuild, "Connection"),
                        ignoreCase = true
                    )
                if (condition2) {
                    codec.g().f()
                }

                val statusCode = intValue
                // For 204 or 205, a body length of 0 or -1 passes, but a length like 12 throws
                // ProtocolException.
                if (statusCode != 204 && statusCode != 205) {
                    return responseBuild
                }

                if (responseBuild.g.contentLength() <= 0L) {
                    return responseBuild
                }

                throw ProtocolException(
                    "HTTP " + statusCode + " had non-zero Content-Length: " + responseBuild.g.contentLength()
                )
            } catch (iOException: IOException) {
                // A read failure after a held send failure is added as suppressed, and the send
                // failure is the one thrown.
                if (sendRequestException != null) {
                    sendRequestException.addSuppressed(iOException)
                    throw sendRequestException
                }
                throw iOException
            }
        }
    }
}
