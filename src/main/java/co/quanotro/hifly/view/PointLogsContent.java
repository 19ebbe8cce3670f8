package co.quanotro.hifly.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays AgreementComposables.showPointEntry with the captured arguments and the composer passed
 * to invoke.
 */
public final class PointLogsContent implements Function2 {
    public final String text;
    public final NavHostController navController;
    public final boolean firstFlag;
    public final Function0 firstAction;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 callback;

    public PointLogsContent(String text, NavHostController navController, boolean firstFlag, Function0 firstAction, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, Function0 secondAction, Function0 thirdAction, Function1 callback, int changed) {
        this.text = text;
        this.navController = navController;
        this.firstFlag = firstFlag;
        this.firstAction = firstAction;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The same constant goes through updateChangedFlags on every invoke. No stored field feeds these flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(113246209);
        AgreementComposables.INSTANCE.showPointEntry(text, navController, firstFlag, firstAction, secondFlag, thirdFlag, fourthFlag, secondAction, thirdAction, callback, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
