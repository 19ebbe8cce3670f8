/*
 * Replays a call to coil3.network.k_2.m with eleven captured values, followed by the composer and
 * three int words, each time it is invoked. The values are two strings, two floats, three longs,
 * two actions and two booleans. The field order matches the order in which they are passed.
 * Same-typed neighbours such as the two floats or the two actions can be swapped without a compile
 * error, so the constructor and the call must be kept in step.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledImageContent implements Function2 {
    public final String firstText;
    public final String secondText;
    public final float firstFloat;
    public final long firstLong;
    public final float secondFloat;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final long secondLong;
    public final long thirdLong;
    public final int changed;
    public final int changedExtra;
    public final int defaults;
    public LabeledImageContent(String firstText, String secondText, float firstFloat, long firstLong, float secondFloat, Function0 firstAction, Function0 secondAction, boolean firstFlag, boolean secondFlag, long secondLong, long thirdLong, int changed, int changedExtra, int defaults) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstFloat = firstFloat;
        this.firstLong = firstLong;
        this.secondFloat = secondFloat;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondLong = secondLong;
        this.thirdLong = thirdLong;
        this.changed = changed;
        this.changedExtra = changedExtra;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require an s_2 and a non-null Integer; the Integer is unboxed and dropped.
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // Only changed gets the low bit forced on; changedExtra goes through c_2.L as captured,
        // and defaults is passed unchanged.
        int flags = c_2.L(changed | 1);
        int extraFlags = c_2.L(changedExtra);
        coil3.network.k_2.m(firstText, secondText, firstFloat, firstLong, secondFloat, firstAction, secondAction, firstFlag, secondFlag, secondLong, thirdLong, composer, flags, extraFlags, defaults);
        return Unit.INSTANCE;
    }
}
