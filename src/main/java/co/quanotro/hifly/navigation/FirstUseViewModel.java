package co.quanotro.hifly.navigation;

import com.tencent.mmkv.MMKV;

import co.quanotro.hifly.base.BaseViewModel;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Has no fields; constructing it only reads first_use from storage.
 */
public final class FirstUseViewModel extends BaseViewModel {
    public static final int $stable = 8;

    public FirstUseViewModel() {
        // Reads the stored first-use flag into a state flow that is not kept
        StateFlowKt.MutableStateFlow(MMKV.defaultMMKV().decodeBool("first_use", false));
    }
}
