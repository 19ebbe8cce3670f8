/*
 * Callback that calls launcher.a with its stored Matisse and a null second argument. All six
 * branches run the same code, so variant has no visible effect. UploadSelectionAction creates
 * instances with variants 0 and 1 and passes them on as the step to run after consent. Neither
 * field is checked for null, so a null launcher only fails when the callback runs.
 */
package co.quanotro.hifly.ui.assets;

import androidx.activity.compose.p_2;

import github.leavesczy.matisse.Matisse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickImageAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final p_2 launcher;
    public final Matisse matisse;

    public PickImageAction(p_2 launcher, Matisse matisse, int variant) {
        this.variant = variant;
        this.launcher = launcher;
        this.matisse = matisse;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 4 and the default are identical.
        switch (this.variant) {
            case 0:
                {
                    Matisse matisse = this.matisse;
                    this.launcher.a(matisse, null);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Matisse matisse = this.matisse;
                    this.launcher.a(matisse, null);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Matisse matisse = this.matisse;
                    this.launcher.a(matisse, null);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Matisse matisse = this.matisse;
                    this.launcher.a(matisse, null);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Matisse matisse = this.matisse;
                    this.launcher.a(matisse, null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Matisse matisse = this.matisse;
                    this.launcher.a(matisse, null);
                    return Unit.INSTANCE;
                }
        }
    }
}
