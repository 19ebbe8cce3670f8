/*
 * Holds two strings, an enabled flag and a Function0, and passes them with a Composer either to
 * AssetsScreenKt.AssetTextButton or to d_2.p. The constructor used fixes variant: the one taking
 * enabled second sets 0, and the one taking subText second sets 1. The two overloads are
 * distinguished only by these parameter orders, so swapping them would change which target is
 * called.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import com.bumptech.glide.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AssetTextButtonContent implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final String text;
    public final String subText;
    public final boolean enabled;
    public final Function0 onClick;

    public AssetTextButtonContent(String text, boolean enabled, String subText, Function0 onClick, int unused) {
        this.variant = 0;
        this.text = text;
        this.enabled = enabled;
        this.subText = subText;
        this.onClick = onClick;
    }

    /**
     * Same fields as the first constructor, but this overload fixes variant to 1, which routes
     * calls to d_2.p.
     */
    public AssetTextButtonContent(String text, String subText, boolean enabled, Function0 onClick, int unused) {
        this.variant = 1;
        this.text = text;
        this.subText = subText;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The arguments are not in field order: the c_2.L result and onClick come
                    // before the composer, followed by text, subText and enabled.
                    AssetsScreenKt.AssetTextButton(c_2.L(1), this.onClick, composer, this.text, this.subText,
                            this.enabled);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Variant 1 passes c_2.L(7) instead of c_2.L(1).
                    d_2.p(c_2.L(7), this.onClick, composer, this.text, this.subText, this.enabled);
                    return Unit.INSTANCE;
                }
        }
    }
}
