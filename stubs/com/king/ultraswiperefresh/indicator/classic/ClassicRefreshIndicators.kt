// Stand-in for UltraSwipeRefresh's classic indicators
// (com.github.jenly1314.UltraSwipeRefresh:refresh-indicator-classic): a line of text that says
// what pulling or releasing will do, and what is in progress.
package com.king.ultraswiperefresh.indicator.classic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.king.ultraswiperefresh.UltraSwipeRefreshState

/**
 * This stub draws only a line of text, without the arrow and progress icon of the library's
 * classic header.
 */
@Composable
fun ClassicRefreshHeader(state: UltraSwipeRefreshState, modifier: Modifier = Modifier) {
    val text = when {
        state.isRefreshing -> "正在刷新..."
        state.indicatorOffset >= state.triggerDistance -> "释放立即刷新"
        else -> "下拉可以刷新"
    }
    IndicatorText(text, modifier)
}

@Composable
fun ClassicRefreshFooter(state: UltraSwipeRefreshState, modifier: Modifier = Modifier) {
    val text = when {
        state.isLoading -> "正在加载..."
        state.indicatorOffset <= -state.triggerDistance -> "释放立即加载"
        else -> "上拉加载更多"
    }
    IndicatorText(text, modifier)
}

@Composable
private fun IndicatorText(text: String, modifier: Modifier) {
    Box(modifier.fillMaxWidth().height(56.dp), contentAlignment = Alignment.Center) {
        Text(text = text, color = Color(0xFF666666), fontSize = 14.sp)
    }
}
