/*
 * Forwards a float threshold and six captured states to CloneAuthFields.resetState when invoked.
 * The callback does no work of its own and keeps nothing beyond what it captured.
 */
package co.quanotro.hifly.ui.work;

import androidx.compose.runtime.MutableState;

public final class ResetStateAction2 implements functions.NoArgAction {
    public final float threshold;
    public final MutableState titleState;
    public final MutableState visibleState;
    public final MutableState selectedState;
    public final androidx.compose.runtime.n0_2 sizeState, offsetState, scaleState;

    public ResetStateAction2(float threshold, MutableState titleState, MutableState visibleState, MutableState selectedState, androidx.compose.runtime.n0_2 sizeState, androidx.compose.runtime.n0_2 offsetState, androidx.compose.runtime.n0_2 scaleState) {
        this.threshold = threshold;
        this.titleState = titleState;
        this.visibleState = visibleState;
        this.selectedState = selectedState;
        this.sizeState = sizeState;
        this.offsetState = offsetState;
        this.scaleState = scaleState;
    }

    @Override
    public final Object invoke() {
        // The three MutableState values come before the three n0_2 holders, matching the order
        // WorkErrorAction uses for the same helper after an upload error.
        CloneAuthFields.resetState(this.threshold, this.titleState, this.visibleState, this.selectedState, this.sizeState, this.offsetState, this.scaleState);
        return core.Unit.INSTANCE;
    }
}
