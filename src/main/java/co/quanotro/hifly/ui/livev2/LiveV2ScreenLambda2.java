/*
 * Calls LiveV2ComposablesKt.showPlayButton with showPlay, the composer from the first argument,
 * and c_2.L(changed | 1). The OR sets the lowest bit, so changed 4 becomes 5 and 5 stays 5.
 */
package co.quanotro.hifly.ui.livev2;

public final class LiveV2ScreenLambda2 implements O9.e_2 {
    public final boolean showPlay;
    public final int changed;

	public LiveV2ScreenLambda2(int changed, boolean showPlay) {
		this.showPlay = showPlay;
		this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) o;
        int flags = androidx.compose.runtime.c_2.L(changed | 1);
        LiveV2ComposablesKt.showPlayButton(showPlay, composer, flags);
		return B9.y.INSTANCE;
    }
}
