/*
 * ValueCallback for WebView script results that expects a String for kind 0 and a Boolean for any
 * other kind.
 */
package co.quanotro.hifly.ui.agent;

import android.webkit.ValueCallback;

// Ignores the result it receives.
public final class EmptyValueCallback implements ValueCallback {

    public final int kind;

    public EmptyValueCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The casts are the only work done, so a value of the other type throws
        // ClassCastException, while null passes either cast.
        switch (kind) {
        case 0: {
            String result = (String) obj;
            return;
        }
        default: {
            Boolean result = (Boolean) obj;
            return;
        }
        }
    }
}
