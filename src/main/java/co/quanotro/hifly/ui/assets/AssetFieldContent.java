/*
 * Turns a stored model, two strings and an AssetsViewModel into a two-argument callback that takes
 * a Composer and an Integer. It passes them to one of three composable functions, chosen by
 * variant. Every branch casts the first argument to Composer and unboxes the Integer, so a null
 * second argument throws. It then passes c_2.L(1) instead of the received value and returns
 * Unit.INSTANCE. All fields are final and set once in the constructor, so one instance always
 * calls the same target with the same values.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;

import p2.I_2;

import T.e_2;

import V0.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AssetFieldContent implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final I_2 model;
    public final String title;
    public final String subtitle;
    public final AssetsViewModel viewModel;

    /**
     * The fifth int argument is accepted but not stored; only the last int selects the branch.
     */
    public AssetFieldContent(I_2 model, String title, String subtitle, AssetsViewModel viewModel, int unused,
            int variant) {
        this.variant = variant;
        this.model = model;
        this.title = title;
        this.subtitle = subtitle;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variant 0 goes to e_2.h and variant 1 to AssetUploadScreen; any other value, negative
        // ones included, goes to f_2.h.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The unboxed Integer is discarded; the same c_2.L(1) value is computed in
                    // every branch.
                    int changed = c_2.L(1);
                    e_2.h(this.model, this.title, this.subtitle, this.viewModel, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = c_2.L(1);
                    AssetUploadKt.AssetUploadScreen(this.model, this.title, this.subtitle, this.viewModel, composer,
                            changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = c_2.L(1);
                    f_2.h(this.model, this.title, this.subtitle, this.viewModel, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
