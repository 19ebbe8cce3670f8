/*
 * Implements a two-argument callback whose invoke method reads the first argument as a Compose
 * Composer and the second as an Integer, then branches on the kind value fixed at construction.
 * Seven branches (0, 1, 9, 11, 13, 17 and the default) hand the whole destination to another
 * screen function, passing the stored NavController. The other sixteen branches pass a title and a
 * click handler to k_2.m, or to ErrorLogger.TitleBar for kind 18. Each handler wraps the same
 * controller with a per-branch action code and is remembered through the composer. Every path
 * returns Unit.INSTANCE.
 */
package app.navigation;

import common.Unit;

import app.threads.ScreenUtils;

import widget.ErrorLogger;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.r_2;
import androidx.compose.ui.graphics.D_2;

import app.compose.util.StringResolver;

import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.navigation.NavigationAction;
import co.quanotro.hifly.ui.user.UserNavigationAction;
import co.quanotro.hifly.ColorResources;
import co.quanotro.hifly.ui.test.sample.MatisseSampleScreen;
import co.quanotro.hifly.ui.work.AiCoverPage;

import coil3.network.k_2;

import errorpage.ErrorScreenHelper;

import photo.PhotoScreenHelper;

import nav.NavController;

import app.ui.MainScreen;

import com.bumptech.glide.d_2;

// Composable content for a navigation destination; kind selects which destination is drawn.
public final class ScreenContentLambda2 implements functions.TwoArgAction {
    /**
     * Branch selector, fixed for the instance's lifetime. Values 0 to 22 pick a named case, and
     * any other value, negatives included, falls through to the default ErrorScreen branch.
     */
    public final int kind;
    /**
     * Controller shared by every branch. It is either passed straight to a screen function or
     * captured by the click handler that a title branch creates, so both kinds of branch navigate
     * through the same instance.
     */
    public final NavController navigator;

    /**
     * Takes the controller first and kind second. The three-argument constructor below takes kind
     * last instead, so check the order when creating instances.
     */
    public ScreenContentLambda2(NavController navController, int i) {
        this.kind = i;
        this.navigator = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts obj to Composer itself. A wrong type throws ClassCastException before
        // anything is drawn, and no branch checks for null first.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Whole-destination branch: the controller is the only app-specific argument
                // handed over. Cases 1, 9, 11, 13, 17 and the default follow the same three-line
                // shape with a different screen function.
                MainScreen.Content(this.navigator, composer, c_2.L(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                PhotoScreenHelper.PhotoScreen(this.navigator, composer2, c_2.L(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Title branches cast down to the concrete ComposerImpl because they call its
                // methods directly. A Composer of another implementation throws ClassCastException
                // here.
                ComposerImpl composerImpl = (ComposerImpl) composer3;
                // The low bits of obj2 feed this test. An input of 3 gives T(1, true), 2 gives
                // T(0, false), and 0 gives T(0, true). When T returns false, only W is called and
                // the branch ends without building a handler or calling k_2.m.
                if (!composerImpl.T(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl.W();
                    break;
                } else {
                    // The title is resolved from the string resource table against this composer.
                    // The lookup runs on every pass through this branch that gets past the T
                    // check.
                    String title = StringResolver.getString(StringResourceIds.current_project, composerImpl);
                    D_2.Companion.getClass();
                    // Besides case 16, this is the only k_2.m branch with non-zero color
                    // arguments. The single D_2.d value fills both color slots, while most other
                    // branches pass 0L in both.
                    long color = D_2.d;
                    boolean changed = composerImpl.h(this.navigator);
                    Object onClick = composerImpl.Q();
                    // Reuse the remembered click handler unless the controller changed.
                    if (changed || onClick == r_2.b) {
                        // Action code 1 is what sets this handler apart. The same NavigationAction
                        // class serves every title branch from 2 to 16, each with its own code: 1,
                        // 2, 3, 7, 9, 21, 22, 23, 24, 25, 26 and 28.
                        onClick = new NavigationAction(this.navigator, 1);
                        composerImpl.n0(onClick);
                    }
                    // Besides the colors, this call's three trailing integers (817889280, 6, 350)
                    // differ from the 12582912, 0, 1886 used by most other k_2.m branches.
                    k_2.m(title, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick, null, true, false, color, color, composerImpl, 817889280, 6, 350);
                    break;
                }
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer4;
                if (!composerImpl2.T(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composerImpl2.W();
                    break;
                } else {
                    // Same steps as case 2, but with 0L in both color slots and the common
                    // trailing integers. The handler carries action code 2.
                    String title2 = StringResolver.getString(StringResourceIds.photo_generate_actor, composerImpl2);
                    boolean changed2 = composerImpl2.h(this.navigator);
                    Object onClick2 = composerImpl2.Q();
                    if (changed2 || onClick2 == r_2.b) {
                        onClick2 = new NavigationAction(this.navigator, 2);
                        composerImpl2.n0(onClick2);
                    }
                    k_2.m(title2, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick2, null, true, false, 0L, 0L, composerImpl2, 12582912, 0, 1886);
                    break;
                }
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl3 = (ComposerImpl) composer5;
                if (!composerImpl3.T(intValue3 & 1, (intValue3 & 3) != 2)) {
                    composerImpl3.W();
                    break;
                } else {
                    // Differs from case 3 only in the video_generate_actor title and action code
                    // 3. The T check, handler caching and k_2.m arguments are otherwise identical.
                    String title3 = StringResolver.getString(StringResourceIds.video_generate_actor, composerImpl3);
                    boolean changed3 = composerImpl3.h(this.navigator);
                    Object onClick3 = composerImpl3.Q();
                    if (changed3 || onClick3 == r_2.b) {
                        onClick3 = new NavigationAction(this.navigator, 3);
                        composerImpl3.n0(onClick3);
                    }
                    k_2.m(title3, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick3, null, true, false, 0L, 0L, composerImpl3, 12582912, 0, 1886);
                    break;
                }
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl4 = (ComposerImpl) composer6;
                if (!composerImpl4.T(intValue4 & 1, (intValue4 & 3) != 2)) {
                    composerImpl4.W();
                    break;
                } else {
                    // Cases 5 and 6 resolve the same voice_clone title and differ only in the
                    // action code, 7 here and 9 in case 6. The kind value alone decides which
                    // handler is attached.
                    String title4 = StringResolver.getString(StringResourceIds.voice_clone, composerImpl4);
                    boolean changed4 = composerImpl4.h(this.navigator);
                    Object onClick4 = composerImpl4.Q();
                    if (changed4 || onClick4 == r_2.b) {
                        onClick4 = new NavigationAction(this.navigator, 7);
                        composerImpl4.n0(onClick4);
                    }
                    k_2.m(title4, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick4, null, true, false, 0L, 0L, composerImpl4, 12582912, 0, 1886);
                    break;
                }
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl5 = (ComposerImpl) composer7;
                if (!composerImpl5.T(intValue5 & 1, (intValue5 & 3) != 2)) {
                    composerImpl5.W();
                    break;
                } else {
                    String title5 = StringResolver.getString(StringResourceIds.voice_clone, composerImpl5);
                    boolean changed5 = composerImpl5.h(this.navigator);
                    Object onClick5 = composerImpl5.Q();
                    if (changed5 || onClick5 == r_2.b) {
                        onClick5 = new NavigationAction(this.navigator, 9);
                        composerImpl5.n0(onClick5);
                    }
                    k_2.m(title5, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick5, null, true, false, 0L, 0L, composerImpl5, 12582912, 0, 1886);
                    break;
                }
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl6 = (ComposerImpl) composer8;
                if (!composerImpl6.T(intValue6 & 1, (intValue6 & 3) != 2)) {
                    composerImpl6.W();
                    break;
                } else {
                    // Uses the my_projects title. The handler is built with action code 21.
                    String title6 = StringResolver.getString(StringResourceIds.my_projects, composerImpl6);
                    boolean changed6 = composerImpl6.h(this.navigator);
                    Object onClick6 = composerImpl6.Q();
                    if (changed6 || onClick6 == r_2.b) {
                        onClick6 = new NavigationAction(this.navigator, 21);
                        composerImpl6.n0(onClick6);
                    }
                    k_2.m(title6, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick6, null, true, false, 0L, 0L, composerImpl6, 12582912, 0, 1886);
                    break;
                }
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl7 = (ComposerImpl) composer9;
                if (!composerImpl7.T(intValue7 & 1, (intValue7 & 3) != 2)) {
                    composerImpl7.W();
                    break;
                } else {
                    // Literal-title branches (8, 10, 12 and 22) skip the resource lookup. Their
                    // first trailing integer is 12582918, not the 12582912 used with resolved
                    // titles, and the rest of the call matches.
                    boolean changed7 = composerImpl7.h(this.navigator);
                    Object onClick7 = composerImpl7.Q();
                    if (changed7 || onClick7 == r_2.b) {
                        onClick7 = new NavigationAction(this.navigator, 22);
                        composerImpl7.n0(onClick7);
                    }
                    // The title is a fixed literal, so it shows the same text regardless of the
                    // string resources loaded.
                    k_2.m("图片视频选择", null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick7, null, true, false, 0L, 0L, composerImpl7, 12582918, 0, 1886);
                    break;
                }
            // Delegates to MatisseSampleScreen.SampleScreen with the controller, like case 0.
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                MatisseSampleScreen.SampleScreen(this.navigator, composer10, c_2.L(1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl8 = (ComposerImpl) composer11;
                if (!composerImpl8.T(intValue8 & 1, (intValue8 & 3) != 2)) {
                    composerImpl8.W();
                    break;
                } else {
                    boolean changed8 = composerImpl8.h(this.navigator);
                    Object onClick8 = composerImpl8.Q();
                    if (changed8 || onClick8 == r_2.b) {
                        // Action code 23. The handler is rebuilt only under the same condition as
                        // in the other title branches.
                        onClick8 = new NavigationAction(this.navigator, 23);
                        composerImpl8.n0(onClick8);
                    }
                    k_2.m("下拉刷新", null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick8, null, true, false, 0L, 0L, composerImpl8, 12582918, 0, 1886);
                    break;
                }
            // Delegates to ScreenUtils.Screen with the controller.
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).getClass();
                ScreenUtils.Screen(this.navigator, composer12, c_2.L(1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl9 = (ComposerImpl) composer13;
                if (!composerImpl9.T(intValue9 & 1, (intValue9 & 3) != 2)) {
                    composerImpl9.W();
                    break;
                } else {
                    boolean changed9 = composerImpl9.h(this.navigator);
                    Object onClick9 = composerImpl9.Q();
                    if (changed9 || onClick9 == r_2.b) {
                        // Action code 24 goes with the third literal-title branch.
                        onClick9 = new NavigationAction(this.navigator, 24);
                        composerImpl9.n0(onClick9);
                    }
                    k_2.m("视频播放", null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick9, null, true, false, 0L, 0L, composerImpl9, 12582918, 0, 1886);
                    break;
                }
            // Delegates to PhotoScreenHelper.PhotoSubScreen. Case 1 uses PhotoScreen from the same
            // helper class.
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).getClass();
                PhotoScreenHelper.PhotoSubScreen(this.navigator, composer14, c_2.L(1));
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl10 = (ComposerImpl) composer15;
                if (!composerImpl10.T(intValue10 & 1, (intValue10 & 3) != 2)) {
                    composerImpl10.W();
                    break;
                } else {
                    // Uses the point_logs_title resource with action code 25. Case 15 follows with
                    // point_recharge_title and code 26.
                    String title7 = StringResolver.getString(StringResourceIds.point_logs_title, composerImpl10);
                    boolean changed10 = composerImpl10.h(this.navigator);
                    Object onClick10 = composerImpl10.Q();
                    if (changed10 || onClick10 == r_2.b) {
                        onClick10 = new NavigationAction(this.navigator, 25);
                        composerImpl10.n0(onClick10);
                    }
                    k_2.m(title7, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick10, null, true, false, 0L, 0L, composerImpl10, 12582912, 0, 1886);
                    break;
                }
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl11 = (ComposerImpl) composer16;
                if (!composerImpl11.T(intValue11 & 1, (intValue11 & 3) != 2)) {
                    composerImpl11.W();
                    break;
                } else {
                    String title8 = StringResolver.getString(StringResourceIds.point_recharge_title, composerImpl11);
                    boolean changed11 = composerImpl11.h(this.navigator);
                    Object onClick11 = composerImpl11.Q();
                    if (changed11 || onClick11 == r_2.b) {
                        onClick11 = new NavigationAction(this.navigator, 26);
                        composerImpl11.n0(onClick11);
                    }
                    k_2.m(title8, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick11, null, true, false, 0L, 0L, composerImpl11, 12582912, 0, 1886);
                    break;
                }
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl12 = (ComposerImpl) composer17;
                if (!composerImpl12.T(intValue12 & 1, (intValue12 & 3) != 2)) {
                    composerImpl12.W();
                    break;
                } else {
                    String title9 = StringResolver.getString(StringResourceIds.unsubscribe_title, composerImpl12);
                    // Both color slots take a value read from ColorResources.black through the
                    // composer. The second read is passed in the first color position and the
                    // first read in the second.
                    long blackColor = d_2.B(ColorResources.black, composerImpl12);
                    long blackColor2 = d_2.B(ColorResources.black, composerImpl12);
                    boolean changed12 = composerImpl12.h(this.navigator);
                    Object onClick12 = composerImpl12.Q();
                    if (changed12 || onClick12 == r_2.b) {
                        // Action code 28 is the highest NavigationAction code used here.
                        onClick12 = new NavigationAction(this.navigator, 28);
                        composerImpl12.n0(onClick12);
                    }
                    // Trailing integers 12582912, 0, 350 match the common pattern except the last,
                    // which matches case 2.
                    k_2.m(title9, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick12, null, true, false, blackColor2, blackColor, composerImpl12, 12582912, 0, 350);
                    break;
                }
            // Delegates to AiCoverPage.CoverScreen with the controller.
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).getClass();
                AiCoverPage.CoverScreen(this.navigator, composer18, c_2.L(1));
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl13 = (ComposerImpl) composer19;
                if (!composerImpl13.T(intValue13 & 1, (intValue13 & 3) != 2)) {
                    composerImpl13.W();
                    break;
                } else {
                    String title10 = StringResolver.getString(StringResourceIds.guest_guide_title, composerImpl13);
                    boolean changed13 = composerImpl13.h(this.navigator);
                    Object onClick13 = composerImpl13.Q();
                    if (changed13 || onClick13 == r_2.b) {
                        // From this case on, handlers are UserNavigationAction rather than
                        // NavigationAction, with codes 5, 12, 15, 16 and 20 across cases 18 to 22.
                        onClick13 = new UserNavigationAction(this.navigator, 5);
                        composerImpl13.n0(onClick13);
                    }
                    // This is the only title branch that calls ErrorLogger.TitleBar instead of
                    // k_2.m. It passes just the title, the handler, the composer and a trailing 0,
                    // with no color or flag arguments.
                    ErrorLogger.TitleBar(title10, (functions.NoArgAction) onClick13, composerImpl13, 0);
                    break;
                }
            case 19:
                Composer composer20 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl14 = (ComposerImpl) composer20;
                if (!composerImpl14.T(intValue14 & 1, (intValue14 & 3) != 2)) {
                    composerImpl14.W();
                    break;
                } else {
                    String title11 = StringResolver.getString(StringResourceIds.picture_talking, composerImpl14);
                    boolean changed14 = composerImpl14.h(this.navigator);
                    Object onClick14 = composerImpl14.Q();
                    if (changed14 || onClick14 == r_2.b) {
                        // Action code 12 goes with the picture_talking title.
                        onClick14 = new UserNavigationAction(this.navigator, 12);
                        composerImpl14.n0(onClick14);
                    }
                    k_2.m(title11, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick14, null, true, false, 0L, 0L, composerImpl14, 12582912, 0, 1886);
                    break;
                }
            case 20:
                Composer composer21 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl15 = (ComposerImpl) composer21;
                if (!composerImpl15.T(intValue15 & 1, (intValue15 & 3) != 2)) {
                    composerImpl15.W();
                    break;
                } else {
                    String title12 = StringResolver.getString(StringResourceIds.subtitle_remove_video, composerImpl15);
                    boolean changed15 = composerImpl15.h(this.navigator);
                    Object onClick15 = composerImpl15.Q();
                    if (changed15 || onClick15 == r_2.b) {
                        // Action code 15 goes with the subtitle_remove_video title.
                        onClick15 = new UserNavigationAction(this.navigator, 15);
                        composerImpl15.n0(onClick15);
                    }
                    k_2.m(title12, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick15, null, true, false, 0L, 0L, composerImpl15, 12582912, 0, 1886);
                    break;
                }
            case 21:
                Composer composer22 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl16 = (ComposerImpl) composer22;
                if (!composerImpl16.T(intValue16 & 1, (intValue16 & 3) != 2)) {
                    composerImpl16.W();
                    break;
                } else {
                    String title13 = StringResolver.getString(StringResourceIds.video_clone, composerImpl16);
                    boolean changed16 = composerImpl16.h(this.navigator);
                    Object onClick16 = composerImpl16.Q();
                    if (changed16 || onClick16 == r_2.b) {
                        // Action code 16 goes with the video_clone title.
                        onClick16 = new UserNavigationAction(this.navigator, 16);
                        composerImpl16.n0(onClick16);
                    }
                    k_2.m(title13, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick16, null, true, false, 0L, 0L, composerImpl16, 12582912, 0, 1886);
                    break;
                }
            case 22:
                Composer composer23 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl17 = (ComposerImpl) composer23;
                if (!composerImpl17.T(intValue17 & 1, (intValue17 & 3) != 2)) {
                    composerImpl17.W();
                    break;
                } else {
                    boolean changed17 = composerImpl17.h(this.navigator);
                    Object onClick17 = composerImpl17.Q();
                    if (changed17 || onClick17 == r_2.b) {
                        // Action code 20. This literal-title branch uses UserNavigationAction,
                        // while the other three use NavigationAction.
                        onClick17 = new UserNavigationAction(this.navigator, 20);
                        composerImpl17.n0(onClick17);
                    }
                    k_2.m("测试页面", null, 0.0f, 0L, 0.0f, (functions.NoArgAction) onClick17, null, true, false, 0L, 0L, composerImpl17, 12582918, 0, 1886);
                    break;
                }
            // Catches every kind outside 0 to 22, negatives included, and shows
            // ErrorScreenHelper.ErrorScreen with the controller.
            default:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).getClass();
                ErrorScreenHelper.ErrorScreen(this.navigator, composer24, c_2.L(1));
                return Unit.INSTANCE;
        }
        // Title branches reach this line through break, whether or not T returned true. Delegating
        // branches have already returned.
        return Unit.INSTANCE;
    }

    // The middle argument is not used.
    public ScreenContentLambda2(NavController navController, int i, int kind) {
        // Kind is taken from the last position. For example, (nav, 5, 3) and (nav, 3) both produce
        // kind 3 and identical behavior.
        this.kind = kind;
        this.navigator = navController;
    }
}
