/*
 * Bundles the arguments for one of two screen actions and runs that action when invoke() is
 * called. The first constructor stores three states, three launchers, a Context, a Matisse and two
 * more states, along with a kind the caller chooses. With kind 0 or 1, invoke() passes them to
 * LiveV2ScreenKt.handlePermissionResult with the last flag false or true. The second constructor
 * fixes kind to 2, and invoke() then reads an int from the first slot and passes it with the rest
 * to WorkPageKt.submitGeneration.
 */
package co.quanotro.hifly.ui.livev2;

import android.content.Context;

import androidx.compose.runtime.E1_2;
import androidx.compose.runtime.q1_2;

import co.quanotro.hifly.ui.work.WorkPageKt;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

import github.leavesczy.matisse.Matisse;

public final class LiveV2ActionCallback implements O9.a_2 {
	/**
	 * The caller chooses this value in the first constructor, and the second constructor fixes it
	 * to 2. Kinds 0 and 1 pick the permission branch, and every other value picks the generation
	 * branch.
	 */
	public final int kind;
	// What the Object slots hold depends on kind.
	public final Object firstValue;
	public final Object secondValue;
	public final Object thirdValue;
	public final androidx.compose.runtime.q0_2 firstState;
	public final androidx.compose.runtime.q0_2 secondState;
	public final E1_2 watchedState;
	public final Object fourthValue;
	public final androidx.compose.runtime.q0_2 thirdState;
	public final androidx.compose.runtime.q0_2 fourthState;
	public final Object fifthValue;

	/**
	 * Parameters come in the order handlePermissionResult takes them, with kind last. Callers
	 * should pass 0 or 1 here, because other kinds reach the default branch, which casts the slots
	 * the way the second constructor fills them.
	 */
	public LiveV2ActionCallback(
			androidx.compose.runtime.q0_2 firstState,
			androidx.compose.runtime.q0_2 secondState,
			androidx.compose.runtime.q0_2 thirdState,
			androidx.activity.compose.p_2 firstLauncher,
			Context context,
			androidx.activity.compose.p_2 secondLauncher,
			Matisse matisse,
			androidx.activity.compose.p_2 thirdLauncher,
			androidx.compose.runtime.q0_2 watchedState,
			androidx.compose.runtime.q0_2 fourthState,
			int kind
	) {
		this.kind = kind;
		this.firstState = firstState;
		this.secondState = secondState;
		this.thirdState = thirdState;
		this.firstValue = firstLauncher;
		this.fourthValue = context;
		this.secondValue = secondLauncher;
		this.fifthValue = matisse;
		this.thirdValue = thirdLauncher;
		this.watchedState = watchedState;
		this.fourthState = fourthState;
	}

	public LiveV2ActionCallback(
			androidx.compose.runtime.o0_2 intState, String text,
			WorkViewModel2 workViewModel, androidx.compose.runtime.q0_2 firstState,
			androidx.compose.runtime.q0_2 secondState, E1_2 watchedState,
			E1_2 extraState, androidx.compose.runtime.q0_2 thirdState,
			androidx.compose.runtime.q0_2 fourthState, androidx.compose.runtime.q0_2 lastState
	) {
		kind = 2;
		this.firstValue = intState;
		this.secondValue = text;
		this.thirdValue = workViewModel;
		this.firstState = firstState;
		this.secondState = secondState;
		this.watchedState = watchedState;
		this.fourthValue = extraState;
		this.thirdState = thirdState;
		this.fourthState = fourthState;
		this.fifthValue = lastState;
	}

	@Override
	public final Object invoke() {
		switch(kind) {
			case 0: {
				LiveV2ScreenKt.handlePermissionResult(firstState, secondState, thirdState, (androidx.activity.compose.p_2) firstValue, (Context) fourthValue, (androidx.activity.compose.p_2) secondValue, (Matisse) fifthValue, (androidx.activity.compose.p_2) thirdValue, watchedState,
				                                                 fourthState, false);
			} break;
			case 1: {
				LiveV2ScreenKt.handlePermissionResult(firstState, secondState, thirdState, (androidx.activity.compose.p_2) firstValue, (Context) fourthValue, (androidx.activity.compose.p_2) secondValue, (Matisse) fifthValue, (androidx.activity.compose.p_2) thirdValue, watchedState,
				                                                 fourthState, true);
			} break;
			default: {
				androidx.compose.runtime.o0_2 intState = (androidx.compose.runtime.o0_2) firstValue;
				// The int is read through q1_2.i() each time invoke() runs, not once at
				// construction. Both the value read and intState itself go to submitGeneration.
				int current = ((q1_2) intState).i();
				WorkPageKt.submitGeneration((String) secondValue, (WorkViewModel2) thirdValue, intState, firstState, secondState, watchedState, (E1_2) fourthValue, thirdState,
				                            fourthState, (androidx.compose.runtime.q0_2) fifthValue, current, false);
			} break;
		}
		return B9.y.INSTANCE;
    }
}
