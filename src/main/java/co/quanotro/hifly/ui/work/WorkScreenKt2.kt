/*
 * Composes the works screen, keeping paging, tab, dialog, saving and media-permission state in
 * remembered holders and passing them to WorkScreenContent inside a Scaffold. LaunchedEffect
 * blocks run a page-view effect and an initial reload once, a tracking effect for each pending
 * task, a tab effect for each tab value from the back stack entry's saved state, and a reload for
 * each works refresh event. refreshAndLoad rewinds paging and asks the view model for the selected
 * tab's list. titleBanner draws one clickable tab title.
 */
@file:JvmName("WorkScreenKt2")

package co.quanotro.hifly.ui.work

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.ui.assets.SwipeRefreshAction
import co.quanotro.hifly.utils.AppEventBus
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState

@Composable
fun workScreen(navHostController: NavHostController, viewModel: WorkViewModel2 = hiltViewModel()) {
    val contextType = -1
    val context = BaseApplication.appContext

    // With no current entry the chain yields null and a new state holding -1 is used instead, so
    // mainTab always has a value.
    val backStackEntry = navHostController.currentBackStackEntryAsState()
    // Tab requested through the back stack entry's saved state, -1 when none was set
    val mainTab = backStackEntry.value?.savedStateHandle?.getStateFlow("work_main_tab", contextType)
        ?.collectAsState()
        ?: mutableStateOf(contextType)
    val swipeRefreshState = rememberUltraSwipeRefreshState()

    val pageSize = remember { mutableIntStateOf(10) }
    val pageIndex = remember { mutableIntStateOf(0) }

    val coroutineScope = rememberCoroutineScope()
    val showSheet = remember { mutableStateOf(false) }
    val worksState = viewModel.videosState.collectAsState()
    val statusState = viewModel.videoListState.collectAsState()
    val scrollIndex = remember { mutableIntStateOf(0) }
    // Tab 1 is selected first; refreshAndLoad and tabRouteName treat only 0 apart from every other
    // value.
    val selectedTab = remember { mutableIntStateOf(1) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val localContext = LocalContext.current
    // The cast throws if the composition is not hosted by a FragmentActivity.
    val activity = localContext as FragmentActivity

    val showDialog = remember { mutableStateOf(false) }
    val pendingTask = remember { mutableStateOf<GenerateFailFeedback?>(null) }
    val isSaving = remember { mutableStateOf(false) }
    // A plain set kept across recompositions; adding to it triggers no recomposition, and only the
    // failure tracking effect receives it.
    val alreadyItem = remember { mutableSetOf<String>() }
    val showPermissionTip = remember { mutableStateOf(false) }
    // Computed once: the external files directory, or the internal files directory when external
    // storage is unavailable and the call returns null.
    val defaultCover = remember {
        context.getExternalFilesDir(null)?.absolutePath
            ?: context.filesDir.absolutePath
    }

    // Chosen once by API level, for example 34 gives the two media permissions, 30 gives read
    // storage only and 28 gives read and write storage.
    val permissionList = remember {
        mutableStateOf(
            if (Build.VERSION.SDK_INT >= 33) {
                listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
            } else if (Build.VERSION.SDK_INT >= 29) {
                listOf("android.permission.READ_EXTERNAL_STORAGE")
            } else {
                listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            }
        )
    }

    // The tracking block restarts whenever the pending task changes, cancelling any run still in
    // progress.
    LaunchedEffect(pendingTask.value, GenerateFailTrackingEffect(pendingTask, alreadyItem, isSaving))
    LaunchedEffect(Unit) { WorksPageViewEffect(context, selectedTab) }
    // Runs on first composition and again whenever the requested tab value changes.
    LaunchedEffect(mainTab.value) {
        WorkTabResultEffect(mainTab, selectedTab, swipeRefreshState, viewModel, pageIndex, pageSize, backStackEntry)
    }

    val refreshEvent = AppEventBus.worksRefreshEvent.collectAsState().value
    // The effect exists only once an event has arrived; keying on the event reruns the reload for
    // each new value, while an equal value does not restart it.
    if (refreshEvent != null) {
        LaunchedEffect(refreshEvent) {
            ReloadWorksTrueAltEffect(swipeRefreshState, viewModel, pageIndex, selectedTab, pageSize)
        }
    }
    LaunchedEffect(lifecycleOwner, InitAssetsJob(coroutineScope, context))
    LaunchedEffect(Unit) { ReloadWorksTrueEffect(swipeRefreshState, viewModel, pageIndex, selectedTab, pageSize) }

    // WorkScreenContent returns a function of the Scaffold's inner padding, which is applied at
    // once so the content receives that padding.
    Scaffold(
        modifier = Modifier.fillMaxSize(1f),
        topBar = { WorkTopBar() },
        content = { innerPadding ->
            WorkScreenContent(
                navHostController, swipeRefreshState, coroutineScope, viewModel, worksState, statusState,
                activity, localContext, selectedTab, pageIndex, pageSize, context, pendingTask, scrollIndex,
                showSheet, permissionList, defaultCover, showPermissionTip, showDialog, isSaving
            )(innerPadding)
        }
    )
}

/**
 * Reloads page 0 of the selected tab's list with the current page size; the spinner is switched on
 * here only for the first load, and one SwipeRefreshAction serves as the completion callbacks.
 */
fun refreshAndLoad(
    swipe: UltraSwipeRefreshState,
    viewModel: WorkViewModel2,
    pageIndex: MutableIntState,
    selectedTab: MutableIntState,
    pageSize: MutableIntState,
    isFirstLoadWorks: Boolean
) {
    if (isFirstLoadWorks) {
        swipe.isRefreshing = true
    }
    pageIndex.intValue = 0
    val work = SwipeRefreshAction(swipe, 7)
    // Tab 0 calls refreshVideos with false and the action passed twice; any other tab, including
    // -1, calls fetchVideos with the action also as onSuccess.
    if (selectedTab.intValue == 0) {
        viewModel.refreshVideos(pageIndex.intValue, pageSize.intValue, false, work, work)
    } else {
        viewModel.fetchVideos(pageIndex.intValue, pageSize.intValue, work, onSuccess = work)
    }
}

/**
 * Maps 0 to all_works and any other value, such as the initial 1 or -1, to one_click_create.
 */
fun tabRouteName(selected: MutableIntState): String =
    if (selected.intValue == 0) "all_works" else "one_click_create"

/**
 * The whole column is clickable, so a tap on either the title or its underline calls onClick;
 * enabled makes the title semibold and shows the gradient.
 */
@Composable
fun titleBanner(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = text,
            color = Color.White.copy(alpha = 0.87f),
            fontSize = 16.sp,
            fontWeight = if (enabled) FontWeight.SemiBold else FontWeight.Normal,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Gradient underline for the selected tab, invisible otherwise
        val background = if (enabled) {
            Brush.horizontalGradient(0.0017f to Color(0xFF8E1CFF), 0.9929f to Color(0x2AA0))
        } else {
            Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
        }
        // The spacer stays 72 by 6 dp in both states, so switching tabs changes only its colour
        // and not the layout.
        Spacer(
            modifier = Modifier
                .width(72.dp)
                .height(6.dp)
                .background(background, RoundedCornerShape(6.dp))
        )
    }
}
