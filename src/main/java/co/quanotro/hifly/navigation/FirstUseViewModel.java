package co.quanotro.hifly.navigation;

import com.tencent.mmkv.MMKV;

import co.quanotro.hifly.base.BaseViewModel;

import storage.AppStorage;

/**
 * Has no fields; constructing it only reads first_use from storage.
 */
public final class FirstUseViewModel extends BaseViewModel {
    public static final int $stable = 8;

    public FirstUseViewModel() {
        // Reads the stored first-use flag into a state flow that is not kept
        kotlinx.coroutines.flow.m_2.a(((MMKV) AppStorage.mmkv.getValue()).d("first_use", false));
    }
}
