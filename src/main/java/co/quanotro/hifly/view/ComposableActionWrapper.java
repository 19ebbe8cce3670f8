/*
 * Carries every argument of one VoiceDialogsKt.alertDialog call, so the dialog can be invoked
 * again later with the same inputs through the O9.e_2 entry point. invoke receives a composer and
 * a flags value. It replays the stored callbacks, texts, numbers and flags into alertDialog.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.s_2;

public final class ComposableActionWrapper implements O9.e_2 {
    public final String $cancelText;
    public final O9.a_2 $cancelableCallback;
    public final float $durationSeconds;
    public final boolean $includeCancelledInWait;
    public final O9.a_2 $primaryCallback;
    public final float $progress;
    public final String $primaryText;
    public final O9.a_2 $secondaryCallback;
    public final String $secondaryText;
    /**
     * Flags captured at construction; invoke sets bit 0 before passing them on, while $$default is
     * forwarded untouched.
     */
    public final int $$changed;
    public final int $$default;
    public final String $delimiter;

    public ComposableActionWrapper(O9.a_2 primaryCallback, O9.a_2 cancelableCallback, O9.a_2 secondaryCallback, float progress, String primaryText, String cancelText, float durationSeconds, String secondaryText, String delimiter, boolean includeCancelledInWait, int changed, int defaults) {
        this.$primaryCallback = primaryCallback;
        this.$cancelableCallback = cancelableCallback;
        this.$secondaryCallback = secondaryCallback;
        this.$progress = progress;
        this.$primaryText = primaryText;
        this.$cancelText = cancelText;
        this.$durationSeconds = durationSeconds;
        this.$secondaryText = secondaryText;
        this.$delimiter = delimiter;
        this.$includeCancelledInWait = includeCancelledInWait;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s_2 composer = (s_2) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming flags value is unboxed but not used; the stored $$changed with bit 0 set is
        // sent instead before c_2.L is applied, e.g. 6 becomes 7 and 7 stays 7.
        int updatedChanged = androidx.compose.runtime.c_2.L(this.$$changed | 1);
        VoiceDialogsKt.alertDialog(this.$primaryCallback, this.$cancelableCallback, this.$secondaryCallback, this.$progress, this.$primaryText, this.$cancelText, this.$durationSeconds, this.$secondaryText, this.$delimiter, this.$includeCancelledInWait, composer, updatedChanged, this.$$default);
        return B9.y.INSTANCE;
    }
}
