/*
 * Two-argument callback that renders one of three composables, each given the same stored name,
 * theme flag, click action and modifier. Kind 0 calls AppHelper.homeCategoryCard, kind 1 calls
 * WorkScreenKt.titleBanner, and any other kind calls AgreementComposables.tabItem. Every branch
 * casts the first argument to s_2, ignores the second argument and returns Unit.
 */
package co.quanotro.hifly.ui.home;

import androidx.compose.runtime.s_2;
import androidx.compose.ui.v_2;

import co.quanotro.hifly.ui.work.WorkScreenKt;
import co.quanotro.hifly.view.AgreementComposables;

import core.Unit;

import functions.NoArgAction;
import functions.TwoArgAction;

import app.support.AppHelper;

public final class HomeContentLambda implements TwoArgAction {
    public final int kind;
    public final String $name;
    public final boolean $theme;
    public final NoArgAction $onCreate;
    public final v_2 $modifier;

    /**
     * Always produces the kind 0 (homeCategoryCard) variant. Its parameter order differs from the
     * six-argument constructor, so check the order when switching between the two.
     */
    public HomeContentLambda(int n, NoArgAction noArgAction, v_2 modifier, String string, boolean bl) {
        this.kind = 0;
        this.$name = string;
        this.$theme = bl;
        this.$onCreate = noArgAction;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            default: {
                s_2 composer = (s_2)object;
                AgreementComposables.tabItem(androidx.compose.runtime.c_2.L(3073), this.$onCreate, composer, this.$modifier, this.$name, this.$theme);
                return Unit.INSTANCE;
            }
            case 1: {
                s_2 composer = (s_2)object;
                WorkScreenKt.titleBanner(androidx.compose.runtime.c_2.L(7), this.$onCreate, composer, this.$modifier, this.$name, this.$theme);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // Kind 0 reaches this point by falling out of the switch; tabItem and homeCategoryCard
        // both receive c_2.L(3073).
        s_2 composer = (s_2)object;
        AppHelper.homeCategoryCard(androidx.compose.runtime.c_2.L(3073), this.$onCreate, composer, this.$modifier, this.$name, this.$theme);
        return Unit.INSTANCE;
    }

    public HomeContentLambda(v_2 modifier, String string, boolean bl, NoArgAction noArgAction, int n, int kind) {
        this.kind = kind;
        this.$modifier = modifier;
        this.$name = string;
        this.$theme = bl;
        this.$onCreate = noArgAction;
    }
}
