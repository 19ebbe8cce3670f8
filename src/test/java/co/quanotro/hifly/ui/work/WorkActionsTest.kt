/*
 * Checks the three actions of a work's action sheet against StubServerRule, with an account
 * holding the works 海边的日落 and 城市夜景. Each test goes through openSheet, which opens the works tab,
 * waits for the title and then for the sheet's Download entry before acting. Delete is checked
 * both on screen and through the fixture's titles call to the server. Download is checked through
 * the saved file's size and the downloader's Room record. Share swaps App.appViewModel.wxApi for a
 * dynamic proxy of IWXAPI that records each sendReq, so no WeChat app has to be installed.
 */
package co.quanotro.hifly.ui.work

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import co.quanotro.hifly.App
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.shown
import co.quanotro.hifly.waitFor
import cn.calvevel.downloader.di.DownloadModule
import cn.calvevel.downloader.entity.DownloadStatus
import kotlinx.coroutines.runBlocking
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy

/** What the action sheet of a work does: delete, download to the album, share to WeChat. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class WorkActionsTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    /**
     * The works are created in this order, so 城市夜景 is the newest and the server lists it first.
     */
    @get:Rule(order = 1)
    val account = LoggedInWithWorks("海边的日落", "城市夜景")

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitUntil(what: String, condition: () -> Boolean) = compose.waitFor(what, condition)

    private fun shown(text: String) = compose.shown(text)

    /** Opens the works tab (tab all works when allWorks) and the action sheet of the work titled title. */
    private fun openSheet(title: String, allWorks: Boolean = false) {
        compose.onNodeWithText("作品管理").performClick()
        if (allWorks) compose.onNodeWithText("All works").performClick()
        waitUntil(title) { shown(title) }
        // Of the title node's children exactly one must be clickable (filterToOne fails
        // otherwise), and that child opens the sheet.
        compose.onNodeWithText(title).onChildren().filterToOne(hasClickAction()).performClick()
        // The Download entry marks the sheet as open; the tests below click entries in it.
        waitUntil("the action sheet") { shown("Download") }
    }

    @Test
    fun deleteRemovesTheWork() {
        openSheet("城市夜景")
        compose.onNodeWithText("Delete").performClick()
        waitUntil("the work to go") { !shown("城市夜景") }
        assertTrue(shown("海边的日落"))
        // The server's list, not just the screen, must have lost the deleted work: of the two
        // titles only 海边的日落 remains.
        assertEquals(listOf("海边的日落"), account.titles("api/app/v1/one_stop/videos"))
    }

    @Test
    fun downloadSavesTheVideoToTheAlbum() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted up front so that no runtime permission request interrupts the save to the album.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        openSheet("城市夜景")
        compose.onNodeWithText("Download").performClick()
        waitUntil("the save to the album") { ShadowToast.showedToast("已下载到相册") }
        // The file lands in the app's external files directory, or filesDir when that is null,
        // named after the title plus .mp4.
        val file = File(app.getExternalFilesDir(null) ?: app.filesDir, "城市夜景.mp4")
        // 64 bytes is the size of the ByteArray(64) the fixture puts to the upload address in
        // createWork.
        assertEquals(64L, file.length())
        // the downloader's record of it, in its Room store
        val record = runBlocking { DownloadModule.provideDatabase()!!.taskDao().getTaskByFilePath(file.absolutePath) }
        assertEquals(DownloadStatus.COMPLETED, record!!.status)
        assertEquals(64L, record.downloadedBytes)
    }

    @Test
    fun shareSendsTheWorkPageToWeChat() {
        val sent = mutableListOf<BaseReq>()
        compose.runOnUiThread {
            // Set on the UI thread: isWXAppInstalled answers true so the share goes ahead, sendReq
            // stores its request in sent (the add's true is the call's result), and every other
            // method returns null.
            App.appViewModel.wxApi.value = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
                when (method.name) {
                    "isWXAppInstalled" -> true
                    "sendReq" -> sent.add(args[0] as BaseReq)
                    else -> null
                }
            } as IWXAPI
        }
        // allWorks opens the sheet from the All works tab instead of the default one.
        openSheet("城市夜景", allWorks = true)
        compose.onNodeWithText("Share").performClick()
        waitUntil("the share sheet") { shown("Share to WeChat") }
        compose.onNodeWithText("Share to WeChat").performClick()
        waitUntil("the request to WeChat") { sent.isNotEmpty() }
        // single fails unless exactly one request was sent; the cast fails if it is not a message
        // request.
        val req = sent.single() as SendMessageToWX.Req
        // WXSceneSession is the SDK's scene for sending to a chat.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        // The link must carry a work_id parameter whose value begins with S.
        assertTrue((req.message.mediaObject as WXWebpageObject).webpageUrl.contains("work_id=S"))
    }
}
