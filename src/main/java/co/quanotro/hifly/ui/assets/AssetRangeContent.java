/*
 * Wraps two nullable Long bounds in a callback that passes them, with a Composer, to
 * AssetsScreenKt.AssetRange. Both branches make the same call, so variant does not change
 * behaviour. The Integer argument is only unboxed, which throws if it is null, and c_2.L(1) is
 * passed in its place.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AssetRangeContent implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Long rangeStart;
    public final Long rangeEnd;

    /**
     * rangeStart and rangeEnd are stored as given, null included; the third int is dropped.
     */
    public AssetRangeContent(Long rangeStart, Long rangeEnd, int unused, int variant) {
        this.variant = variant;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Case 0 and the default pass identical arguments.
        switch (variant) {
            case 0:
                {
                    int changed = c_2.L(1);
                    AssetsScreenKt.AssetRange(this.rangeStart, this.rangeEnd, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = c_2.L(1);
                    AssetsScreenKt.AssetRange(this.rangeStart, this.rangeEnd, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
