/*
 * Two-argument callback that forwards captured values to one of two functions in
 * com.bumptech.glide.c_2. The generic $scope, $onDelete and $drop fields hold different types
 * depending on kind. Kind 0, built by the holder constructor, calls j with a
 * ComposableLambdaHolder, two strings and a NoArgAction. Kind 1, built by the other constructor,
 * calls c with v_2, n_2 and e_2 values. Both branches cast the first argument to s_2, pass
 * c_2.L($count | 1) and $imageResult, ignore the second argument and return Unit.
 */
package co.quanotro.hifly.ui.livev2;

import androidx.compose.runtime.s_2;
import androidx.compose.ui.e_2;
import androidx.compose.ui.layout.n_2;
import androidx.compose.ui.v_2;

import app.ui.lambda.ComposableLambdaHolder;

import core.Unit;

import functions.NoArgAction;
import functions.TwoArgAction;

public final class LiveV2ComposableContent
implements TwoArgAction {
    public final int kind;
    public final String $name;
    /**
     * Holds a v_2 in kind 1 and a ComposableLambdaHolder in kind 0. invoke casts according to
     * kind, so storing a value under the wrong kind would throw ClassCastException.
     */
    public final Object $scope;
    public final Object $onDelete;
    public final Object $drop;
    public final boolean $theme;
    public final TwoArgAction $receipt;
    public final int $count;
    public final int $imageResult;

    public LiveV2ComposableContent(String string, v_2 modifier, n_2 n_22, e_2 alignment,
            boolean bl, TwoArgAction twoArgAction, int n2, int n3) {
        this.kind = 1;
        this.$name = string;
        this.$scope = modifier;
        this.$onDelete = n_22;
        this.$drop = alignment;
        this.$theme = bl;
        this.$receipt = twoArgAction;
        this.$count = n2;
        this.$imageResult = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            default: {
                v_2 modifier = (v_2)this.$scope;
                n_2 n_22 = (n_2)this.$onDelete;
                e_2 alignment = (e_2)this.$drop;
                s_2 composer = (s_2)object;
                // Bit 0 of $count is always set before the call; for example, 4 becomes 5 and 5
                // stays 5.
                int n = androidx.compose.runtime.c_2.L(this.$count | 1);
                com.bumptech.glide.c_2.c(this.$name, modifier, n_22, alignment, this.$theme, this.$receipt, composer, n, this.$imageResult);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        ComposableLambdaHolder holder = (ComposableLambdaHolder)this.$scope;
        String string = (String)this.$onDelete;
        NoArgAction noArgAction = (NoArgAction)this.$drop;
        s_2 composer = (s_2)object;
        int n = androidx.compose.runtime.c_2.L(this.$count | 1);
        com.bumptech.glide.c_2.j(this.$theme, holder, this.$name, string, noArgAction, this.$receipt, composer, n, this.$imageResult);
        return Unit.INSTANCE;
    }

    /**
     * Sets kind to 0 and stores the two strings in $name and then $onDelete, the order in which
     * the kind 0 branch reads them back and passes them to j.
     */
    public LiveV2ComposableContent(boolean bl, ComposableLambdaHolder holder, String string, String string2,
            NoArgAction noArgAction, TwoArgAction twoArgAction, int n2, int n3) {
        this.kind = 0;
        this.$theme = bl;
        this.$scope = holder;
        this.$name = string;
        this.$onDelete = string2;
        this.$drop = noArgAction;
        this.$receipt = twoArgAction;
        this.$count = n2;
        this.$imageResult = n3;
    }
}
