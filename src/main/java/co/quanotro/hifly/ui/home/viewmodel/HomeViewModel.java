/*
 * View model holding two state flows created by m_2.a: state starts at null and listState starts
 * at w_2.INSTANCE. Each flow is also exposed under a second field. launchWithDefault starts a
 * LaunchRequestCoroutine through BaseViewModel.launchTask and can substitute a do-nothing action.
 */
package co.quanotro.hifly.ui.home.viewmodel;

import co.quanotro.hifly.base.BaseViewModel;
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModelAction;

import functions.NoArgAction;

import kotlin.collections.w_2;

import kotlinx.coroutines.flow.c0_2;

public final class HomeViewModel
extends BaseViewModel {
    public static final int $stable = 8;
    public final c0_2 state;
    public final c0_2 stateFlow;
    public final c0_2 listState;
    public final c0_2 listStateFlow;

    public HomeViewModel() {
        c0_2 mutableStateFlow;
        // stateFlow refers to the same object as state, not a separate copy; listStateFlow and
        // listState are related in the same way.
        this.state = mutableStateFlow = kotlinx.coroutines.flow.m_2.a(null);
        this.stateFlow = mutableStateFlow;
        c0_2 mutableStateFlow2 = kotlinx.coroutines.flow.m_2.a(w_2.INSTANCE);
        this.listState = mutableStateFlow2;
        this.listStateFlow = mutableStateFlow2;
    }

    /**
     * Bit 2 of n replaces the given action with AssetsViewModelAction(11), which only returns
     * Unit. For example, n = 2 or n = 6 uses that default, while n = 4 keeps noArgAction. The
     * chosen action goes to LaunchRequestCoroutine kind 1.
     */
    public static void launchWithDefault(HomeViewModel homeViewModel, NoArgAction noArgAction, int n) {
        NoArgAction action = (n & 2) != 0 ? new AssetsViewModelAction(11) : noArgAction;
        BaseViewModel.launchTask(homeViewModel, new LaunchRequestCoroutine(1, homeViewModel, action, null), null, null, 6);
    }
}
