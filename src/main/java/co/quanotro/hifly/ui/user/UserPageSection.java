/*
 * Captures three ints and an a_2 action and on invoke passes them to StateUtils.UserSectionRow
 * with the given composer and the constant c_2.L(3073), returning y.INSTANCE.
 */
package co.quanotro.hifly.ui.user;

import B9.y;

import O9.a_2;
import O9.e_2;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;

import userui.StateUtils;

public final class UserPageSection implements e_2 {
    public final a_2 $action;
    public final int $first;
    public final int $second;
    public final int $third;

    public UserPageSection(int first, int second, int third, a_2 action, int i) {
        this.$first = first;
        this.$second = second;
        this.$third = third;
        this.$action = action;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).getClass();
        int iL = c_2.L(3073);
        StateUtils.UserSectionRow(this.$first, this.$second, this.$third, this.$action, composer, iL);
        return y.INSTANCE;
    }
}
