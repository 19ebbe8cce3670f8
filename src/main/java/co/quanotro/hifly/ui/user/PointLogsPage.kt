/*
 * Keeps the paging position (page counter, loading flag, all-loaded toast flag) as local Compose
 * state and lets loadMoreCoroutine work on it, while the loaded rows and the server's total come
 * from the UserViewModel flows. Two derived states compare the last visible row index with the
 * loaded count, and one of them also compares it with the total. An effect keyed on these states
 * starts each load, so scrolling the list is what drives paging. Each CreditsLogRow formats one
 * entry's text, time and signed delta, and it keeps no state.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.user.bean.CreditsLogItem
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.view.TitleBarCenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The credits log (PointLogsPage): page 0 on entry (refreshUserCoroutine), then the next page
 * each time the list reaches its end (loadMoreCoroutine), 20 entries a page.
 */
@Composable
fun PointLogsPage(navHostController: NavHostController, viewModel: UserViewModel = viewModel()) {
    val context = LocalContext.current
    val creditsLogs = viewModel.creditsLogs.collectAsState()
    val creditsTotal = viewModel.creditsTotal.collectAsState()
    val listState = rememberLazyListState()
    // These three holders are created once per page visit. In this file they are only read inside
    // loadMoreCoroutine, which gets them as parameters, so a return to the page starts again from
    // page 0 with the flags cleared.
    val page = remember { mutableIntStateOf(0) }
    val isLoadingMore = remember { mutableStateOf(false) }
    val hasShownAllLoadedToast = remember { mutableStateOf(false) }
    val shouldLoadMore = remember {
        derivedStateOf {
            // A list with no visible rows gives -1, so neither derived state can be true before
            // the LazyColumn is laid out. Example: 20 rows loaded, total 45, last visible index 19
            // gives 19 >= 19 and 20 < 45, so a load is due. Once all 45 are loaded, the size check
            // turns this false.
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            creditsLogs.value.isNotEmpty() && last >= creditsLogs.value.size - 1 &&
                creditsLogs.value.size < creditsTotal.value
        }
    }
    val reachedEnd = remember {
        derivedStateOf {
            // This is shouldLoadMore without the total check, so the effect below also runs when
            // every entry is already loaded. In that case loadMoreCoroutine sees shouldLoadMore as
            // false.
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            creditsLogs.value.isNotEmpty() && last >= creditsLogs.value.size - 1
        }
    }

    LaunchedEffect(Unit) {
        refreshUserCoroutine(viewModel)
    }
    // The list size is a key, so when a page arrives the effect restarts. If the end is still on
    // screen, for example when a short page does not fill it, the next page loads without any
    // scroll. If reachedEnd turns false, the key change cancels a load that is still running.
    LaunchedEffect(reachedEnd.value, creditsLogs.value.size) {
        if (reachedEnd.value) {
            loadMoreCoroutine(viewModel, context, shouldLoadMore, isLoadingMore, page, creditsLogs, creditsTotal, hasShownAllLoadedToast)
        }
    }

    Scaffold(
        topBar = {
            TitleBarCenter(
                title = stringResource(R.string.point_logs_title),
                modifier = Modifier.statusBarsPadding(),
                textColor = colorResource(R.color.white),
                onBack = { navHostController.popBackStack() },
            )
        },
        containerColor = colorResource(R.color.background),
    ) { padding ->
        if (creditsLogs.value.isEmpty()) {
            // This shows whenever no rows are loaded, including before the first page arrives.
            // With no list attached, reachedEnd stays false.
            Text(
                text = stringResource(R.string.no_point_logs),
                modifier = Modifier.padding(padding).fillMaxWidth().padding(top = 40.dp),
                color = Color(0x99FFFFFF),
                fontSize = 14.sp,
            )
        } else {
            LazyColumn(state = listState, modifier = Modifier.padding(padding).fillMaxSize().padding(horizontal = 24.dp)) {
                items(creditsLogs.value) { item ->
                    CreditsLogRow(item as CreditsLogItem)
                }
            }
        }
    }
}

@Composable
private fun CreditsLogRow(item: CreditsLogItem) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.description, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight(500))
            // create_time is in seconds and is multiplied by 1000 for Date's milliseconds. It is
            // formatted in the device's locale and time zone.
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.create_time * 1000))
            // Empty parts are dropped before joining with two spaces, so an entry without a
            // sidenote shows only its time.
            Text(text = listOf(item.sidenote, time).filter { it.isNotEmpty() }.joinToString("  "), color = Color(0x99FFFFFF), fontSize = 12.sp)
        }
        // Only positive deltas get an added plus and the highlight colour. A delta of 50 shows
        // "+50", a delta of -20 keeps its own minus, and 0 shows "0" in white.
        Text(
            text = if (item.credits_delta > 0) "+${item.credits_delta}" else "${item.credits_delta}",
            color = if (item.credits_delta > 0) Color(0xFFFFC65C) else Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
        )
    }
}
