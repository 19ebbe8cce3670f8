package co.quanotro.hifly.ui.agent

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import org.json.JSONArray
import org.json.JSONObject
import co.quanotro.hifly.base.local.UserManager as FeatureFlags
import co.quanotro.hifly.http.UrlManager
import androidx.compose.runtime.mutableStateOf

@Composable
fun renderLayers(
    modifier: Modifier,
    layersProp: ArrayList<ProjectLayer>,
    stageWidth: Int,
    stageHeight: Int,
) {
    // An empty list returns before any WebView is created, so no page load or token write happens.
    if (layersProp.isEmpty()) return

    // The payload is rebuilt only when the layer list or stage size changes. Layers without an id
    // are dropped.
    val json = remember(layersProp, stageWidth, stageHeight) {
        val arr = JSONArray()
        for (layer in layersProp) {
            val id = layer.id ?: continue
            val styleName = layer.getStyleName() ?: ""
            // font_size wins over extra_style.fontSize. If both are null, the fontSize key is left
            // out rather than sent as null.
            val fontSize = layer.text?.style?.font_size ?: layer.text?.style?.extra_style?.fontSize
            val text = layer.text?.text ?: ""
            val inputProps = JSONObject()
                .put("text", text)
                .put("styleName", styleName)
            if (fontSize != null) inputProps.put("fontSize", fontSize)

            val obj = JSONObject()
                .put("id", id)
                .put("pos_x", layer.pos_x ?: 0)
                .put("pos_y", layer.pos_y ?: 0)
                .put("width", layer.width ?: 0)
                .put("height", layer.height ?: 0)
                .put("inputProps", inputProps)

            arr.put(obj)
        }
        val stage = JSONObject()
            .put("width", stageWidth)
            .put("height", stageHeight)
            .put("background", "transparent")
            .put("fit", true)
        JSONObject().put("stage", stage).put("players", arr).toString()
    }

    // Lets the view factory read the newest payload
    val latestJson = rememberUpdatedState(json)

    // The token is read on each composition, but only the factory uses it, so it is written once
    // per WebView.
    val token = FeatureFlags.authToken()

    // The text-style page is served beside the app's default service.
    val layersUrl = UrlManager.getDefaultUrl() + "mobile/textstyles"
    // What the page client pushes once a page has loaded: the newest payload.
    val contentState = remember { mutableStateOf(json) }
    contentState.value = json

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                webViewClient = WebPageClient(token, contentState)
                syncTokenToLocalStorage(this, token)
                prepareWebView(this, latestJson.value)
            }
        },
        modifier = modifier,
        update = { wv ->
            if (wv.url == null) wv.loadUrl(layersUrl)
            prepareWebView(wv, json)
        }
    )
}

fun syncTokenToLocalStorage(webView: WebView, token: String) {
    // JSONObject.quote escapes the token into a JavaScript string literal, so quotes in the token
    // cannot break the script.
    val js = """
        try {
            window.localStorage.setItem('token', ${JSONObject.quote(token)});
        } catch (error) {
            console.warn('syncTokenToLocalStorage failed', error);
        }
    """.trimIndent()
    webView.evaluateJavascript(js) { }
}

fun prepareWebView(
    webView: WebView,
    json: String,
) {
    val state = webView.getWebViewState()

    // Called from both factory and update. This guard stops overlapping checks; once isReady is
    // set, a later call checks again so the newest payload is pushed.
    if (state.isCheckingReady) return
    state.isCheckingReady = true
    checkLayersReady(webView, state, json, 40)
}

// Makes the page transparent and reports whether the layer renderer is ready
private val LAYERS_READY_SCRIPT = """
(function() {
    try {
        if (document && document.documentElement) {
            document.documentElement.style.background = 'transparent';
        }
        if (document && document.body) {
            document.body.style.background = 'transparent';
        }
    } catch (error) {}
    return !!window.__HIFLY_SET_LAYERS__;
})();
""".trimIndent()

/** Asks the page whether its layer renderer is ready; the answer pushes the layers or retries. */
fun checkLayersReady(webView: WebView, state: RemotionPushState, json: String, retries: Int) {
    webView.evaluateJavascript(LAYERS_READY_SCRIPT, LayersReadyCallback(retries, webView, state, json))
}

/** Checks the page again with one attempt fewer (LayersReadyCallback, 50 ms after a "not yet"). */
class LayersRetryRunnable(
    private val retries: Int,
    private val webView: WebView,
    private val state: RemotionPushState,
    private val json: String,
) : Runnable {
    override fun run() = checkLayersReady(webView, state, json, retries - 1)
}

/**
 * The state lives in the view's tag, so it survives recomposition and stays tied to this WebView.
 */
fun WebView.getWebViewState(): RemotionPushState {
    val existing = tag as? RemotionPushState
    if (existing != null) {
        return existing
    }

    return RemotionPushState().also {
        it.payload = null
        it.isReady = false
        it.isCheckingReady = false
        tag = it
    }
}

internal fun ProjectLayer.getStyleName(): String? {
    // Blank or whitespace-only names return null, which the caller sends as an empty string.
    return this.text?.style?.style_name?.trim()?.takeIf { it.isNotBlank() }
}
