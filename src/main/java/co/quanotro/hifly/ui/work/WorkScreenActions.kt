/*
 * Holds the works screen's callbacks as classes that implement function types, so each can be
 * passed where a () -> Unit or (WorkActionType) -> Unit is expected while keeping the states it
 * changes as fields. Most of them share the MutableState and MutableIntState objects the screen
 * reads, so a write made by a callback shows up on the next recomposition. Several choose their
 * behaviour from an integer kind set by the constructor used, and the tab value chooses between
 * the works list (tab 0) and the one-click list (any other tab). WorksGridContent draws the grid
 * and hands each item to VideoItemComposable with those same states.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.navigation.PageRoutes
import co.quanotro.hifly.ui.work.bean.GetVideos
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.PermissionUtil
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The works screen's callbacks and parts that WorkScreenContent and workScreen build.

/** The top bar of the works screen: its title. */
@Composable
fun WorkTopBar() {
    Box(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 24.dp), contentAlignment = Alignment.CenterStart) {
        Text(
            text = stringResource(R.string.work),
            color = colorResource(R.color.white),
            fontSize = 18.sp,
            fontWeight = FontWeight(600),
        )
    }
}

/** "Start creating": opens the creation page. */
class StartCreateNavigation(private val navigator: NavHostController) : () -> Unit {
    override fun invoke() {
        navigator.navigate(PageRoutes.EDIT_VIDEO)
    }
}

/** A rounded button filled with brush: an icon and a text. */
@Composable
fun GradientIconButton(
    modifier: Modifier,
    width: Float,
    text: String,
    icon: Int,
    onClick: () -> Unit,
    brush: Brush = Brush.horizontalGradient(listOf(Color(0xFF8E1CFF), Color(0xFFB06CFF))),
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 24.sp,
) {
    // A height of 40dp with a 20dp corner radius gives the button full semicircular ends; width is
    // a plain number that is converted to dp.
    Row(
        modifier = modifier
            .width(width.dp)
            .height(40.dp)
            .background(brush, RoundedCornerShape(20.dp))
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp))
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            color = Color.White,
            fontSize = fontSize,
            lineHeight = lineHeight,
        )
    }
}

/**
 * Reloads the list. kind 0 is the refresh icon (shows the refreshing header first), kind 1 the
 * pull to refresh (the header is already out); the constructor without a kind loads the next
 * page.
 */
class RefreshAction private constructor(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val refreshState: UltraSwipeRefreshState,
    private val viewModel: WorkViewModel2,
    private val pageIndex: MutableIntState,
    private val selectedTab: MutableIntState,
    private val pageSize: MutableIntState,
) : () -> Unit {
    /**
     * The public constructors only reorder the arguments; this one takes the kind last.
     */
    constructor(
        scope: CoroutineScope, refreshState: UltraSwipeRefreshState, viewModel: WorkViewModel2,
        pageIndex: MutableIntState, selectedTab: MutableIntState, pageSize: MutableIntState, kind: Int,
    ) : this(kind, scope, refreshState, viewModel, pageIndex, selectedTab, pageSize)

    /**
     * This constructor passes kind 2, which falls to the else branch and loads the next page.
     */
    constructor(
        scope: CoroutineScope, viewModel: WorkViewModel2, pageIndex: MutableIntState,
        selectedTab: MutableIntState, pageSize: MutableIntState, refreshState: UltraSwipeRefreshState,
    ) : this(2, scope, refreshState, viewModel, pageIndex, selectedTab, pageSize)

    override fun invoke() {
        // invoke returns at once because the reload or load-more runs in a coroutine on the given
        // scope, so it stops if that scope is cancelled.
        scope.launch {
            when (kind) {
                0 -> ReloadWorksTrueEffect(refreshState, viewModel, pageIndex, selectedTab, pageSize)
                1 -> ReloadWorksFalseEffect(refreshState, viewModel, pageIndex, selectedTab, pageSize)
                else -> LoadMoreEffect(viewModel, pageIndex, selectedTab, pageSize, refreshState)
            }
        }
    }
}

/**
 * The action sheet's delete (first constructor) and download (second constructor) of the work at
 * selectedIndex in the selected tab's list.
 */
class DialogActions private constructor(
    private val kind: Int,
    private val tabState: MutableIntState,
    private val works: State<GetVideos?>,
    private val oneClickWorks: State<GetVideos?>,
    private val selectedIndex: MutableIntState,
    private val viewModel: WorkViewModel2?,
    private val sheetVisible: MutableState<Boolean>?,
    private val refreshState: UltraSwipeRefreshState?,
    private val pageIndex: MutableIntState?,
    private val pageSize: MutableIntState?,
    private val scope: CoroutineScope?,
    private val fragment: FragmentActivity?,
    private val permissions: MutableState<List<String>>?,
    private val downloadDir: String?,
    private val permissionTip: MutableState<Boolean>?,
) : () -> Unit {
    /**
     * The delete form supplies the view model, sheet flag, refresh state and paging, and leaves
     * every download field null.
     */
    constructor(
        tabState: MutableIntState, works: State<GetVideos?>, oneClickWorks: State<GetVideos?>,
        selectedIndex: MutableIntState, viewModel: WorkViewModel2, sheetVisible: MutableState<Boolean>,
        refreshState: UltraSwipeRefreshState, pageIndex: MutableIntState, pageSize: MutableIntState,
    ) : this(
        0, tabState, works, oneClickWorks, selectedIndex, viewModel, sheetVisible, refreshState, pageIndex,
        pageSize, null, null, null, null, null,
    )

    /**
     * The download form supplies the scope, activity, permissions, folder and hint flag, and
     * leaves the delete fields null; the !! calls in invoke rely on each kind using only the
     * fields its own constructor set.
     */
    constructor(
        scope: CoroutineScope, fragment: FragmentActivity, permissions: MutableState<List<String>>,
        tabState: MutableIntState, works: State<GetVideos?>, oneClickWorks: State<GetVideos?>,
        selectedIndex: MutableIntState, downloadDir: String, permissionTip: MutableState<Boolean>,
    ) : this(
        1, tabState, works, oneClickWorks, selectedIndex, null, null, null, null, null, scope, fragment,
        permissions, downloadDir, permissionTip,
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                // Tab 0 lists creations; any other tab lists one-stop videos, which have their own
                // delete.
                val oneStop = tabState.intValue != 0
                // An index out of range, or a missing list, returns before anything changes, so
                // the sheet stays open.
                val item = (if (oneStop) oneClickWorks.value else works.value)
                    ?.list?.getOrNull(selectedIndex.intValue) ?: return
                // The sheet closes before the delete request is sent, not after it completes.
                sheetVisible!!.value = false
                // A failed delete is ignored; on success, the list reloads through refreshAndLoad
                // with true.
                viewModel!!.deleteVideo(oneStop, item.id, {}) {
                    refreshAndLoad(refreshState!!, viewModel, pageIndex!!, tabState, pageSize!!, true)
                }
            }
            else -> {
                // The permission hint stays up while the system asks, and goes once it answered.
                permissionTip!!.value = true
                PermissionUtil.requestPermission(
                    fragment!!,
                    permissions!!.value,
                    {
                        permissionTip.value = false
                        scope!!.launch {
                            // The downloader receives the coroutine's own scope as its last
                            // argument.
                            WorkVideoDownloadLambda(tabState, works, oneClickWorks, selectedIndex, downloadDir, this)
                        }
                    },
                    { permissionTip.value = false },
                )
            }
        }
    }
}

/** Sets a flag: kind 27 shows it, kind 26 and 29 hide it. */
class StateAction(private val kind: Int, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Any kind other than 27 clears the flag; for example, kind 26 sets it to false.
        state.value = kind == 27
    }
}

/**
 * Closes an overlay over two states. kind 7 hides the action sheet (first) and the share sheet
 * (second). kind 8 closes the generate-fail dialog (second) and counts a close that no action
 * button came before (first is the clicked flag).
 */
class ClearStateAction(
    private val first: MutableState<Boolean>,
    private val second: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    /**
     * The casts below are unchecked, so kind 7 must be paired with a Boolean state as second, and
     * any other kind with a state that accepts null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            7 -> {
                first.value = false
                (second as MutableState<Boolean>).value = false
            }
            else -> {
                // A close is tracked only while the clicked flag is false, and tracking sets that
                // flag, so an earlier action click or an earlier close stops a second event.
                if (!first.value) {
                    first.value = true
                    Analytics.trackEvent("generate_fail_action_click", mapOf("action_type" to WorkActionType.CLOSE.analyticsValue))
                }
                (second as MutableState<Any?>).value = null
            }
        }
    }
}

/**
 * Handles the action chosen in the generate-fail dialog of a failed work: recharge and
 * membership open their pages, retry, truncate and back-to-works reload the list.
 */
class WorkMenuHandler(
    private val navigator: NavHostController,
    private val feedback: MutableState<GenerateFailFeedback?>,
    private val clicked: MutableState<Boolean>,
    private val refreshState: UltraSwipeRefreshState,
    private val viewModel: WorkViewModel2,
    private val pageIndex: MutableIntState,
    private val selectedTab: MutableIntState,
    private val pageSize: MutableIntState,
) : (WorkActionType) -> Unit {
    override fun invoke(action: WorkActionType) {
        // Setting clicked first keeps ClearStateAction from also counting a close for this same
        // dialog.
        clicked.value = true
        feedback.value = null
        Analytics.trackEvent("generate_fail_action_click", mapOf("action_type" to action.analyticsValue))
        when (action) {
            WorkActionType.RECHARGE -> navigator.navigate(PageRoutes.POINT_RECHARGE)
            WorkActionType.OPEN_MEMBER -> navigator.navigate(PageRoutes.purchaseRoute(0))
            // These three actions all reload the list through refreshAndLoad with true; none of
            // them submits the work again.
            WorkActionType.RETRY, WorkActionType.TRUNCATE, WorkActionType.BACK_TO_WORKS ->
                refreshAndLoad(refreshState, viewModel, pageIndex, selectedTab, pageSize, true)
            WorkActionType.EDIT_TEXT, WorkActionType.CLOSE -> Unit
        }
    }
}

/**
 * The swipe-refresh content: the selected tab's works in two columns (tab 0 all works, any other
 * the one-click works), or the empty state when there are none.
 */
class WorksGridContent(
    private val context: Context,
    private val tabState: MutableIntState,
    private val selectedIndex: MutableIntState,
    private val failFeedback: MutableState<GenerateFailFeedback?>,
    private val sheetVisible: MutableState<Boolean>,
    private val works: State<GetVideos?>,
    private val oneClickWorks: State<GetVideos?>,
    private val navigator: NavHostController,
) {
    @Composable
    operator fun invoke() {
        // Reading the tab and list states here makes the grid recompose when either one changes; a
        // null list counts as empty.
        val list = (if (tabState.intValue == 0) works.value else oneClickWorks.value)?.list.orEmpty()
        if (list.isEmpty()) {
            // Scrollable, so a pull reaches the swipe-refresh around it.
            Box(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(top = 80.dp),
                contentAlignment = Alignment.TopCenter,
            ) {
                Text(stringResource(R.string.no_works), color = colorResource(R.color.work_text), fontSize = 14.sp)
            }
            // The early return skips the grid entirely while the list is empty.
            return
        }
        // Remembered only by navigator and context; the other arguments are state objects, so the
        // item content still reads their current values.
        val itemContent = remember(navigator, context) {
            VideoItemComposable(navigator, context, tabState, failFeedback, selectedIndex, sheetVisible)
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Items are keyed by id, so ids must be unique within the list, because Compose lazy
            // grids reject duplicate keys.
            itemsIndexed(list, key = { _, item -> item.id }) { index, item ->
                itemContent(index, item)
            }
        }
    }
}
