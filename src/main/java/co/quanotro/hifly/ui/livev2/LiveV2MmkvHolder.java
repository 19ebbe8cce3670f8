package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModelAction;

import com.tencent.mmkv.MMKV;

public final class LiveV2MmkvHolder {
	public static final LiveV2MmkvHolder INSTANCE = new LiveV2MmkvHolder();
	public static final B9.u_2 mmkvLazy = V7.c_2.B(new AssetsViewModelAction(14));
	public static final int $stable;

	static {
		$stable = 8;
	}

	/**
	 * Returns whatever mmkvLazy yields. That value must be an MMKV, or this cast throws
	 * ClassCastException.
	 */
	public static MMKV getMmkv() {
		return (MMKV) mmkvLazy.getValue();
	}
}
