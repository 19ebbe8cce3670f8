/*
 * Callback that closes through the onDismiss function held by navigator. Variants 0, 1 and 3 first
 * set loadingState to FALSE and then call onDismiss. Variants 2, 4, 5 and every other value read
 * loadingState as a String and call onDismiss only when it is empty. The same field therefore
 * holds a Boolean or a String depending on the variant the caller chose; a mismatch throws
 * ClassCastException, and a null String throws NullPointerException.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.navigation.LoginDialogActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final LoginDialogActions navigator;
    public final MutableState loadingState;

    public DismissAction(LoginDialogActions navigator, MutableState loadingState, int variant) {
        this.variant = variant;
        this.navigator = navigator;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The state is cleared before onDismiss runs, so anything the dismissal
                    // triggers already sees FALSE.
                    this.loadingState.setValue(Boolean.FALSE);
                    this.navigator.onDismiss.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.loadingState.setValue(Boolean.FALSE);
                    this.navigator.onDismiss.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                // Only leaves when the entered text is empty.
                if (((String) this.loadingState.getValue()).length() == 0) {
                    this.navigator.onDismiss.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                {
                    this.loadingState.setValue(Boolean.FALSE);
                    this.navigator.onDismiss.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                // Example: the text "ab" has length 2, so nothing happens, while an empty string
                // calls onDismiss.
                if (((String) this.loadingState.getValue()).length() == 0) {
                    this.navigator.onDismiss.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                if (((String) this.loadingState.getValue()).length() == 0) {
                    this.navigator.onDismiss.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (((String) this.loadingState.getValue()).length() == 0) {
                    this.navigator.onDismiss.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
