/*
 * Writes mode into state and then sets trigger to null, in that order.
 */
package co.quanotro.hifly.ui.livev2;

public final class LiveV2StateSetter implements kotlin.jvm.functions.Function0 {
	public final androidx.compose.runtime.MutableState state, trigger;
	public final kotlin.jvm.functions.Function0 condition;

	// Written into state; mode 0 is only written when condition returns true.
	public final int mode;

	public LiveV2StateSetter(int mode, kotlin.jvm.functions.Function0 condition, androidx.compose.runtime.MutableState state,
							 androidx.compose.runtime.MutableState trigger) {
		this.mode = mode;
		this.state = state;
		this.condition = condition;
		this.trigger = trigger;
    }

	@Override
	public final Object invoke() {
		// condition is called only for mode 0, so for mode 2 the state becomes 2 and trigger
		// becomes null without condition being called. A null result from condition would make the
		// Boolean unboxing throw.
		if(mode == 0 && !(Boolean)condition.invoke()) {
            return kotlin.Unit.INSTANCE;
		} else {
			this.state.setValue(mode);
			trigger.setValue(null);
            return kotlin.Unit.INSTANCE;
		}
	}
}
