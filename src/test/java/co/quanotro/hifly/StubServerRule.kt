package co.quanotro.hifly

import com.tencent.mmkv.MMKV
import org.junit.rules.ExternalResource
import stubserver.StubServer

/**
 * Points the app's three service URLs (UrlManager's MMKV settings) at the stand-in server, which
 * runs once for the whole test run on a loopback port. Put it before the compose rule
 * (`@get:Rule(order = 0)`), so that the settings are there when MainActivity starts.
 */
class StubServerRule : ExternalResource() {
    override fun before() {
        MMKV.mmkvWithID("url").apply {
            encode("data_default_Url_and_port", server.baseUrl)
            encode("data_user_Url_and_port", server.baseUrl)
            encode("data_pay_Url_and_port", server.baseUrl)
        }
    }

    companion object {
        val server: StubServer by lazy { StubServer.start() }
    }
}
