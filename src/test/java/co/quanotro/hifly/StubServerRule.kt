package co.quanotro.hifly

import android.os.Looper
import co.quanotro.hifly.utils.AudioController
import co.quanotro.hifly.utils.AudioPlayerUtil
import co.quanotro.hifly.utils.SensitiveWordChecker
import co.quanotro.hifly.utils.ToastThrottle
import com.tencent.mmkv.MMKV
import github.leavesczy.matisse.MatissePickerStandIn
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Points the app's three service URLs (UrlManager's MMKV settings) at the stand-in server, which
 * runs once for the whole test run on a loopback port. Put it before the compose rule
 * (`@get:Rule(order = 0)`), so that the settings are there when MainActivity starts. After the
 * test it puts back what the app and the stand-ins keep for the whole run (toasts shown, the
 * picker's queue, the audio players' state), so that no test sees another's.
 */
class StubServerRule : ExternalResource() {
    override fun before() {
        requestsBefore = server.requests().size
        eventsBefore = server.events().size
        MMKV.mmkvWithID("url").apply {
            encode("data_default_Url_and_port", server.baseUrl)
            encode("data_user_Url_and_port", server.baseUrl)
            encode("data_pay_Url_and_port", server.baseUrl)
        }
    }

    override fun after() {
        MatissePickerStandIn.clear()
        ToastThrottle.lastShownTimes.clear()
        SensitiveWordChecker.sensitiveWords = emptyList()
        AudioPlayerUtil.resolveResetPlay()
        AudioPlayerUtil.sendIsPlay(false)
        AudioController.stopPlayback()
        AudioController.setUrl("")
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        val server: StubServer by lazy { StubServer.start() }

        private var requestsBefore = 0
        private var eventsBefore = 0

        /** The requests the server has answered during this test, as "METHOD path", oldest first. */
        fun requests(): List<String> = server.requests().drop(requestsBefore)

        /** The event logs the app has posted during this test, oldest first. */
        fun events(): List<Map<String, Any?>> = server.events().drop(eventsBefore)
    }
}
