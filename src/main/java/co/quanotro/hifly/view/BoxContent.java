/*
 * Stores the arguments of one VoiceDialogsKt.autoDismiss call, an action, a long duration, a
 * changed word and a defaults word, and replays that call with the supplied composer each time it
 * is invoked, returning Unit.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoxContent implements Function2 {
    public final Function0 action;
    public final long duration;
    public final int changed;
    public final int defaults;

    public BoxContent(Function0 action, long duration, int changed, int defaults) {
        this.action = action;
        this.duration = duration;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an s_2 and obj2 a non-null Integer, or a cast throws; the Integer's value is
        // read and discarded.
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // OR-ing changed with 1 sets its lowest bit before c_2.L, so a stored 4 goes in as 5.
        int flags = c_2.L(changed | 1);
        VoiceDialogsKt.autoDismiss(action, duration, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
