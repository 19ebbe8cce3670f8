/*
 * Composes the work screen body from state holders that the caller creates and passes in through
 * the constructor, so the screen reads them here and changes them only through the callbacks it
 * builds. invoke reads those holders while composing: tabState picks the highlighted tab, and four
 * flags or values pick which overlays are drawn below the list. Each click and refresh handler is
 * an object built from the same holders and kept with remember, so it survives recomposition until
 * one of its listed keys changes. The list, the refresh icon and the dialogs all share tabState,
 * listState and filterState.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.work.bean.GetVideos
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.view.PermissionHintDialog
import co.quanotro.hifly.view.VideoActionDialog
import co.quanotro.hifly.view.WorkShareSheet
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.CoroutineScope

/**
 * Body of the work screen for one innerPadding. It draws a header text, the start-marking button,
 * a row of two tabs with a refresh icon, and the swipe-refresh list. After those it can show four
 * overlays: the action sheet of a work, the generate-fail dialog, the permission dialog and the
 * share sheet, each chosen by its own state holder.
 */
class WorkScreenContent(
    @JvmField val navigator: NavHostController,
    @JvmField val refreshState: UltraSwipeRefreshState,
    @JvmField val scope: CoroutineScope,
    @JvmField val viewModel: WorkViewModel2,
    loginDialogState: State<GetVideos?>,
    signupDialogState: State<GetVideos?>,
    @JvmField val fragment: FragmentActivity,
    @JvmField val context: Context,
    @JvmField val tabState: MutableIntState,
    @JvmField val listState: MutableIntState,
    @JvmField val filterState: MutableIntState,
    @JvmField val appContext: Context,
    @JvmField val resultState: MutableState<GenerateFailFeedback?>,
    @JvmField val accountState: MutableIntState,
    @JvmField val dialogVisible: MutableState<Boolean>,
    @JvmField val messageState: MutableState<List<String>>,
    @JvmField val label: String,
    @JvmField val permissionRequired: MutableState<Boolean>,
    @JvmField val rationaleVisible: MutableState<Boolean>,
    @JvmField val userState: MutableState<Boolean>
) {

    @JvmField
    val loginDialogState: State<GetVideos?> = loginDialogState

    @JvmField
    val signupDialogState: State<GetVideos?> = signupDialogState

    /**
     * As an operator, invoke lets a caller write content(innerPadding) from its own composable.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Modifier is the empty starting modifier, and each use below begins its own chain from
        // it, so settings never leak between siblings.
        val modifier = Modifier
        // The same 24f is reused as the gap below the start-marking button, and .dp turns the
        // Float into a Dp.
        val horizontalPadding = 24f
        // Order matters: the scaffold's innerPadding is applied first, then 24dp on each side, and
        // fillMaxSize fills only what is left.
        Column(
            modifier = modifier.padding(innerPadding).padding(horizontal = horizontalPadding.dp).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.work_text),
                modifier = modifier.fillMaxWidth(),
                color = colorResource(R.color.work_text),
                fontSize = 12.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Start,
            )

            // 12f is reused as the gap above the button and the gap below the tab row.
            val smallSpacing = 12f
            // Remembered callbacks are recreated only when their captured inputs change
            val onStartMarking = remember(navigator) { StartCreateNavigation(navigator) }
            // Arguments are positional, so their order must follow GradientIconButton's parameter
            // list; the height and text sit between the modifier and the icon.
            GradientIconButton(
                modifier.padding(top = smallSpacing.dp, bottom = horizontalPadding.dp),
                120f,
                stringResource(R.string.start_marking),
                R.drawable.ic_start_marking,
                onStartMarking,
            )

            // Tab row with the refresh icon. The refresh icon gets the row height, so it stays in
            // step with the row.
            val rowHeight = 32f
            // SpaceBetween pushes the tab group to the start and the refresh icon to the far end
            // of the full-width row.
            Row(
                modifier = modifier.padding(bottom = smallSpacing.dp).fillMaxWidth().height(rowHeight.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    val tabWidth = 80f
                    // Index 0 means the all-works tab and 1 means one-click create. The last
                    // argument of each RefreshStateAction must match the index compared here.
                    val onAllWorksClick = remember(refreshState, viewModel) {
                        RefreshStateAction(tabState, refreshState, viewModel, listState, filterState, 0)
                    }
                    // The selected flag reads tabState.intValue while composing, so a change of
                    // tab recomposes both banners and moves the highlight; the trailing lambda is
                    // rebuilt on each pass but always calls the remembered action.
                    titleBanner(modifier.width(tabWidth.dp), stringResource(R.string.all_works), tabState.intValue == 0) {
                        onAllWorksClick.invoke()
                    }
                    val onOneClickClick = remember(refreshState, viewModel) {
                        RefreshStateAction(tabState, refreshState, viewModel, listState, filterState, 1)
                    }
                    titleBanner(modifier.width(tabWidth.dp), stringResource(R.string.one_click_create), tabState.intValue == 1) {
                        onOneClickClick.invoke()
                    }
                }
                // The icon's RefreshAction and the swipe's RefreshAction at onRefresh take the
                // same arguments and differ only in the trailing 0 here versus 1 there.
                val onRefreshClick = remember(scope, refreshState, viewModel) {
                    RefreshAction(scope, refreshState, viewModel, listState, tabState, filterState, 0)
                }
                Image(
                    painter = painterResource(R.drawable.ic_refresh),
                    contentDescription = stringResource(R.string.refresh),
                    modifier = modifier.size(rowHeight.dp).clickable { onRefreshClick() },
                )
            }

            // Swipe-to-refresh list of works
            val onRefresh = remember(scope, refreshState, viewModel) {
                RefreshAction(scope, refreshState, viewModel, listState, tabState, filterState, 1)
            }
            // Load-more uses the RefreshAction constructor with no trailing selector.
            val onLoadMore = remember(scope, viewModel, refreshState) {
                // Here refreshState comes last and there is no selector, so Kotlin picks a
                // different constructor by argument types.
                RefreshAction(scope, viewModel, listState, tabState, filterState, refreshState)
            }
            // Only appContext, tabState and navigator are keys, so accountState, resultState,
            // dialogVisible and the two dialog states come from the instance that created the
            // content.
            val listContent = remember(appContext, tabState, navigator) {
                WorksGridContent(
                    appContext, tabState, accountState, resultState, dialogVisible,
                    loginDialogState, signupDialogState, navigator
                )
            }
            // Translate mode lets the header and footer move with the nested scroll of the list.
            UltraSwipeRefresh(
                state = refreshState,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                modifier = modifier,
                headerScrollMode = NestedScrollMode.Translate,
                footerScrollMode = NestedScrollMode.Translate,
            ) {
                // The remembered WorksGridContent is called as a function inside the swipe
                // container's content slot.
                listContent()
            }

            // Values remembered inside this block are dropped when dialogVisible turns false, so
            // each reopening of the sheet builds fresh actions.
            if (dialogVisible.value) {
                // This is read when composing, so a tab switch while the sheet is open gives the
                // sheet a new value on the next pass.
                val onAllWorksTab = tabState.intValue == 0
                // DialogActions has two constructors chosen by argument list; this one goes to
                // onDel and the one below to onDownload.
                val onConfirm = remember(loginDialogState, signupDialogState, viewModel, refreshState) {
                    DialogActions(
                        tabState, loginDialogState, signupDialogState, accountState, viewModel,
                        dialogVisible, refreshState, listState, filterState
                    )
                }
                val onCreate = remember(scope, loginDialogState, signupDialogState, fragment) {
                    DialogActions(
                        scope, fragment, messageState, tabState, loginDialogState, signupDialogState,
                        accountState, label, permissionRequired
                    )
                }
                // No inputs are checked here, so the first instance is kept from then on.
                val onShowRationale = remember { StateAction(27, rationaleVisible) }
                // onDismiss is built over dialogVisible, the same flag that gates this block.
                val onDismiss = remember { StateAction(29, dialogVisible) }
                VideoActionDialog(
                    onDel = onConfirm,
                    onDownload = onCreate,
                    onShare = onShowRationale,
                    onDismiss = onDismiss,
                    isShowShare = onAllWorksTab,
                    scope = scope,
                )
            }

            // A null value shows no dialog.
            val menuState = resultState.value
            // MutableState.value is a getter that cannot be smart cast, so it is read once into a
            // local, which gives a non-null value to pass on.
            if (menuState != null) {
                // With no keys, the first ClearStateAction over userState and resultState is kept
                // while a result is showing.
                val onMenuDismiss = remember { ClearStateAction(userState, resultState, 8) }
                val onMenuAction = remember(navigator, refreshState, viewModel) {
                    WorkMenuHandler(
                        navigator, resultState, userState, refreshState, viewModel, listState, tabState, filterState
                    )
                }
                // The dialog gets the shown value and the dismiss action; its trailing callback
                // hands only the type of the chosen item to WorkMenuHandler.
                GenerateFailDialog(menuState, onMenuDismiss) { onMenuAction(it.type) }
            }

            // Kept apart from the sheet's block, so the permission dialog can still show after
            // dialogVisible turns false.
            if (permissionRequired.value) {
                val onPermissionDismiss = remember { StateAction(26, permissionRequired) }
                // Title and content strings are resolved here, in composition, and passed
                // positionally after the modifier.
                PermissionHintDialog(
                    modifier.fillMaxWidth(),
                    stringResource(R.string.media_permissions),
                    stringResource(R.string.media_permissions_content),
                    onPermissionDismiss,
                )
            }

            if (rationaleVisible.value) {
                // Dismissing the share sheet is built over both dialogVisible and rationaleVisible.
                val onSettingsDismiss = remember { ClearStateAction(dialogVisible, rationaleVisible, 7) }
                // Cancel and confirm differ only in the trailing 0 or 1. Both capture the same
                // works list, selected index and context.
                val onSettingsCancel = remember(loginDialogState, context) {
                    WeChatShareAction(loginDialogState, accountState, context, 0)
                }
                val onSettingsConfirm = remember(loginDialogState, context) {
                    WeChatShareAction(loginDialogState, accountState, context, 1)
                }
                // The sheet takes positional callbacks in the order dismiss, cancel, confirm, so
                // swapping the last two would swap the 0 and 1 actions.
                WorkShareSheet(modifier, onSettingsDismiss, onSettingsCancel, onSettingsConfirm)
            }
        }
    }
}
