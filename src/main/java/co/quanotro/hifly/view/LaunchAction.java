/*
 * On invoke, passes the coroutine scope, two nulls, a newly built object holding both captured
 * q0_2 states, and a trailing 3 to kotlinx.coroutines.D_2.v. mode picks what is built: 0 builds a
 * ViewModelState, and any other value builds a VoiceGroupPanel, each with a null third argument. A
 * fresh object is made on every invoke, so repeated calls never share one.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.q0_2;
import kotlinx.coroutines.z_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {
    public final int mode;
    public final z_2 scope;
    public final q0_2 state;
    public final q0_2 otherState;

    public LaunchAction(z_2 scope,
                        q0_2 state,
                        q0_2 otherState,
                        int mode) {
        this.mode = mode;
        this.scope = scope;
        this.state = state;
        this.otherState = otherState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                kotlinx.coroutines.D_2.v(
                    scope,
                    null,
                    null,
                    new ViewModelState(state, otherState, null),
                    3
                );
                return Unit.INSTANCE;
            default:
                kotlinx.coroutines.D_2.v(
                    scope,
                    null,
                    null,
                    new VoiceGroupPanel(state, otherState, null),
                    3
                );
                return Unit.INSTANCE;
        }
    }
}
