package co.quanotro.hifly.ui.livev2;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LiveV2MmkvHolder {
	public static final LiveV2MmkvHolder INSTANCE = new LiveV2MmkvHolder();
	public static final Lazy<MMKV> mmkvLazy = LazyKt.lazy(() -> MMKV.mmkvWithID("live_v2"));
	public static final int $stable;

	static {
		$stable = 8;
	}

	/**
	 * The wizard's own store (MMKV id live_v2), opened on first use.
	 */
	public static MMKV getMmkv() {
		return mmkvLazy.getValue();
	}
}
