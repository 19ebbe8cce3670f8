/*
 * Builds one of two composable bodies, chosen by variant, and is invoked with a Composer and an
 * Integer flag value. Variant 0, set by the first constructor, only forwards its stored modifier,
 * title, voice, index, material and callbacks to AgentUtilsKt.AgentPanel. Variant 1, set by the
 * second constructor, reads a tab state and a sub-tab state. From these it emits a full-width
 * ActionButton.Button, a grid over the DigitalHumanGroups list, or a text for no digital human or
 * no favorites. Each field holds a different kind of object per variant, so the casts in invoke
 * only succeed when the variant matches the constructor used.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial;
import co.quanotro.hifly.ui.agent.bean.ProjectTtsVoice;
import co.quanotro.hifly.ui.assets.bean.DigitalHumanGroups;
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;
import common.MathUtils;
import components.ActionButton;
import core.Unit;
import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;
import kotlin.collections.EmptyList;
import layout.ContentPadding;
import layout.Spacing;
import layout.Spacings;
import navigation.AppNavController;
import app.compose.util.StringResolver;

import java.util.List;

public final class AgentPanelContent implements TwoArgAction {
    /**
     * Only the constructors set this, to 0 or 1, so invoke's default branch always means variant
     * 1.
     */
    public final int variant;
    /**
     * Each field from here on carries an AgentPanel argument in variant 0 and a state, view model
     * or controller in variant 1; its name lists both uses.
     */
    public final Object modifierOrState;
    public final Object titleOrState;
    public final Object voiceOrViewModel;
    public final Object indexOrNavController;
    public final Object materialOrTabState;
    public final Object actionOrIntState;
    public final Object callbackOrIntState;
    public final Object firstCallbackOrState;
    public final Object secondCallbackOrState;
    public final Object thirdCallbackOrSubTabState;
    public final Object listenerOrGroupsState;

    /**
     * Stores the AgentPanel arguments for variant 0, which invoke casts back and passes in the
     * same order.
     */
    public AgentPanelContent(Modifier modifier, String title, ProjectTtsVoice voice, Integer index, ProjectMaterial material, NoArgAction action, OneArgAction callback, TwoArgAction listener, OneArgAction firstCallback, OneArgAction secondCallback, OneArgAction thirdCallback, int flags) {
        this.variant = 0;
        this.modifierOrState = modifier;
        this.titleOrState = title;
        this.voiceOrViewModel = voice;
        this.indexOrNavController = index;
        this.materialOrTabState = material;
        this.actionOrIntState = action;
        this.callbackOrIntState = callback;
        this.listenerOrGroupsState = listener;
        this.firstCallbackOrState = firstCallback;
        this.secondCallbackOrState = secondCallback;
        this.thirdCallbackOrSubTabState = thirdCallback;
    }

    /**
     * Stores what variant 1 needs: tabState and subTabState choose the branch, groupsState feeds
     * the grid, and the remaining states and the view model are captured by the button's content
     * lambda.
     */
    public AgentPanelContent(androidx.compose.runtime.E1_2 firstState, androidx.compose.runtime.E1_2 secondState, AssetsViewModel viewModel, AppNavController navController, androidx.compose.runtime.o0_2 tabState, androidx.compose.runtime.o0_2 firstIntState, androidx.compose.runtime.o0_2 secondIntState, androidx.compose.runtime.q0_2 thirdState, androidx.compose.runtime.q0_2 fourthState, androidx.compose.runtime.o0_2 subTabState, androidx.compose.runtime.E1_2 groupsState) {
        this.variant = 1;
        this.modifierOrState = firstState;
        this.titleOrState = secondState;
        this.voiceOrViewModel = viewModel;
        this.indexOrNavController = navController;
        this.materialOrTabState = tabState;
        this.actionOrIntState = firstIntState;
        this.callbackOrIntState = secondIntState;
        this.firstCallbackOrState = thirdState;
        this.secondCallbackOrState = fourthState;
        this.thirdCallbackOrSubTabState = subTabState;
        this.listenerOrGroupsState = groupsState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Only case 0 is matched by value; variant 1 runs through default.
        switch (this.variant) {
            case 0:
                {
                    Modifier modifier = (Modifier) this.modifierOrState;
                    String title = (String) this.titleOrState;
                    ProjectTtsVoice voice = (ProjectTtsVoice) this.voiceOrViewModel;
                    Integer index = (Integer) this.indexOrNavController;
                    ProjectMaterial material = (ProjectMaterial) this.materialOrTabState;
                    NoArgAction action = (NoArgAction) this.actionOrIntState;
                    OneArgAction callback = (OneArgAction) this.callbackOrIntState;
                    TwoArgAction listener = (TwoArgAction) this.listenerOrGroupsState;
                    OneArgAction firstCallback = (OneArgAction) this.firstCallbackOrState;
                    OneArgAction secondCallback = (OneArgAction) this.secondCallbackOrState;
                    OneArgAction thirdCallback = (OneArgAction) this.thirdCallbackOrSubTabState;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    AgentUtilsKt.AgentPanel(modifier, title, voice, index, material, action, callback, listener, firstCallback, secondCallback, thirdCallback, composer, androidx.compose.runtime.c_2.L(7));
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.E1_2 firstState = (androidx.compose.runtime.E1_2) this.modifierOrState;
                    androidx.compose.runtime.E1_2 secondState = (androidx.compose.runtime.E1_2) this.titleOrState;
                    AssetsViewModel viewModel = (AssetsViewModel) this.voiceOrViewModel;
                    AppNavController navController = (AppNavController) this.indexOrNavController;
                    androidx.compose.runtime.o0_2 tabState = (androidx.compose.runtime.o0_2) this.materialOrTabState;
                    androidx.compose.runtime.o0_2 firstIntState = (androidx.compose.runtime.o0_2) this.actionOrIntState;
                    androidx.compose.runtime.o0_2 secondIntState = (androidx.compose.runtime.o0_2) this.callbackOrIntState;
                    androidx.compose.runtime.q0_2 thirdState = (androidx.compose.runtime.q0_2) this.firstCallbackOrState;
                    androidx.compose.runtime.q0_2 fourthState = (androidx.compose.runtime.q0_2) this.secondCallbackOrState;
                    androidx.compose.runtime.o0_2 subTabState = (androidx.compose.runtime.o0_2) this.thirdCallbackOrSubTabState;
                    androidx.compose.runtime.E1_2 groupsState = (androidx.compose.runtime.E1_2) this.listenerOrGroupsState;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    // Worked values: changed 2 gives shouldRun false and forceFlag 0, changed 3
                    // gives true and 1, and changed 6 gives (6 & 3) == 2, so false and 0.
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // When T returns false, the only call made is W and none of the branches below
                    // run.
                    if (composerImpl.T(forceFlag, shouldRun)) {
                        int tab = ((androidx.compose.runtime.q1_2) tabState).i();
                        // r_2.b is compared with the value returned by Q to decide whether the
                        // stored lambda is reused or rebuilt.
                        androidx.compose.runtime.q_2 empty = androidx.compose.runtime.r_2.b;
                        // Tab 0 selects the button; any other tab value, including negative ones,
                        // goes to the else branch.
                        if (tab == 0) {
                            // Every c0 on a path is closed by a matching q(false) on that same
                            // path, and nested groups close before their outer one; keep this
                            // pairing when adding branches.
                            composerImpl.c0(1439432552);
                            Modifier fillModifier = androidx.compose.foundation.layout.c_2.c(Modifier.Companion, 1.0F);
                            // The non-short-circuit | makes f(firstState), f(secondState) and
                            // h(viewModel) all run every time; invalid is true if any of them
                            // returns true.
                            boolean invalid = composerImpl.f(firstState) | composerImpl.f(secondState) | composerImpl.h(viewModel);
                            Object listContent = composerImpl.Q();
                            // The value from Q is kept only when invalid is false and it differs
                            // from r_2.b; otherwise a new t_2 capturing seven values is built and
                            // passed to n0.
                            rememberList: {
                                if (!invalid) {
                                    Composer.Companion.getClass();
                                    if (listContent != empty) {
                                        break rememberList;
                                    }
                                }
                                listContent = new androidx.navigation.compose.t_2(firstIntState, firstState, secondState, viewModel, secondIntState, thirdState, fourthState);
                                composerImpl.n0(listContent);
                            }
                            // listContent is cast to OneArgAction here, so whatever Q returned on
                            // the reuse path must be of that type.
                            ActionButton.Button(fillModifier, null, null, null, null, null, false, null, (OneArgAction) listContent, composerImpl, 6, 510);
                            composerImpl.q(false);
                        } else {
                            composerImpl.c0(1442549757);
                            if (((androidx.compose.runtime.q1_2) subTabState).i() == 0) {
                                composerImpl.c0(1442589871);
                                // groupsState may hold null, in which case list starts out null as
                                // well.
                                DigitalHumanGroups groups = (DigitalHumanGroups) groupsState.getValue();
                                List list;
                                if (groups != null) {
                                    list = groups.getList();
                                } else {
                                    list = null;
                                }
                                // A null list, from null groups or from getList returning null, is
                                // replaced by EmptyList, so isEmpty below never sees null.
                                if (list == null) {
                                    list = EmptyList.INSTANCE;
                                }
                                // An empty list shows the no_digital_human text in place of the
                                // grid.
                                if (list.isEmpty()) {
                                    composerImpl.c0(1442652305);
                                    MathUtils.showText(StringResolver.resolve(StringResourceIds.no_digital_human, composerImpl), composerImpl, 0);
                                    composerImpl.q(false);
                                } else {
                                    composerImpl.c0(1442825595);
                                    androidx.compose.foundation.lazy.grid.a_2 columns = new androidx.compose.foundation.lazy.grid.a_2(2);
                                    Modifier gridModifier = androidx.compose.foundation.layout.c_2.c(Modifier.Companion, 1.0F);
                                    ContentPadding padding = androidx.compose.foundation.layout.a_2.c(0.0F, 16, 0.0F, 0.0F, 13);
                                    Spacings spacings = Spacings.INSTANCE;
                                    // The same gap of 20 builds both Spacing arguments passed to
                                    // the grid call.
                                    float spacing = 20;
                                    spacings.getClass();
                                    Spacing firstSpacing = Spacings.gap(spacing);
                                    Spacing secondSpacing = Spacings.gap(spacing);
                                    // As in the button branch, the grid lambda is rebuilt when h
                                    // returns true for list or navController, or when Q returns
                                    // r_2.b; the b1 object captures both values along with 17.
                                    boolean gridInvalid = composerImpl.h(list) | composerImpl.h(navController);
                                    Object gridContent = composerImpl.Q();
                                    rememberGrid: {
                                        if (!gridInvalid) {
                                            Composer.Companion.getClass();
                                            if (gridContent != empty) {
                                                break rememberGrid;
                                            }
                                        }
                                        gridContent = new androidx.compose.foundation.text.b1(17, list, navController);
                                        composerImpl.n0(gridContent);
                                    }
                                    com.bumptech.glide.c_2.d(columns, gridModifier, null, padding, firstSpacing, secondSpacing, null, false, null, (OneArgAction) gridContent,
                                            composerImpl, 1772592, 916);
                                    composerImpl.q(false);
                                }
                                // Closes the group opened for sub-tab 0 after whichever inner
                                // group ran has closed.
                                composerImpl.q(false);
                            } else {
                                // Any sub-tab value other than 0 shows only the no_favorites text
                                // and never reads groupsState.
                                composerImpl.c0(1444469277);
                                MathUtils.showText(StringResolver.resolve(StringResourceIds.no_favorites, composerImpl), composerImpl, 0);
                                composerImpl.q(false);
                            }
                            // Closes the outer group of the non-zero tab branch last, after the
                            // inner sub-tab group.
                            composerImpl.q(false);
                        }
                    } else {
                        composerImpl.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
