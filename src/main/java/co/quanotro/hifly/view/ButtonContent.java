/*
 * Captures nine values for AgreementComposables.GradientButton, together with changed and defaults
 * words, and re-issues that call each time it is invoked. The nine values are a modifier, label
 * text, a boolean, a click action, a t0.e_2 shape, a color, a float, q0.Y_2 padding and a long.
 * Only the composer varies between calls, because every field is final and set once in the
 * constructor.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.v_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final v_2 modifier;
    public final String text;
    public final boolean flag;
    public final Function0 action;
    public final t0.e_2 shape;
    public final androidx.compose.ui.graphics.u_2 color;
    public final float floatValue;
    public final q0.Y_2 padding;
    public final long longValue;
    public final int changed;
    public final int defaults;
    public ButtonContent(v_2 modifier, String text, boolean flag, Function0 action, t0.e_2 shape, androidx.compose.ui.graphics.u_2 color, float floatValue, q0.Y_2 padding, long longValue, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.flag = flag;
        this.action = action;
        this.shape = shape;
        this.color = color;
        this.floatValue = floatValue;
        this.padding = padding;
        this.longValue = longValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an s_2 and obj2 a non-null Integer, otherwise a cast throws before
        // GradientButton runs; the Integer's value is read and then dropped.
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // changed | 1 forces the low bit on before c_2.L, while defaults reaches GradientButton
        // unchanged.
        int flags = c_2.L(changed | 1);
        AgreementComposables.GradientButton(modifier, text, flag, action, shape, color, floatValue, padding, longValue, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
