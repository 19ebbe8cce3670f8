/*
 * Replays one call to AgreementComposables.INSTANCE.showPointEntry with ten captured values. They
 * are an entry text, a NavHostController, the point-loading flag and its click handler, and the
 * watermark row's visibility, checked and toggle-enabled flags with its info, locked and
 * checked-change handlers. Unlike the sibling content classes, it takes the Compose Composer type
 * directly and calls through the INSTANCE object.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PointLogsContent implements Function2 {
    public final String text;
    public final NavHostController navController;
    public final boolean isPointLoading;
    public final Function0 onPointsClick;
    public final boolean showWatermarkRow;
    public final boolean watermarkChecked;
    public final boolean canToggleWatermark;
    public final Function0 onWatermarkInfoClick;
    public final Function0 onWatermarkLockedClick;
    public final Function1 onCheckedChange;

    public PointLogsContent(String text, NavHostController navController, boolean isPointLoading, Function0 onPointsClick, boolean showWatermarkRow, boolean watermarkChecked, boolean canToggleWatermark, Function0 onWatermarkInfoClick, Function0 onWatermarkLockedClick, Function1 onCheckedChange, int changed) {
        this.text = text;
        this.navController = navController;
        this.isPointLoading = isPointLoading;
        this.onPointsClick = onPointsClick;
        this.showWatermarkRow = showWatermarkRow;
        this.watermarkChecked = watermarkChecked;
        this.canToggleWatermark = canToggleWatermark;
        this.onWatermarkInfoClick = onWatermarkInfoClick;
        this.onWatermarkLockedClick = onWatermarkLockedClick;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only obj is used; obj2 is never read or cast, so any second argument, including null, is
        // accepted.
        Composer composer = (Composer) obj;
        // The same constant goes through updateChangedFlags on every invoke. No stored field feeds these flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(113246209);
        // The last argument is a constant 0, so no stored value reaches that position.
        AgreementComposables.INSTANCE.showPointEntry(text, navController, isPointLoading, onPointsClick, showWatermarkRow, watermarkChecked, canToggleWatermark, onWatermarkInfoClick, onWatermarkLockedClick, onCheckedChange, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
