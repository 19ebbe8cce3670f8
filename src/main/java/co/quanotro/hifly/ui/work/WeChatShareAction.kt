/*
 * Shares the selected work as a web page link through the WeChat SDK, either to a chat
 * (shareTarget 0) or to the timeline (any other value). Both branches run the same checks in
 * order: a loaded video list, a non-null item at selectedIndex, an API instance from
 * App.appViewModel, and an installed WeChat app. The first check that fails ends the action, and
 * only the last two show a toast. After the message and request are built, the toast reports what
 * sendReq returned.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import co.quanotro.hifly.App
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.work.bean.GetVideos
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.blankj.utilcode.util.ToastUtils

/**
 * An instance is itself the click handler, since it implements () -> Unit, so shareTarget is fixed
 * when it is created.
 */
internal class WeChatShareAction(
    private val videosState: State<GetVideos?>,
    private val selectedIndex: MutableIntState,
    private val context: Context,
    private val shareTarget: Int
) : () -> Unit {
    override fun invoke() {
        when (shareTarget) {
            0 -> {
                videosState.value?.let {
                    val list = it.list
                    // A null entry ends the share with no message, and the lookup uses the index
                    // as it stands at click time.
                    val item = list[selectedIndex.value] ?: return@let
                    // The link carries only the item's share_code as its work_id parameter.
                    val url =
                        "https://m.share.example/pages/share/index/?work_id=" + item.share_code

                    // The API object may not be set yet, and in that case the user is told WeChat
                    // is not ready.
                    val wxApi =
                        App.appViewModel.wxApi.value
                            ?: run {
                                ToastUtils.showShort(
                                    context.getString(
                                        R.string.wechat_not_ready
                                    )
                                )
                                return@let
                            }

                    // This check runs before the message is built, so no thumbnail bitmap is
                    // decoded when the share cannot go out.
                    if (!wxApi.isWXAppInstalled()) {
                        ToastUtils.showShort(
                            context.getString(R.string.wechat_not_installed)
                        )
                        return@let
                    }

                    val webpage = WXWebpageObject().apply {
                        this.webpageUrl = url
                    }
                    val msg = WXMediaMessage(webpage).apply {
                        // The chat card shows a separate title and description.
                        title = "示例应用"
                        description = "口型更准，效果更真"
                        // The logo is decoded from resources on each share and set as the card
                        // thumbnail.
                        val logo = android.graphics.BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_logo_angel
                        )
                        setThumbImage(logo)
                    }
                    val req = SendMessageToWX.Req().apply {
                        // The timestamp suffix gives each request its own transaction string, and
                        // the prefix names the scene.
                        transaction = "webpage" + System.currentTimeMillis()
                        message = msg
                        // Targets a chat session.
                        scene = SendMessageToWX.Req.WXSceneSession
                    }
                    val result = wxApi.sendReq(req)
                    // The toast is chosen from the boolean that sendReq returns.
                    ToastUtils.showShort(
                        if (result) {
                            context.getString(
                                R.string.wechat_share_success
                            )
                        } else {
                            context.getString(
                                R.string.wechat_share_failed
                            )
                        }
                    )
                }
            }

            else -> {
                // This branch has the same checks and flow as the chat branch. Only the message
                // text, the transaction prefix and the scene differ.
                videosState.value?.let {
                    val list = it.list
                    val item = list[selectedIndex.value] ?: return@let
                    val url =
                        "https://m.share.example/pages/share/index/?work_id=" + item.share_code

                    val wxApi =
                        App.appViewModel.wxApi.value
                            ?: run {
                                ToastUtils.showShort(
                                    context.getString(
                                        R.string.wechat_not_ready
                                    )
                                )
                                return@let
                            }

                    if (!wxApi.isWXAppInstalled()) {
                        ToastUtils.showShort(
                            context.getString(
                                R.string.wechat_not_installed
                            )
                        )
                        return@let
                    }

                    val webpage = WXWebpageObject().apply {
                        this.webpageUrl = url
                    }
                    val msg = WXMediaMessage(webpage).apply {
                        // The timeline post has one combined title and no description.
                        title = "示例应用-口型更准，效果更真"
                        val logo = android.graphics.BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_logo_angel
                        )
                        setThumbImage(logo)
                    }
                    val req = SendMessageToWX.Req().apply {
                        transaction = "timeline" + System.currentTimeMillis()
                        message = msg
                        // Posts to the WeChat timeline.
                        scene = SendMessageToWX.Req.WXSceneTimeline
                    }
                    val result = wxApi.sendReq(req)
                    ToastUtils.showShort(
                        if (result) {
                            context.getString(
                                R.string.wechat_share_success
                            )
                        } else {
                            context.getString(
                                R.string.wechat_share_failed
                            )
                        }
                    )

                }

            }

        }
    }
}
