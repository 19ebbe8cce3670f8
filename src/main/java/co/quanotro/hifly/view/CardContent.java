/*
 * Holds the fifteen values AgreementComposables.agreementCheckbox takes and forwards them with a
 * supplied composer on each invoke. Those values are a modifier, three booleans, three actions, a
 * one-argument callback, four strings and three longs. Two flag words are produced per call, one
 * from a fixed constant and one from changedExtra, and defaults passes through as stored. The
 * constructor follows the call's argument order, so same-typed neighbours such as the four strings
 * must stay in step when either side is edited.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.v_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardContent implements Function2 {
    public final v_2 modifier;
    public final boolean flag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 callback;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final long firstLong;
    public final long secondLong;
    public final long thirdLong;
    /**
     * Second flag word for agreementCheckbox; unlike the first, it comes from construction rather
     * than a constant, and it is not OR-ed with 1.
     */
    public final int changedExtra;
    public final int defaults;

    public CardContent(v_2 modifier, boolean flag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function1 callback, String firstText, String secondText, String thirdText, String fourthText, boolean secondFlag, boolean thirdFlag, long firstLong, long secondLong, long thirdLong, int changed, int changedExtra, int defaults) {
        this.modifier = modifier;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.callback = callback;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.thirdLong = thirdLong;
        this.changedExtra = changedExtra;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast fails unless obj is an s_2, and obj2 must be a non-null Integer, whose value is
        // not used.
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // The first flag word comes from a fixed constant, so it is identical on every invoke
        // whatever the instance was built with.
        int flags = c_2.L(196615);
        int extraFlags = c_2.L(changedExtra);
        // The fifteen stored values go in the order the fields are declared, followed by the
        // composer, both flag words and defaults.
        AgreementComposables.agreementCheckbox(modifier, flag, firstAction, secondAction, thirdAction, callback, firstText, secondText, thirdText, fourthText, secondFlag, thirdFlag, firstLong, secondLong, thirdLong, composer, flags, extraFlags, defaults);
        return Unit.INSTANCE;
    }
}
