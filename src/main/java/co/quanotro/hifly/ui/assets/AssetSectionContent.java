/*
 * Pairs a string with a Function0 and passes both, with a Composer, to one of six composables
 * chosen by variant: AssetSection, AssetHeader, e_2.b, AiCoverPage.Header, o_2.c or AgreementRow.
 * The Integer argument is unboxed and otherwise ignored, and each branch passes its own c_2.L
 * value. Neither text nor onClick is invoked here, so when onClick runs is decided by the target
 * composable.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import co.quanotro.hifly.ui.work.AiCoverPage;
import co.quanotro.hifly.view.AgreementComposables;

import T.e_2;

import Y6.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AssetSectionContent implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final String text;
    public final Function0 onClick;

    /**
     * The third int is not stored; only variant affects behaviour.
     */
    public AssetSectionContent(String text, Function0 onClick, int ignored, int variant) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                {
                    // Only variants 0 and 1 pass something other than 1 to c_2.L, namely 49 and
                    // 433; every other branch uses 1.
                    int changed = c_2.L(49);
                    AssetsScreenKt.AssetSection(this.text, this.onClick, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = c_2.L(433);
                    AssetHeaderKt.AssetHeader(this.text, this.onClick, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int changed = c_2.L(1);
                    e_2.b(this.text, this.onClick, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int changed = c_2.L(1);
                    AiCoverPage.Header(this.text, this.onClick, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int changed = c_2.L(1);
                    o_2.c(this.text, this.onClick, composer, changed);
                    return Unit.INSTANCE;
                }
            // Any variant outside 0 to 4, negative values included, ends at AgreementRow.
            default:
                {
                    int changed = c_2.L(1);
                    AgreementComposables.AgreementRow(this.text, this.onClick, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
