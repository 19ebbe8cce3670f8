/*
 * Bundles many small no-argument callbacks into one Function0 and picks the behaviour from the
 * integer selector fixed at construction. Most selectors do nothing and return Unit. Selector 22
 * shows a short permission-error toast, and selectors 21 and 18 set loading to false on the
 * app-wide view model. The selectors marked below build and return values instead of Unit, so the
 * result type depends on the selector, and a caller must know which selector it built before
 * casting the result. HomeViewModel uses selector 11 as its default do-nothing action.
 */
package co.quanotro.hifly.ui.assets.viewmodel;

import co.quanotro.hifly.App;
import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.base.BaseApplication;
import co.quanotro.hifly.base.BaseViewModel;

import com.tencent.mmkv.MMKV;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.blankj.utilcode.util.ToastUtils;

public final class AssetsViewModelAction implements Function0<Object> {
    /**
     * Set once in the constructor and read on every invoke. Any value not listed in the switch,
     * negative values included, takes the default branch and returns Unit.
     */
    public final int selector;

    public AssetsViewModelAction(int n) {
        this.selector = n;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            default: {
                return Unit.INSTANCE;
            }
            case 28: {
                return Unit.INSTANCE;
            }
            case 27: {
                return Unit.INSTANCE;
            }
            case 26: {
                return Unit.INSTANCE;
            }
            case 25: {
                return Unit.INSTANCE;
            }
            case 24: {
                return Unit.INSTANCE;
            }
            case 23: {
                return Unit.INSTANCE;
            }
            case 22: {
                // The string is looked up through BaseApplication.instance rather than through a
                // passed Context, so that instance must already be set when this selector runs.
                ToastUtils.showShort(BaseApplication.instance.getString(StringResourceIds.permission_error));
                return Unit.INSTANCE;
            }
            case 21: {
                // Selector 18 does exactly the same thing, so the two selectors can be used
                // interchangeably.
                BaseViewModel.setLoading(App.Companion.getAppViewModel(), false);
                return Unit.INSTANCE;
            }
            case 20: {
                return Unit.INSTANCE;
            }
            case 19: {
                return Unit.INSTANCE;
            }
            case 18: {
                BaseViewModel.setLoading(App.Companion.getAppViewModel(), false);
                return Unit.INSTANCE;
            }
            case 17: {
                return Unit.INSTANCE;
            }
            case 16: {
                return Unit.INSTANCE;
            }
            case 15: {
                // Cases 15 and 14 return the MMKV store for the "live_v2_track" and "live_v2"
                // ids instead of Unit, so callers must not assume a Unit result.
                MMKV defaultMMKV = MMKV.mmkvWithID("live_v2_track");
                return defaultMMKV;
            }
            case 14: {
                MMKV defaultMMKV = MMKV.mmkvWithID("live_v2");
                return defaultMMKV;
            }
            case 13: {
                // Cases 13, 12 and 10 also return values, mutable states holding TRUE, FALSE and 0
                // respectively, rather than performing a side effect.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }
            case 12: {
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }
            case 11: {
                return Unit.INSTANCE;
            }
            case 10: {
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(0, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }
            case 9: {
                return Unit.INSTANCE;
            }
            case 8: {
                return Unit.INSTANCE;
            }
            case 7: {
                return Unit.INSTANCE;
            }
            case 6: {
                return Unit.INSTANCE;
            }
            case 5: {
                return Unit.INSTANCE;
            }
            case 4: {
                return Unit.INSTANCE;
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 1: {
                return Unit.INSTANCE;
            }
            // Selector 0 falls out of the switch to the final return, which gives the same Unit
            // result as the default branch.
            case 0: 
        }
        return Unit.INSTANCE;
    }
}
