/*
 * WebViewClient that hides the page while it loads and then prepares it for the app. In both
 * onPageCommitVisible and onPageFinished it sets an IS_APP flag in localStorage, calls
 * syncTokenToLocalStorage with the stored url, and calls prepareWebView with the current
 * contentState. onPageStarted resets the view's RemotionPushState so that the readiness check
 * starts over.
 */
package co.quanotro.hifly.ui.agent;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

public final class WebPageClient extends WebViewClient {

    /**
     * This construction-time url, not the url each callback receives, is what goes to
     * syncTokenToLocalStorage.
     */
    public final String url;
    public final MutableState contentState;

    public WebPageClient(String url, MutableState contentState) {
        this.url = url;
        this.contentState = contentState;
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        if (view != null) {
            // The script catches its own errors, for example when localStorage is unavailable, and
            // its result is discarded through EmptyValueCallback kind 0.
            view.evaluateJavascript("try {\n    window.localStorage.setItem('IS_APP', 1);\n} catch (error) {\n    console.warn('syncEnvToLocalStorage failed', error);\n}", new EmptyValueCallback(0));
        }
        if (view != null) {
            LayerWebViewKt.syncTokenToLocalStorage(view, this.url);
        }
        if (view != null) {
            // contentState is read at call time, so each callback sends its latest value; the cast
            // expects a String or null.
            LayerWebViewKt.prepareWebView(view, (String) contentState.getValue());
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view != null) {
            view.evaluateJavascript("try {\n    window.localStorage.setItem('IS_APP', 1);\n} catch (error) {\n    console.warn('syncEnvToLocalStorage failed', error);\n}", new EmptyValueCallback(0));
        }
        if (view != null) {
            LayerWebViewKt.syncTokenToLocalStorage(view, this.url);
        }
        if (view != null) {
            LayerWebViewKt.prepareWebView(view, (String) contentState.getValue());
        }
    }

    // The view stays hidden until the new page reports it is ready.
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view != null) {
            RemotionPushState state = LayerWebViewKt.getWebViewState(view);
            state.setReady(false);
            state.setCheckingReady(false);
        }
        if (view != null) {
            // INVISIBLE keeps the view laid out but off screen; ShowViewRunnable restores both
            // alpha and visibility.
            view.setAlpha(0.0f);
        }
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
