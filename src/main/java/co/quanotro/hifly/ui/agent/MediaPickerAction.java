package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.StringResources;
import co.quanotro.hifly.utils.ToastThrottle;
import core.NoValue;

import java.util.List;

/**
 * Click action that hands a new PickMediaAction to onResult, unless work is in progress or there
 * is no fragment. busy is checked first, so a press while busy does nothing at all. A null
 * fragment ends with the response_error message and nothing is passed on. PickMediaAction receives
 * onPicked, selection, items, launcher, the fragment, the context and a mode of 0 or 1. That mode
 * is the only difference between the two branches.
 */
public final class MediaPickerAction implements functions.NoArgAction {

    public final androidx.fragment.app.G_2 fragment;
    public final Context context;
    public final functions.OneArgAction onResult;
    public final MutableState busy;
    public final functions.TwoArgAction onPicked;
    public final MutableState selection;
    public final List items;
    public final ManagedActivityResultLauncher launcher;
    public final int mode;

    /**
     * fragment may be null here; that case is handled each time the action is clicked, not at
     * construction.
     */
    public MediaPickerAction(androidx.fragment.app.G_2 fragment, Context context, functions.OneArgAction onResult, MutableState busy, functions.TwoArgAction onPicked, MutableState selection, List items, ManagedActivityResultLauncher launcher, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.context = context;
        this.onResult = onResult;
        this.busy = busy;
        this.onPicked = onPicked;
        this.selection = selection;
        this.items = items;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // busy must hold a non-null Boolean, because the value is cast and unboxed
                // directly.
                if (((Boolean) busy.getValue()).booleanValue()) {
                    return NoValue.INSTANCE;
                }
                androidx.fragment.app.G_2 currentFragment = fragment;
                Context currentContext = context;
                // The fragment is read once into a local, so the null check and the later use see
                // the same value.
                if (currentFragment == null) {
                    ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                    // shows the response error message
                    androidx.compose.runtime.m_2.u(currentContext, StringResources.response_error, "getString(...)", toastThrottle, currentContext);
                    return NoValue.INSTANCE;
                }
                functions.TwoArgAction onPicked = this.onPicked;
                MutableState selection = this.selection;
                List items = this.items;
                ManagedActivityResultLauncher launcher = this.launcher;
                // Nothing is launched directly here. onResult decides when PickMediaAction runs,
                // and this action never changes busy itself.
                onResult.invoke(new PickMediaAction(onPicked, selection, items, launcher, currentFragment, currentContext, 0));
                return NoValue.INSTANCE;
            default:
                if (((Boolean) busy.getValue()).booleanValue()) {
                    return NoValue.INSTANCE;
                }
                androidx.fragment.app.G_2 currentFragment2 = fragment;
                Context currentContext2 = context;
                if (currentFragment2 == null) {
                    ToastThrottle toastThrottle2 = ToastThrottle.INSTANCE;
                    // shows the response error message
                    androidx.compose.runtime.m_2.u(currentContext2, StringResources.response_error, "getString(...)", toastThrottle2, currentContext2);
                    return NoValue.INSTANCE;
                }
                functions.TwoArgAction onPicked2 = this.onPicked;
                MutableState selection2 = this.selection;
                List items2 = this.items;
                ManagedActivityResultLauncher launcher2 = this.launcher;
                // Same path as mode 0, except PickMediaAction is built with mode 1.
                onResult.invoke(new PickMediaAction(onPicked2, selection2, items2, launcher2, currentFragment2, currentContext2, 1));
                return NoValue.INSTANCE;
        }
    }
}
