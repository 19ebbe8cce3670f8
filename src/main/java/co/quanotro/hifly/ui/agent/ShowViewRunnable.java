/*
 * Runnable that LayersReadyCallback posts to reveal the web view, undoing the alpha and visibility
 * that WebPageClient sets when a page starts loading; both kinds do the same work.
 */
package co.quanotro.hifly.ui.agent;

import android.view.View;
import android.webkit.WebView;

// Makes the web view visible and opaque again.
public final class ShowViewRunnable implements Runnable {

    public final int kind;
    public final WebView view;

    public ShowViewRunnable(WebView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            View v = view;
            v.setVisibility(View.VISIBLE);
            v.setAlpha(1.0f);
            return;
        }
        default: {
            View v = view;
            v.setVisibility(View.VISIBLE);
            v.setAlpha(1.0f);
            return;
        }
        }
    }
}
