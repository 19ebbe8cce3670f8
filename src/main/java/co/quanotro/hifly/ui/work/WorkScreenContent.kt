package co.quanotro.hifly.ui.work

import android.content.Context
import co.quanotro.hifly.Colors
import co.quanotro.hifly.Drawables
import co.quanotro.hifly.Strings
import co.quanotro.hifly.ui.login.DialogActions
import co.quanotro.hifly.ui.user.NavigateAction
import co.quanotro.hifly.ui.user.WorkMenuHandler
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.view.Dialogs
import co.quanotro.hifly.view.IconButtons

/**
 * Body of the work screen for one innerPadding. It draws a header text, the start-marking button,
 * a row of two tabs with a refresh icon, and the swipe-refresh list. After those it can show four
 * overlays: the creation dialog, the work menu, the permission dialog and the settings dialog,
 * each chosen by its own state holder.
 */
class WorkScreenContent(
    @JvmField val navigator: p2.I_2,
    @JvmField val refreshState: com.king.ultraswiperefresh.G_2,
    @JvmField val scope: kotlinx.coroutines.z_2,
    @JvmField val viewModel: WorkViewModel2,
    loginDialogState: androidx.compose.runtime.q0_2,
    signupDialogState: androidx.compose.runtime.q0_2,
    @JvmField val fragment: androidx.fragment.app.G_2,
    @JvmField val context: Context,
    @JvmField val tabState: androidx.compose.runtime.o0_2,
    @JvmField val listState: androidx.compose.runtime.o0_2,
    @JvmField val filterState: androidx.compose.runtime.o0_2,
    @JvmField val appContext: Context,
    @JvmField val resultState: androidx.compose.runtime.q0_2,
    @JvmField val accountState: androidx.compose.runtime.o0_2,
    @JvmField val dialogVisible: androidx.compose.runtime.q0_2,
    @JvmField val messageState: androidx.compose.runtime.q0_2,
    @JvmField val label: String,
    @JvmField val permissionRequired: androidx.compose.runtime.q0_2,
    @JvmField val rationaleVisible: androidx.compose.runtime.q0_2,
    @JvmField val userState: androidx.compose.runtime.q0_2
) : O9.f_2<Any?, Any?, Any?, Any?> {

    @JvmField
    val loginDialogState: androidx.compose.runtime.E1_2 = loginDialogState

    @JvmField
    val signupDialogState: androidx.compose.runtime.E1_2 = signupDialogState

    @Suppress("UNCHECKED_CAST")
    override fun c(o1: Any?, o2: Any?, o3: Any?): Any? {
        // Each argument must have the cast type. Anything else throws ClassCastException before
        // anything is drawn.
        val innerPadding = o1 as q0.Y_2
        val composer = o2 as androidx.compose.runtime.s_2
        var changed = o3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.x_2).f(innerPadding)) 4 else 2
        }
        val shouldRender = (changed and 0x13) != 18
        val forceFlag = changed and 1
        val composerImpl = composer as androidx.compose.runtime.x_2
        // When this is false, every step below is skipped and only the else branch at the end
        // runs.
        if (composerImpl.T(forceFlag, shouldRender)) {
            val modifier = androidx.compose.ui.v_2.Companion
            val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, innerPadding)
            // This value is reused as the bottom spacing under the start-marking button, so
            // changing it moves both.
            val horizontalPadding = 24f
            val columnModifier = androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.a_2.n(paddedModifier, horizontalPadding, 0.0f, 2), 1.0f
            )
            val columnMeasurePolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.o, composerImpl, 48)
            val columnKeyHash = java.lang.Long.hashCode(composerImpl.T_3)
            val columnLocalMap = composerImpl.l()
            val columnMaterialized = com.bumptech.glide.c_2.L(composerImpl, columnModifier)
            val nodeFactory = androidx.compose.ui.node.r_2.b
            // This method has three of these openings, for the column, the row and the tab group.
            // They are matched by the q(true) calls after the tabs, after the refresh icon, and at
            // the end, in that order.
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.r_2.f
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, columnMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.r_2.e
            androidx.compose.runtime.c_2.G(setLocalMap, composerImpl, columnLocalMap)
            val setKeyHash = androidx.compose.ui.node.r_2.i
            if (composerImpl.S || composerImpl.Q() != columnKeyHash) {
                A.G_2.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.r_2.c
            androidx.compose.runtime.c_2.G(setModifier, composerImpl, columnMaterialized)

            val workText = k9.a_2.S(Strings.work_text, composerImpl)
            val workTextModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val workTextSize = V0.f_2.K(12)
            val workTextLineHeight = V0.f_2.K(20)
            val workTextWeight = androidx.compose.ui.text.font.F_2(400)
            androidx.compose.material3.l5_2.b(
                workText, workTextModifier, com.bumptech.glide.d_2.B(Colors.work_text, composerImpl),
                workTextSize, null, workTextWeight, null, 0L, null,
                n1.y(5), workTextLineHeight, 0, false, 0, 0, null, null, composerImpl, 199728, 6, 129488
            )

            // This value is used twice: above the start-marking button and below the tab row.
            val smallSpacing = 12f
            val startMarkingModifier = androidx.compose.foundation.layout.a_2.p(
                modifier, 0.0f, smallSpacing, 0.0f, horizontalPadding, 5
            )
            val startMarkingWidth = 120f
            val startMarkingText = k9.a_2.S(Strings.start_marking, composerImpl)
            val startMarkingIcon = Drawables.ic_start_marking
            val startMarkingBrush = IconButtons.defaultBrush
            val startMarkingFontSize = V0.f_2.K(16)
            val startMarkingLineHeight = V0.f_2.K(24)
            val navigatorChanged = composerImpl.h(navigator)
            var onStartMarking = composerImpl.Q()
            val empty = androidx.compose.runtime.r_2.b
            // Remembered callbacks are recreated only when their captured inputs change
            if (navigatorChanged || onStartMarking === empty) {
                onStartMarking = NavigateAction(navigator, 19)
                composerImpl.n0(onStartMarking)
            }
            IconButtons.gradientIconButton(
                startMarkingModifier, startMarkingWidth, startMarkingText, startMarkingIcon, startMarkingBrush,
                startMarkingFontSize, startMarkingLineHeight, onStartMarking as O9.a_2<B9.y>, composerImpl, 14352774
            )

            // Tab row with the refresh icon
            val rowModifier = androidx.compose.foundation.layout.c_2.e(
                androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 0.0f, 0.0f, smallSpacing, 7), 1.0f
            )
            // The refresh icon gets this same value, so it stays in step with the row height.
            val rowHeight = 32f
            val sizedRowModifier = androidx.compose.foundation.layout.c_2.g(rowModifier, rowHeight)
            val rowArrangement = q0.h_2.g
            val centerVertically = androidx.compose.ui.c_2.k
            val rowMeasurePolicy = q0.d0_2.a(rowArrangement, centerVertically, composerImpl, 54)
            val rowKeyHash = java.lang.Long.hashCode(composerImpl.T_3)
            val rowLocalMap = composerImpl.l()
            val rowMaterialized = com.bumptech.glide.c_2.L(composerImpl, sizedRowModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, rowMeasurePolicy)
            androidx.compose.runtime.c_2.G(setLocalMap, composerImpl, rowLocalMap)
            if (composerImpl.S || composerImpl.Q() != rowKeyHash) {
                A.G_2.y(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.G(setModifier, composerImpl, rowMaterialized)

            val tabsModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0f, 0.0f, 2)
            val tabsMeasurePolicy = q0.d0_2.a(q0.h_2.i(8f), centerVertically, composerImpl, 6)
            val tabsKeyHash = java.lang.Long.hashCode(composerImpl.T_3)
            val tabsLocalMap = composerImpl.l()
            val tabsMaterialized = com.bumptech.glide.c_2.L(composerImpl, tabsModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composerImpl, tabsMeasurePolicy)
            androidx.compose.runtime.c_2.G(setLocalMap, composerImpl, tabsLocalMap)
            if (composerImpl.S || composerImpl.Q() != tabsKeyHash) {
                A.G_2.y(tabsKeyHash, composerImpl, tabsKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.G(setModifier, composerImpl, tabsMaterialized)

            val tabWidth = 80f
            val allWorksModifier = androidx.compose.foundation.layout.c_2.q(modifier, tabWidth)
            val allWorksText = k9.a_2.S(Strings.all_works, composerImpl)
            val tabIntState = tabState as androidx.compose.runtime.q1_2
            // Index 0 means the all-works tab and 1 means one-click create. The last argument of
            // each TabClickAction must match the index compared here.
            val allWorksSelected = tabIntState.i() == 0
            val refreshChanged = composerImpl.f(refreshState)
            // Only refreshState and viewModel are checked. If another captured input can change,
            // add it to this check too.
            val allWorksChanged = refreshChanged or composerImpl.h(viewModel)
            var onAllWorksClick = composerImpl.Q()
            if (allWorksChanged || onAllWorksClick === empty) {
                onAllWorksClick = TabClickAction(tabState, refreshState, viewModel, listState, filterState, 0)
                composerImpl.n0(onAllWorksClick)
            }
            WorkTabs.tab(6, onAllWorksClick as O9.a_2<B9.y>, composerImpl, allWorksModifier, allWorksText, allWorksSelected)

            val oneClickModifier = androidx.compose.foundation.layout.c_2.q(modifier, tabWidth)
            val oneClickText = k9.a_2.S(Strings.one_click_create, composerImpl)
            val oneClickSelected = tabIntState.i() == 1
            val oneClickChanged = composerImpl.f(refreshState) or composerImpl.h(viewModel)
            var onOneClickClick = composerImpl.Q()
            if (oneClickChanged || onOneClickClick === empty) {
                onOneClickClick = TabClickAction(tabState, refreshState, viewModel, listState, filterState, 1)
                composerImpl.n0(onOneClickClick)
            }
            WorkTabs.tab(6, onOneClickClick as O9.a_2<B9.y>, composerImpl, oneClickModifier, oneClickText, oneClickSelected)
            // This closes the tab group only. The refresh icon that follows belongs to the outer
            // row.
            composerImpl.q(true)

            val refreshIcon = k6.b_2.A(Drawables.ic_refresh, 0, composerImpl)
            val refreshIconModifier = androidx.compose.foundation.layout.c_2.m(modifier, rowHeight)
            val refreshClickChanged =
                composerImpl.h(scope) or composerImpl.f(refreshState) or composerImpl.h(viewModel)
            var onRefreshClick = composerImpl.Q()
            if (refreshClickChanged || onRefreshClick === empty) {
                onRefreshClick = RefreshAction(scope, refreshState, viewModel, listState, tabState, filterState, 0)
                composerImpl.n0(onRefreshClick)
            }
            F3.a_2.c(
                refreshIcon, k9.a_2.u(refreshIconModifier, onRefreshClick as O9.a_2<B9.y>),
                null, null, 0.0f, null, composerImpl, 0, 60
            )
            composerImpl.q(true)

            // Swipe-to-refresh list of works
            val translateMode = com.king.ultraswiperefresh.a_2.Translate
            val onRefreshChanged =
                composerImpl.h(scope) or composerImpl.f(refreshState) or composerImpl.h(viewModel)
            var onRefresh = composerImpl.Q()
            if (onRefreshChanged || onRefresh === empty) {
                onRefresh = RefreshAction(scope, refreshState, viewModel, listState, tabState, filterState, 1)
                composerImpl.n0(onRefresh)
            }
            val onLoadMoreChanged =
                composerImpl.h(scope) or composerImpl.h(viewModel) or composerImpl.f(refreshState)
            var onLoadMore = composerImpl.Q()
            if (onLoadMoreChanged || onLoadMore === empty) {
                // Load-more uses a different RefreshAction constructor with no trailing selector.
                onLoadMore = RefreshAction(scope, viewModel, listState, tabState, filterState, refreshState)
                composerImpl.n0(onLoadMore)
            }
            val listContent = J0.i_2.c(
                802739065,
                androidx.navigation.compose.u_2(
                    appContext, tabState, accountState, resultState, dialogVisible,
                    loginDialogState, signupDialogState, navigator
                ),
                composerImpl
            )
            com.king.ultraswiperefresh.A_2.b(
                refreshState, onRefresh as O9.a_2<B9.y>, onLoadMore as O9.a_2<B9.y>, modifier,
                translateMode, translateMode, false, true, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L,
                false, 0L, false, null, WorkComposableSingletons.headerIndicator,
                WorkComposableSingletons.footerIndicator, null, listContent, composerImpl,
                12807168, 905969664, 48, 1310528
            )

            // A null or non-Boolean value here throws. The same holds for permissionRequired and
            // rationaleVisible below.
            if (dialogVisible.value as Boolean) {
                // Both branches start a group with its own key and end at the q(false) after the
                // if. Removing either call on one side would break that pairing.
                composerImpl.c0(1154218747)
                // This is read when composing, so a tab switch while the dialog is open gives the
                // dialog a new value on the next pass.
                val onAllWorksTab = tabIntState.i() == 0
                val confirmChanged = composerImpl.f(loginDialogState) or composerImpl.f(signupDialogState) or
                    composerImpl.h(viewModel) or composerImpl.f(refreshState)
                var onConfirm = composerImpl.Q()
                if (confirmChanged || onConfirm === empty) {
                    onConfirm = DialogActions(
                        tabState, loginDialogState, signupDialogState, accountState, viewModel,
                        dialogVisible, refreshState, listState, filterState
                    )
                    composerImpl.n0(onConfirm)
                }
                val stateChanged =
                    composerImpl.h(scope) or composerImpl.f(loginDialogState) or composerImpl.f(signupDialogState)
                val createChanged = stateChanged or composerImpl.h(fragment)
                var onCreate = composerImpl.Q()
                if (createChanged || onCreate === empty) {
                    onCreate = DialogActions(
                        scope, fragment, messageState, tabState, loginDialogState, signupDialogState,
                        accountState, label, permissionRequired
                    )
                    composerImpl.n0(onCreate)
                }
                var onShowRationale = composerImpl.Q()
                // No inputs are checked here, so the first instance is kept from then on. This
                // also applies to the other callbacks that compare only against empty.
                if (onShowRationale === empty) {
                    onShowRationale = StateAction(27, rationaleVisible)
                    composerImpl.n0(onShowRationale)
                }
                var onDismiss = composerImpl.Q()
                if (onDismiss === empty) {
                    onDismiss = StateAction(29, dialogVisible)
                    composerImpl.n0(onDismiss)
                }
                Dialogs.creationDialog(
                    onConfirm as O9.a_2<B9.y>, onCreate as O9.a_2<B9.y>, onShowRationale as O9.a_2<B9.y>,
                    onDismiss as O9.a_2<B9.y>, false, onAllWorksTab, composerImpl, 3456, 16
                )
            } else {
                // All empty branches share this key, while each shown branch uses its own.
                composerImpl.c0(1134104862)
            }
            composerImpl.q(false)

            // A null value shows no menu. A value that is not a WorkMenuState throws
            // ClassCastException.
            val menuState = resultState.value as WorkMenuState?
            if (menuState == null) {
                composerImpl.c0(1159679706)
            } else {
                composerImpl.c0(1159679707)
                var onMenuDismiss = composerImpl.Q()
                if (onMenuDismiss === empty) {
                    onMenuDismiss = ClearStateAction(userState, resultState, 8)
                    composerImpl.n0(onMenuDismiss)
                }
                val menuChanged =
                    composerImpl.h(navigator) or composerImpl.f(refreshState) or composerImpl.h(viewModel)
                var onMenuAction = composerImpl.Q()
                if (menuChanged || onMenuAction === empty) {
                    onMenuAction = WorkMenuHandler(
                        navigator, resultState, userState, refreshState, viewModel, listState, tabState, filterState
                    )
                    composerImpl.n0(onMenuAction)
                }
                WorkMenu.show(
                    menuState, onMenuDismiss as O9.a_2<B9.y>, onMenuAction as O9.c_2<Any?, B9.y>, composerImpl, 48
                )
            }
            composerImpl.q(false)

            if (permissionRequired.value as Boolean) {
                composerImpl.c0(1160071640)
                val permissionModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val permissionTitle = k9.a_2.S(Strings.media_permissions, composerImpl)
                val permissionContent = k9.a_2.S(Strings.media_permissions_content, composerImpl)
                var onPermissionDismiss = composerImpl.Q()
                if (onPermissionDismiss === empty) {
                    onPermissionDismiss = StateAction(26, permissionRequired)
                    composerImpl.n0(onPermissionDismiss)
                }
                Dialogs.permissionDialog(
                    permissionModifier, permissionTitle, permissionContent,
                    onPermissionDismiss as O9.a_2<B9.y>, composerImpl, 3078
                )
            } else {
                composerImpl.c0(1134104862)
            }
            composerImpl.q(false)

            if (rationaleVisible.value as Boolean) {
                composerImpl.c0(1160511933)
                var onSettingsDismiss = composerImpl.Q()
                if (onSettingsDismiss === empty) {
                    // Dismissing settings is built over both dialogVisible and rationaleVisible.
                    onSettingsDismiss = ClearStateAction(dialogVisible, rationaleVisible, 7)
                    composerImpl.n0(onSettingsDismiss)
                }
                val loginChanged = composerImpl.f(loginDialogState)
                val cancelChanged = loginChanged or composerImpl.h(context)
                var onSettingsCancel = composerImpl.Q()
                if (cancelChanged || onSettingsCancel === empty) {
                    // Cancel and confirm differ only in the trailing 0 or 1. Both capture the same
                    // loginDialogState, accountState and context.
                    onSettingsCancel = ContextAction(loginDialogState, accountState, context, 0)
                    composerImpl.n0(onSettingsCancel)
                }
                val settingsConfirmChanged = composerImpl.f(loginDialogState) or composerImpl.h(context)
                var onSettingsConfirm = composerImpl.Q()
                if (settingsConfirmChanged || onSettingsConfirm === empty) {
                    onSettingsConfirm = ContextAction(loginDialogState, accountState, context, 1)
                    composerImpl.n0(onSettingsConfirm)
                }
                Dialogs.settingsDialog(
                    modifier, onSettingsDismiss as O9.a_2<B9.y>, onSettingsCancel as O9.a_2<B9.y>,
                    onSettingsConfirm as O9.a_2<B9.y>, composerImpl, 54
                )
            } else {
                composerImpl.c0(1134104862)
            }
            composerImpl.q(false)
            // This closes the column opened at the top, after all overlays, so the dialogs are
            // emitted inside it.
            composerImpl.q(true)
        } else {
            composerImpl.W()
        }
        return B9.y.INSTANCE
    }
}
