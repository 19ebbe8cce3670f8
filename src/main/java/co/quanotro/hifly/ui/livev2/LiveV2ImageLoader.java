/*
 * Hands title and subtitle, with the composer taken from the first invoke argument, to one of two
 * calls chosen by mode. Mode 0 calls coil3.network.k_2.g with c_2.L(55), and any other mode calls
 * StateUtils.showTitle with c_2.L(1).
 */
package co.quanotro.hifly.ui.livev2;

import common.StateUtils;

public final class LiveV2ImageLoader implements O9.e_2 {
	public final String title, subtitle;
    public final int mode;

	public LiveV2ImageLoader(String title, int flags, int mode, String subtitle) {
		this.mode = mode;
		this.title = title;
		this.subtitle = subtitle;
    }

	@Override
	public final Object invoke(Object o, Object o1) {
		androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) o;
		switch(mode) {
			case 0: {
				coil3.network.k_2.g(title, subtitle, composer, androidx.compose.runtime.c_2.L(55));
				return B9.y.INSTANCE;
			}
			default: {
				StateUtils.showTitle(title, subtitle, composer, androidx.compose.runtime.c_2.L(1));
				return B9.y.INSTANCE;
			}
		}
    }
}
