/*
 * Runs one action on its argument p0, chosen by kind and using the stored value string. Kinds 0 to
 * 2 run SQL on download_chunks. Kinds 3 and 12 work on text, and kind 6 edits a layer. Kinds 4, 5
 * and 11 act on UI or navigation state. Kinds 7 to 10, 13 and the fallback create or drive a
 * VideoView. Each branch casts p0 to the type it needs, so a caller must pair each kind with the
 * matching argument.
 */
package app.download

import app.callbacks.ComposeSlotHelper
import android.content.Context
import android.view.View
import android.widget.VideoView
import androidx.compose.ui.semantics.V_2
import androidx.compose.ui.semantics.o_2
import app.textsearch.StringUtils2
import co.quanotro.hifly.ui.agent.AgentLambdaDispatcher
import co.quanotro.hifly.ui.agent.LayerWebView
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectText
import co.quanotro.hifly.ui.assets.VideoStartListener
import co.quanotro.hifly.view.PlaybackCompletionListener
import navigation.ScrollRequest
import functions.OneArgAction
import sqlite.SqliteConnection

class DownloadActionFunction(
    val value: String,
    val kind: Int,
) : OneArgAction {
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            // SUM over the task's chunks yields one row, and its value is NULL when no chunk
            // matches. That NULL is returned as null rather than 0.
            0 -> {
                val connection = p0 as SqliteConnection
                val sql = "SELECT SUM(downloadedBytes) FROM download_chunks WHERE taskId = ?"
                val _stmtcnt = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    _stmtcnt.bindText(_argIndex, value)
                    val _result: Long?
                    if (_stmtcnt.step()) {
                        val _tmp: Long?
                        if (_stmtcnt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmtcnt.getLong(0)
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmtcnt.close()
                }
            }
            // Deletes every chunk of the task whose id is value.
            1 -> {
                val connection = p0 as SqliteConnection
                val _stmtcnt = connection.prepare("DELETE FROM download_chunks WHERE taskId = ?")
                try {
                    var _argIndex = 1
                    _stmtcnt.bindText(_argIndex, value)
                    _stmtcnt.step()
                } finally {
                    _stmtcnt.close()
                }
                Unit
            }
            // Clears the retry state of one chunk by id, undoing the increments made by
            // ChunkRetryUpdateFunction kind 0.
            2 -> {
                val connection = p0 as SqliteConnection
                val _stmtcnt = connection.prepare("UPDATE download_chunks SET retryCount = 0, lastRetryTime = 0 WHERE id = ?")
                try {
                    var _argIndex = 1
                    _stmtcnt.bindText(_argIndex, value)
                    _stmtcnt.step()
                } finally {
                    _stmtcnt.close()
                }
                Unit
            }
            // For blank text, the longer of the two strings is returned. Text of 2 spaces with
            // value "abc" gives "abc", and a tie keeps text. Otherwise value and text are passed
            // to concat with value first.
            3 -> {
                val text = p0 as String
                val isBlank = StringUtils2.isBlank(text)
                val result =
                    if (isBlank) {
                        if (text.length < value.length) value else text
                    } else {
                        ComposeSlotHelper.concat(value, text)
                    }
                result
            }
            4 -> {
                val modifier = p0 as o_2
                V_2.b(modifier, value)
                V_2.e(modifier, 5)
                Unit
            }
            5 -> {
                val webView = p0 as android.webkit.WebView
                val layoutParams = webView.layoutParams
                // The view is forced to MATCH_PARENT in both dimensions, but new params are set
                // only when they are missing or differ, which avoids needless layout passes.
                if (layoutParams == null || layoutParams.width != android.view.ViewGroup.LayoutParams.MATCH_PARENT || layoutParams.height != android.view.ViewGroup.LayoutParams.MATCH_PARENT) {
                    webView.layoutParams =
                        android.view.ViewGroup.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                }
                webView.onResume()
                webView.resumeTimers()
                val waitingUrl = webView.url
                // The fixed page is loaded when the view has no URL or a blank one, or when it
                // shows a different URL. It is not reloaded if it is already there.
                if (waitingUrl == null || StringUtils2.isBlank(waitingUrl)) {
                    webView.loadUrl("https://app.example/mobile/textstyles")
                } else if (webView.url != "https://app.example/mobile/textstyles") {
                    webView.loadUrl("https://app.example/mobile/textstyles")
                }

                val state = LayerWebView.getWebViewState(webView)
                // The stored payload is compared with value, so unchanged layers are not pushed to
                // the page again.
                val unchanged = state.payload == value
                if (!unchanged) {
                    state.payload = value
                }

                // The page is touched only once loading is complete and it is on the fixed URL. If
                // the state is ready, the view is made visible and the layers are sent through the
                // page function only when the payload changed. Otherwise prepareWebView receives
                // value.
                if (webView.progress == 100 && webView.url == "https://app.example/mobile/textstyles") {
                    if (state.isReady) {
                        if (webView.visibility != View.VISIBLE || webView.alpha < 1.0f) {
                            webView.visibility = View.VISIBLE
                            webView.alpha = 1.0f
                        }
                        if (!unchanged) {
                            webView.evaluateJavascript(
                                "window.__HIFLY_SET_LAYERS__ && window.__HIFLY_SET_LAYERS__($value)",
                                null,
                            )
                        }
                    } else {
                        LayerWebView.prepareWebView(webView, value)
                    }
                }
                Unit
            }
            6 -> {
                val layer = p0 as ProjectLayer
                // A layer with no text gets a default ProjectText before its text is replaced. The
                // result is a copy, and the original layer is left unchanged.
                layer.copy(text = (layer.text ?: ProjectText()).copy(text = value))
            }
            7 -> {
                // Builds a new VideoView for the path with a VideoStartListener of argument 0, and
                // returns the view.
                VideoView((p0 as Context))
                    .apply {
                        setVideoPath(value)
                        setOnPreparedListener(VideoStartListener(this, 0))
                    }
            }
            // Points an existing VideoView at value and starts playback at once.
            8 -> {
                val videoView = p0 as VideoView
                videoView.setVideoPath(value)
                videoView.start()
                Unit
            }
            // Builds a new VideoView with only the path set and no listeners.
            9 -> {
                VideoView((p0 as Context))
                    .apply {
                        setVideoPath(value)
                    }
            }
            // Sets the path without starting playback.
            10 -> {
                val videoView = p0 as VideoView
                videoView.setVideoPath(value)
                Unit
            }
            11 -> {
                val state = p0 as ScrollRequest
                // Pops the back stack up to the value route, with AgentLambdaDispatcher(15) as the
                // option block, and marks the navigation as single-top.
                value?.let { state.popUpTo(it, AgentLambdaDispatcher(15)) }
                state.launchSingleTop = true
                Unit
            }
            12 -> {
                // Calls contains with value first, p0 second and true as the third argument.
                StringUtils2.contains(value, (p0 as String), true)
            }
            // Like kind 7, but uses a VideoStartListener of argument 1 and also adds a
            // PlaybackCompletionListener.
            13 -> {
                VideoView((p0 as Context))
                    .apply {
                        setVideoPath(value)
                        setOnPreparedListener(VideoStartListener(this, 1))
                        setOnCompletionListener(PlaybackCompletionListener())
                    }
            }
            else -> {
                val videoView = p0 as VideoView
                videoView.setVideoPath(value)
                videoView.start()
                Unit
            }
        }
}
