/*
 * Replays one of two VoiceDialogsKt calls, confirmSheet or optionSheet, with a captured modifier
 * and three Function0 values named title, message and confirmAction. mode decides which call runs
 * at invoke time. Each branch supplies its own fixed flag constant instead of a stored value.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.v_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContent implements Function2 {
    // Fields for lambda
    public final v_2 modifier;
    public final Function0 title;
    public final Function0 message;
    public final Function0 confirmAction;
    public final int mode; // 0 = confirm, 1 = option

    public DialogContent(v_2 modifier,
                         Function0 title,
                         Function0 message,
                         Function0 confirmAction,
                         int flags,
                         int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.title = title;
        this.message = message;
        this.confirmAction = confirmAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 is tested, so every other value, such as 1 or 7, reaches the default branch and
        // calls optionSheet.
        switch (mode) {
            case 0: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                // Each branch passes its own fixed constant through c_2.L; no constructor argument
                // reaches these flags.
                int flags = c_2.L(55);
                VoiceDialogsKt.confirmSheet(modifier, title, message, confirmAction, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                // The same casts as in the first branch apply: obj must be an s_2 and obj2 a
                // non-null Integer.
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                int flags = c_2.L(3121);
                VoiceDialogsKt.optionSheet(modifier, title, message, confirmAction, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
