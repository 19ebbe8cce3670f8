/*
 * Composable callback with two modes, picked by the constructor used. The three-argument
 * constructor sets variant 0, which draws UiHelpers.ActionButton. The two-argument constructor
 * sets variant 1, which draws AiCoverPage.AddPhotoButton. Both pass the stored onClick through.
 */
package co.quanotro.hifly.ui.login;

import core.Unit;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;

import co.quanotro.hifly.ui.work.AiCoverPage;

import functions.NoArgAction;
import functions.TwoArgAction;

import app.compose.util.UiHelpers;

public final class LoginContentLambda implements TwoArgAction {
    public final int variant;
    public final int value;
    public final NoArgAction onClick;

    /**
     * The middle int is ignored, and variant is fixed at 0.
     */
    public LoginContentLambda(int value, int ignored, NoArgAction onClick) {
        variant = 0;
        this.value = value;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s_2 composer = (s_2) composerArg;
        switch (variant) {
            case 0:
                {
                    int flags = c_2.L(1);
                    // In this branch value is passed as data, and the flags come from c_2.L(1).
                    UiHelpers.ActionButton(value, onClick, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // In this branch value is folded into the flags as value | 1 before c_2.L. For
                    // example, value 4 gives 5.
                    AiCoverPage.AddPhotoButton(c_2.L(value | 1), onClick, composer);
                    return Unit.INSTANCE;
                }
        }
    }

    public LoginContentLambda(int value, NoArgAction onClick) {
        variant = 1;
        this.onClick = onClick;
        this.value = value;
    }
}
