/*
 * Sends a WebView's JavaScript console output and dialogs to Logcat under the tag RemotionWebView.
 * Console messages are logged at debug level. Alert, confirm and prompt calls are logged at error
 * level and answered with confirm, so no dialog appears and the page script continues.
 */
package co.quanotro.hifly.ui.agent;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebViewLogChromeClient extends WebChromeClient {
    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // For a null message or null text it returns false so the default handling runs. Otherwise
        // it logs the level, source and line as "[level][source:line] text" and reports the
        // message as handled.
        if (consoleMessage != null) {
            String message = consoleMessage.message();
            if (message != null) {
                Log.d("RemotionWebView", "[" + consoleMessage.messageLevel() + "][" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + "] " + message);
                return true;
            }
        }
        return false;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        Log.e("RemotionWebView", "[JSAlert][" + url + "] " + message);
        // Confirming the result unblocks the page script. True is returned either way, telling the
        // WebView not to show its own dialog.
        if (jsResult != null) {
            jsResult.confirm();
            return true;
        }
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        Log.e("RemotionWebView", "[JSConfirm][" + url + "] " + message);
        // Confirming makes the page's confirm call return true, as if the user had accepted.
        if (jsResult != null) {
            jsResult.confirm();
            return true;
        }
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsResult) {
        Log.e("RemotionWebView", "[JSPrompt][" + url + "] " + message);
        // The prompt is confirmed without passing defaultValue or any text. True is returned even
        // when no result object was supplied.
        if (jsResult != null) {
            jsResult.confirm();
            return true;
        }
        return true;
    }
}
