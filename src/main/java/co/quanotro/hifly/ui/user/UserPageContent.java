/*
 * Draws one of three user page composables with the captured controller and view model, picked by
 * the variant: 0 gives MathUtils.UserTabPage, 1 gives StateUtils.UserSubPage, and any other value
 * gives UserPageKt.UserPage. Every branch returns y.INSTANCE.
 */
package co.quanotro.hifly.ui.user;

import B9.y;

import O9.e_2;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;

import co.quanotro.hifly.ui.user.viewmodel.UserViewModel;

import p2.I_2;

import userui.StateUtils;

import usertabs.MathUtils;

public final class UserPageContent implements e_2 {
    public final int $variant;
    public final I_2 $navController;
    public final UserViewModel $viewModel;

    public UserPageContent(I_2 navController, UserViewModel viewModel, int i, int variant) {
        this.$variant = variant;
        this.$navController = navController;
        this.$viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.$variant;
        s_2 composer = (s_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Each branch passes c_2.L(1) whatever changed value the caller had.
                MathUtils.UserTabPage(this.$navController, this.$viewModel, composer, c_2.L(1));
                return y.INSTANCE;
            case 1:
                StateUtils.UserSubPage(this.$navController, this.$viewModel, composer, c_2.L(1));
                return y.INSTANCE;
            default:
                UserPageKt.UserPage(this.$navController, this.$viewModel, composer, c_2.L(1));
                return y.INSTANCE;
        }
    }
}
