/*
 * Packs the arguments of one of five composable calls into a single two-argument action that a
 * composer invokes later. Each constructor fixes kind at a value from 0 to 4 and fills the shared
 * slots, with first and second holding a modifier, a string or an action depending on that kind.
 * invoke switches on kind, casts the slots back to their types, checks that its second argument is
 * an Integer, derives a changed value through c_2.L and forwards everything with the composer to
 * the matching function.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.v_2;
import co.quanotro.hifly.view.AgreementComposables;
import com.bumptech.glide.d_2;
import components.FunctionalityKt;
import core.UnitValue;
import functions.NoArgAction;
import functions.TwoArgAction;

public final class MultiContentWrapper implements TwoArgAction {

    /**
     * Holds a modifier, a string or an action depending on kind; invoke casts it back, so the type
     * must match what the constructor for that kind stored, or a ClassCastException follows.
     */
    public final Object first;
    public final Object second;
    public final int flags;
    public final boolean enabled;
    public final NoArgAction content;
    public final int kind;

    /**
     * Kind 4: modifier goes to first and str to second, read back in the default branch as
     * modifier and title.
     */
    public MultiContentWrapper(v_2 modifier, String str, boolean enabled, NoArgAction content, int flags, int defaults) {
        this.kind = 4;
        this.first = modifier;
        this.second = str;
        this.flags = flags;
        this.enabled = enabled;
        this.content = content;
    }

    /**
     * Kind 0: modifier goes to first and secondAction to second; invoke passes the stored content
     * before secondAction to multiContentRow.
     */
    public MultiContentWrapper(boolean enabled, NoArgAction content, NoArgAction secondAction, v_2 modifier, int defaults, int flags) {
        this.kind = 0;
        this.enabled = enabled;
        this.content = content;
        this.second = secondAction;
        this.first = modifier;
        this.flags = flags;
    }

    /**
     * Kind 2: str goes to first and secondAction to second, later used as title and onClick.
     */
    public MultiContentWrapper(String str, boolean enabled, NoArgAction content, NoArgAction secondAction, int flags) {
        this.kind = 2;
        this.first = str;
        this.enabled = enabled;
        this.content = content;
        this.second = secondAction;
        this.flags = flags;
    }

    /**
     * Kind 3: thirdAction is stored in first and secondAction in second, so in invoke thirdAction
     * becomes onClick and secondAction the third argument of iconItem.
     */
    public MultiContentWrapper(boolean enabled, NoArgAction content, NoArgAction secondAction, NoArgAction thirdAction, int flags) {
        this.kind = 3;
        this.enabled = enabled;
        this.content = content;
        this.second = secondAction;
        this.first = thirdAction;
        this.flags = flags;
    }

    /**
     * Kind 1 swaps the order: str goes to second and str2 to first, so invoke uses str as message
     * and str2 as title.
     */
    public MultiContentWrapper(String str, String str2, boolean enabled, NoArgAction content, int flags) {
        this.kind = 1;
        this.second = str;
        this.first = str2;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                NoArgAction content = (NoArgAction) this.second;
                boolean enabled = this.enabled;
                v_2 modifier = (v_2) this.first;
                NoArgAction actualContent = this.content;

                // Both arguments are cast before use: o1 must be the composer and o2 an Integer,
                // whose value is otherwise ignored; a wrong type throws ClassCastException.
                s_2 composer = (s_2) o1;
                ((Integer) o2).getClass();

                // Kind 0 derives changed from the constant 1 and passes flags separately as the
                // last argument.
                int changed = c_2.L(1);
                AgentUtilsKt.multiContentRow(enabled, actualContent, content, modifier, composer, changed, this.flags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                String message = (String) this.second;
                String title = (String) this.first;
                NoArgAction action = this.content;
                boolean dismissible = this.enabled;

                s_2 composer = (s_2) o1;
                ((Integer) o2).getClass();

                // changed is c_2.L applied to flags with bit 0 set; for flags 6 that input is 6 |
                // 1 = 7.
                int changed = c_2.L(this.flags | 1);
                // The glide c_2 helper receives changed first, then action, composer, message,
                // title and dismissible, an order unlike the other branches.
                com.bumptech.glide.c_2.g(changed, action, composer, message, title, dismissible);
                return UnitValue.INSTANCE;
            }
            case 2: {
                NoArgAction icon = this.content;
                String title = (String) this.first;
                NoArgAction onClick = (NoArgAction) this.second;
                boolean show = this.enabled;

                s_2 composer = (s_2) o1;
                ((Integer) o2).intValue();
                int changed = c_2.L(this.flags | 1);
                d_2.l(title, show, icon, onClick, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 3: {
                NoArgAction second = (NoArgAction) this.second;
                NoArgAction icon = this.content;
                NoArgAction onClick = (NoArgAction) this.first;
                boolean show = this.enabled;

                s_2 composer = (s_2) o1;
                ((Integer) o2).intValue();
                int changed = c_2.L(this.flags | 1);
                FunctionalityKt.iconItem(show, icon, second, onClick, composer, changed);
                return UnitValue.INSTANCE;
            }
            default: {
                v_2 modifier = (v_2) this.first;
                String title = (String) this.second;
                NoArgAction icon = this.content;
                boolean show = this.enabled;

                s_2 composer = (s_2) o1;
                ((Integer) o2).getClass();
                // The default branch uses the fixed input 24583 for changed and passes flags as
                // the first argument to TitleCard.
                int changed = c_2.L(24583);
                AgreementComposables.TitleCard(this.flags, changed, icon, composer, modifier, title, show);
                return UnitValue.INSTANCE;
            }
        }
    }
}
