/*
 * Captures five boolean flags and six no-argument callbacks, then forwards them unchanged to
 * CloneAuthFields.BooleanGroup whenever it is invoked with a Composer and an Integer. Nothing it
 * holds changes after construction, so each invocation replays the same values.
 */
package co.quanotro.hifly.ui.work;

import androidx.compose.runtime.Composer;

public final class BooleanGroupComposable implements functions.TwoArgAction {
    public final boolean isLoading;
    public final boolean isEnabled;
    public final boolean isVisible, isSelected, isError;
    public final functions.NoArgAction onCancel;
    public final functions.NoArgAction onConfirm;
    public final functions.NoArgAction onRetry;
    public final functions.NoArgAction onDismiss;
    public final functions.NoArgAction onTextChange;
    public final functions.NoArgAction onBack;

    public BooleanGroupComposable(boolean isLoading, boolean isEnabled, boolean isVisible, boolean isSelected, boolean isError, functions.NoArgAction onCancel, functions.NoArgAction onConfirm, functions.NoArgAction onRetry, functions.NoArgAction onDismiss, functions.NoArgAction onTextChange, functions.NoArgAction onBack, int flags) {
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.isSelected = isSelected;
        this.isError = isError;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onTextChange = onTextChange;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // The value passed through androidx.compose.runtime.c_2.L is a fixed constant and does not
        // come from the second argument, which is only cast and then ignored.
        CloneAuthFields.BooleanGroup(this.isLoading, this.isEnabled, this.isVisible, this.isSelected, this.isError, this.onCancel, this.onConfirm, this.onRetry, this.onDismiss, this.onTextChange, this.onBack, composer, androidx.compose.runtime.c_2.L(920322049));
        // Returns the shared Unit instance because the callback has no meaningful result.
        return core.Unit.INSTANCE;
    }
}
