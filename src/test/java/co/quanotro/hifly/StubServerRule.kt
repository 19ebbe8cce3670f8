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

    /**
     * The app's objects keep their MMKV stores between the tests of one run, and the next test's
     * App reads them before any rule runs: clearing them here lets every test begin as a first
     * start, with nothing stored.
     */
    override fun after() {
        @Suppress("UNCHECKED_CAST")
        val stores = MMKV::class.java.getDeclaredField("instances").apply { isAccessible = true }.get(null) as Map<String, MMKV>
        synchronized(MMKV::class.java) { stores.values.toList() }.forEach { it.clearAll() }
    }

    companion object {
        val server: StubServer by lazy { StubServer.start() }
    }
}
