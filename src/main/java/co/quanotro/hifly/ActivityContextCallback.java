/*
 * Runs when an activity's context becomes available and does work chosen by kind: 0 does one-time
 * setup on MainActivity, 1 restores state for an AppCompatActivity, and any other value does
 * one-time setup on WXEntryActivity. The held object is cast to the type its kind expects, so a
 * mismatched pair fails with ClassCastException when the callback runs. Kinds 0 and the default
 * each flip a boolean on the activity first, so a repeated call does nothing.
 */
package co.quanotro.hifly;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.G_2;

import co.quanotro.hifly.wxapi.WXEntryActivity;

import hilt.WXEntryActivityComponent;

public final class ActivityContextCallback implements OnContextAvailableListener {
    public final G_2 activity;
    public final int kind;

    public ActivityContextCallback(G_2 fragment, int kind) {
        this.kind = kind;
        this.activity = fragment;
    }

    @Override
    public final void a(androidx.activity.v_2 context) {
        // Any kind other than 0 or 1, negatives included, falls to the default branch.
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                // The flag is set before the component is touched, so only the first call reaches
                // it.
                if (!mainActivity.initialized) {
                    mainActivity.initialized = true;
                    ((ActivityComponent) mainActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            case 1:
                AppCompatActivity fragmentActivity = (AppCompatActivity) this.activity;
                AppCompatDelegate delegate = fragmentActivity.getDelegate();
                // Calls go to the delegate, then the saved-state registry under the
                // "androidx:appcompat" key, then back to the delegate, in that order.
                delegate.a();
                fragmentActivity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.d();
                return;
            default:
                WXEntryActivity wXEntryActivity = (WXEntryActivity) this.activity;
                if (!wXEntryActivity.injected) {
                    wXEntryActivity.injected = true;
                    ((WXEntryActivityComponent) wXEntryActivity.generatedComponent()).getClass();
                    return;
                }
                return;
        }
    }
}
