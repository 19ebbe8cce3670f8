/*
 * Turns a single string into a two-argument callback over a Composer and an Integer, either
 * drawing the string through l5_2.b or handing it to another composable, depending on variant.
 * Variants 0 and 1 draw 14-unit text coloured from ColorResources.white_60. Variant 4 draws
 * 12-unit text in Color.d at 0.45 alpha. The default branch builds an i0_2 style with weight 400
 * and the input_field_hint colour. Variants 2 and 3 skip the flag check and forward to a_2.d and
 * LiveLabel with c_2.L(1); both constructors set the same two fields.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.material3.l5_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;

import co.quanotro.hifly.ColorResources;
import co.quanotro.hifly.ui.livev2.LiveV2ScreenKt;

import com.bumptech.glide.d_2;

import e1.i0_2;

import F7.a_2;

import V0.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AssetLabelContent implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final String text;

    public AssetLabelContent(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Indexes 0 and 1 run identical code; any value above 4 or below 0 takes the default
        // branch.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = (Integer) changedArg;
                    // Flags whose low two bits equal 2 make shouldRun false; for example 6 & 3 is
                    // 2, so flags 6 give false, while 7 & 3 is 3, so flags 7 give true.
                    boolean shouldRun = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.T(forceFlag, shouldRun)) {
                        // The result of f_2.K(14) goes in the fourth argument slot of l5_2.b, and
                        // the colour is resolved through d_2.B with this same composer.
                        long fontSize = f_2.K(14);
                        long color = d_2.B(ColorResources.white_60, composerImpl);
                        // Only text, colour and size vary; the trailing ints 3072, 0 and 131058
                        // are fixed for variants 0 and 1.
                        l5_2.b(this.text, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composerImpl, 3072, 0, 131058);
                    } else {
                        composerImpl.W();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = (Integer) changedArg;
                    boolean shouldRun = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.T(forceFlag, shouldRun)) {
                        long fontSize = f_2.K(14);
                        long color = d_2.B(ColorResources.white_60, composerImpl);
                        l5_2.b(this.text, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composerImpl, 3072, 0, 131058);
                    } else {
                        composerImpl.W();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = c_2.L(1);
                    // The received flags are ignored here; a_2.d receives c_2.L(1) instead.
                    a_2.d(this.text, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = c_2.L(1);
                    LiveV2ScreenKt.LiveLabel(this.text, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = (Integer) changedArg;
                    boolean shouldRun = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.T(forceFlag, shouldRun)) {
                        long fontSize = f_2.K(12);
                        Color.Companion.getClass();
                        // Color.c receives Color.d and 0.45F, and its result fills the colour
                        // slot.
                        long color = Color.c(Color.d, 0.45F);
                        // The first fixed int is 3456 here, unlike the 3072 used by variants 0 and
                        // 1.
                        l5_2.b(this.text, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composerImpl, 3456, 0, 131058);
                    } else {
                        composerImpl.W();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = (Integer) changedArg;
                    boolean shouldRun = (changedFlags & 3) != 2;
                    int forceFlag = changedFlags & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.T(forceFlag, shouldRun)) {
                        long fontSize = f_2.K(12);
                        // Size, weight and colour all go into one i0_2 style object, so the direct
                        // colour and size arguments of l5_2.b are passed as 0L.
                        FontWeight fontWeight = new FontWeight(400);
                        long hintColor = d_2.B(ColorResources.input_field_hint, composerImpl);
                        i0_2 style = new i0_2(hintColor, fontSize, fontWeight, null, null, 0L, null, null, 0, 0L,
                                16777208);
                        // Because styling moves into the style argument, the trailing ints become
                        // 0, 0 and 65534.
                        l5_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                style, composerImpl, 0, 0, 65534);
                    } else {
                        composerImpl.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The middle int is not stored; this constructor leaves the same state as the two-argument
     * one.
     */
    public AssetLabelContent(String text, int unused, int variant) {
        this.variant = variant;
        this.text = text;
    }
}
