/*
 * Defers one of two composable calls, chosen by constructor. The LiveV2UiState constructor sets
 * variant 0, which calls showSourceSection with that state and its callbacks. The constructor
 * taking three strings and a list sets variant 1, which calls com.bumptech.glide.d_2.c. The Object
 * fields hold different types in each variant, and invoke casts them back to match.
 */
package co.quanotro.hifly.ui.livev2;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import core.FunctionType;
import core.UnitResult;
import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;
import java.util.List;

public final class LiveV2ScreenLambda implements TwoArgAction {
    public final int variant;
    public final Object onClick;
    public final FunctionType onSelect;
    public final Object items;
    public final Object subtitle;
    public final Object url;
    public final NoArgAction onBack;
    public final NoArgAction onRetry;

    /**
     * In variant 1, onClick holds the first string, items the list, subtitle the second string and
     * url the third string. onSelect holds the TwoArgAction, which must therefore also be a
     * FunctionType.
     */
    public LiveV2ScreenLambda(String str, List list, String str2, String str3, NoArgAction onBack, TwoArgAction onSelect, NoArgAction onRetry, int changed) {
        this.variant = 1;
        this.onClick = str;
        this.items = list;
        this.subtitle = str2;
        this.url = str3;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
    }

    /**
     * In variant 0, onClick holds the state, url the urlAction, items the itemsAction and subtitle
     * the subtitleAction. All of these are callbacks except the state.
     */
    public LiveV2ScreenLambda(LiveV2UiState liveV2UiState, NoArgAction onBack, NoArgAction onRetry, OneArgAction urlAction, NoArgAction itemsAction, OneArgAction onSelect, NoArgAction subtitleAction, int changed) {
        this.variant = 0;
        this.onClick = liveV2UiState;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.url = urlAction;
        this.items = itemsAction;
        this.onSelect = onSelect;
        this.subtitle = subtitleAction;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (this.variant) {
            case 0:
                s_2 composer2 = (s_2) composer;
                ((Integer) obj).intValue();
                LiveV2ComposablesKt.showSourceSection((LiveV2UiState) this.onClick, this.onBack, this.onRetry, (OneArgAction) this.url, (NoArgAction) this.items, (OneArgAction) this.onSelect, (NoArgAction) this.subtitle, composer2, c_2.L(1));
                return UnitResult.INSTANCE;
            default:
                s_2 composer3 = (s_2) composer;
                ((Integer) obj).intValue();
                // This branch passes the fixed flags c_2.L(24577) instead of c_2.L(1). Its casts
                // succeed because the variant 1 constructor stored exactly these types.
                com.bumptech.glide.d_2.c((String) this.onClick, (List) this.items, (String) this.subtitle, (String) this.url, this.onBack, (TwoArgAction) this.onSelect, this.onRetry, composer3, c_2.L(24577));
                return UnitResult.INSTANCE;
        }
    }
}
