/*
 * Captures eight values for AgreementComposables.BrushedText and calls BrushedText with them and
 * the composer on each invoke. The values are a modifier, a float, text, an int, a u_2 graphics
 * value, two longs and an action. Unlike several sibling content classes it keeps no defaults
 * word, so the call ends with the flag word.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.v_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconTextContent implements Function2 {
    public final v_2 modifier;
    public final float floatValue;
    public final String text;
    public final int intValue;
    public final androidx.compose.ui.graphics.u_2 graphicsValue;
    public final long firstLong;
    public final long secondLong;
    public final Function0 action;
    public final int changed;

    public IconTextContent(v_2 modifier, float floatValue, String text, int intValue, androidx.compose.ui.graphics.u_2 graphicsValue, long firstLong, long secondLong, Function0 action, int changed) {
        this.modifier = modifier;
        this.floatValue = floatValue;
        this.text = text;
        this.intValue = intValue;
        this.graphicsValue = graphicsValue;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an s_2 and obj2 a non-null Integer, otherwise a cast throws; the Integer's
        // value is ignored.
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // changed | 1 turns the low bit on before c_2.L; a stored changed of 0 goes in as 1.
        int flags = c_2.L(changed | 1);
        AgreementComposables.BrushedText(modifier, floatValue, text, intValue, graphicsValue, firstLong, secondLong, action, composer, flags);
        return Unit.INSTANCE;
    }
}
