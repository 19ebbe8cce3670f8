/*
 * Callback that sets loadingState to FALSE and, when assetId is non-null, passes its long value
 * with the stored view model to AssetsViewModel.selectAsset. Both branches are identical. The
 * state write happens before the null check, so the caller's state is reset even when no asset is
 * selected.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectAssetAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Long assetId;
    public final MutableState loadingState;
    public final AssetsViewModel viewModel;

    public SelectAssetAction(Long assetId, MutableState loadingState, AssetsViewModel viewModel, int variant) {
        this.variant = variant;
        this.assetId = assetId;
        this.loadingState = loadingState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    Boolean hidden = Boolean.FALSE;
                    this.loadingState.setValue(hidden);
                    Number id = this.assetId;
                    // A null id skips selection; for example, assetId 42 leads to
                    // selectAsset(viewModel, 42L).
                    if (id != null) {
                        long longValue = id.longValue();
                        AssetsViewModel.selectAsset(this.viewModel, longValue);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Boolean hidden = Boolean.FALSE;
                    this.loadingState.setValue(hidden);
                    Number id = this.assetId;
                    if (id != null) {
                        long longValue = id.longValue();
                        AssetsViewModel.selectAsset(this.viewModel, longValue);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
