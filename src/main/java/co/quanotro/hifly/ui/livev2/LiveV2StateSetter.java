package co.quanotro.hifly.ui.livev2;

public final class LiveV2StateSetter implements O9.a_2 {
	public final androidx.compose.runtime.q0_2 state, trigger;
	public final O9.a_2 condition;

	// Written into state; mode 0 is only written when condition returns true.
	public final int mode;

	/**
	 * Non-zero modes are written unconditionally and also clear trigger.
	 */
	public LiveV2StateSetter(int mode, O9.a_2 condition, androidx.compose.runtime.q0_2 state,
							 androidx.compose.runtime.q0_2 trigger) {
		this.mode = mode;
		this.state = state;
		this.condition = condition;
		this.trigger = trigger;
    }

	@Override
	public final Object invoke() {
		// condition runs only for mode 0. It must return a non-null Boolean, since unboxing null
		// throws.
		if(mode == 0 && !(Boolean)condition.invoke()) {
            return B9.y.INSTANCE;
		} else {
			this.state.setValue(mode);
			trigger.setValue(null);
            return B9.y.INSTANCE;
		}
	}
}
