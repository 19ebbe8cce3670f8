/*
 * Shows a list screen with pull-to-refresh and pull-up load-more, each simulated by a two-second
 * delay. A remembered item count drives the list: the refresh callback resets it to 20 and the
 * load-more callback adds 20. Each callback launches a coroutine that sets a flag on the shared
 * refresh state to true before the wait and back to false after it, and the header and footer
 * indicators are drawn from that state. The title bar's back action pops the navigation stack.
 */
package co.quanotro.hifly.ui.test.sample

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.quanotro.hifly.view.TitleBarCenter
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * UltraSwipeRefresh 示例：下拉刷新、上拉加载更多
 */
@Composable
fun UltraSwipeRefreshSample(navHostController: NavHostController) {
    // Shared by both callbacks and both indicators; isRefreshing belongs to the header and
    // isLoading to the footer.
    val refreshState = rememberUltraSwipeRefreshState()

    // Held with remember, so it survives recomposition only. For example, after two loads it is
    // 60, and a refresh brings it back to 20.
    var itemCount by remember { mutableIntStateOf(20) }

    // Tied to this composable, so leaving the screen cancels a pending delay, and that coroutine
    // then updates neither the count nor the flags.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier.fillMaxSize(), topBar = {
            TitleBarCenter(title = "下拉刷新", onBack = {
                navHostController.popBackStack()
            })
        }) { padding ->

        Column(
            Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            UltraSwipeRefresh(
                state = refreshState,
                onRefresh = {
                    coroutineScope.launch {
                        // Set before the wait so the header stays in its refreshing state for the
                        // whole delay.
                        refreshState.isRefreshing = true
                        // 模拟刷新操作
                        delay(2000) // 模拟网络请求 // 刷新完成

                        // Assigns rather than adds, so a refresh drops any rows loaded before it.
                        itemCount = 20
                        // Cleared after the count is reset, so the header finishes on the new
                        // list.
                        refreshState.isRefreshing = false
                    }

                },
                onLoadMore = {
                    coroutineScope.launch {
                        // Keeps the footer busy for the whole wait.
                        refreshState.isLoading = true
                        // 模拟加载更多操作
                        delay(2000) // 模拟网络请求

                        // Each load appends 20 rows, and nothing here caps the total.
                        itemCount += 20
                        refreshState.isLoading = false
                    }
                },
                modifier = Modifier.background(Color(0x7FEEEEEE)),
                refreshMode = NestedScrollMode.Translate,
                loadMode = NestedScrollMode.Translate,
                headerIndicator = { ClassicRefreshHeader(it) },
                footerIndicator = { ClassicRefreshFooter(it) }
            ) {


                // Reads itemCount, so it recomposes whenever either callback changes the count.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                ) {
                    // Each index becomes its own item with a label and a divider. Labels are
                    // 1-based, so index 0 shows Item1.
                    repeat(itemCount) { index ->
                        item {
                            Text(
                                text = "UltraSwipeRefresh列表Item${index + 1}",
                                modifier = Modifier.padding(vertical = 10.dp, horizontal = 16.dp),
                                color = Color(0xff333333),
                                fontSize = 16.sp,
                            )

                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = Color(0xfff2f3f6)
                            )
                        }
                    }
                }
            }
        }
    }


}
