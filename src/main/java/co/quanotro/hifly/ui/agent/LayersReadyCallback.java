/*
 * One step of a polling loop that waits for a WebView page to report readiness before handing it
 * layer data, with RemotionPushState holding the ready and checking flags. While no ready answer
 * arrives and retries remain, a LayersRetryRunnable is posted 50 ms later; when retries is zero,
 * checking stops and the view is shown anyway.
 */
package co.quanotro.hifly.ui.agent;

import android.webkit.ValueCallback;
import android.webkit.WebView;


// Receives the page's readiness check; pushes the layers once ready, retries while attempts remain.
public final class LayersReadyCallback implements ValueCallback<String> {

    public final RemotionPushState owner;
    public final WebView webView;
    public final String layersJson;
    public final int retries;

    public LayersReadyCallback(int retries, WebView webView, RemotionPushState owner, String layersJson) {
        this.owner = owner;
        this.webView = webView;
        this.layersJson = layersJson;
        this.retries = retries;
    }

    @Override
    public final void onReceiveValue(String obj) {
        String result = obj;
        RemotionPushState owner = this.owner;
        WebView webView = this.webView;
        String layersJson = this.layersJson;
        // The result is the script value in JSON form, so "true" matches, while null, "false" or
        // "null" go on to the retry branch.
        if (result != null && kotlin.text.StringsKt.contains(result, "true", false)) {
            owner.setReady(true);
            owner.setCheckingReady(false);
            // layersJson is spliced in as raw script text and must already be a valid JavaScript
            // expression; the && guard skips the call when the page lacks the setter.
            webView.evaluateJavascript("window.__HIFLY_SET_LAYERS__ && window.__HIFLY_SET_LAYERS__(" + layersJson + ")", null);
            webView.post(new ShowViewRunnable(webView, 0));
            return;
        }
        int retries = this.retries;
        if (retries > 0) {
            webView.postDelayed(new LayersRetryRunnable(retries, webView, owner, layersJson), 50L);
            return;
        }
        owner.setCheckingReady(false);
        webView.post(new ShowViewRunnable(webView, 1));
    }
}
