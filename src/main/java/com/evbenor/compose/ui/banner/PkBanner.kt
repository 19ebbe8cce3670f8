/*
 * Shows a list as a timed banner carousel, with PkBanner choosing a vertical or a horizontal pager
 * and passing its settings on. Both variants build the same parts: a pager state, a visibility
 * flag set from the banner's position in the window, an auto-scroll flag read by a timed effect
 * loop, and a pointer handler built from that same state, so touch input and the timer share it.
 * The vertical pager loops by using a huge page count and mapping each page back to an item with
 * modulo. The horizontal pager has exactly one page per item and loops by scrolling back to page
 * 0.
 */
package com.evbenor.compose.ui.banner

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun <T> PkBanner(
    lists: List<T>,
    pagerWidth: Dp = 290.dp,
    pagerHeight: Dp = 116.dp,
    pageSpacing: Dp = 12.dp,
    contentPadding: Dp = 18.dp,
    duration: Long = 3000L,
    isAutoPlay: Boolean = false,
    initialPage: Int = 0,
    onBannerClick: ((Int, T) -> Unit)? = null,
    isVertical: Boolean = false,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    userScrollEnabled: Boolean = true,
    forceContentPaddingZero: Boolean = false,
    content: @Composable (Int, T) -> Unit
) {
    // forceContentPaddingZero and verticalAlignment reach only the horizontal variant, and
    // horizontalAlignment reaches only the vertical one.
    if (isVertical) {
        PkVerticalBanner(
            lists,
            pagerWidth,
            pagerHeight,
            pageSpacing,
            contentPadding,
            duration,
            isAutoPlay,
            initialPage,
            onBannerClick,
            horizontalAlignment,
            userScrollEnabled,
            content = content
        )
    } else {
        PkHorizontalBanner(
            lists,
            pagerWidth,
            pagerHeight,
            pageSpacing,
            contentPadding,
            duration,
            isAutoPlay,
            initialPage,
            onBannerClick,
            verticalAlignment,
            userScrollEnabled,
            forceContentPaddingZero,
            content
        )
    }
}

/**
 * 垂直banner
 */
@Composable
fun <T> PkVerticalBanner(
    lists: List<T>,
    pagerWidth: Dp = 290.dp,
    pagerHeight: Dp = 116.dp,
    pageSpacing: Dp = 12.dp,
    contentPadding: Dp = 18.dp,
    duration: Long = 3000L,
    isAutoPlay: Boolean = false,
    initialPage: Int = 0,
    onBannerClick: ((Int, T) -> Unit)? = null,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    userScrollEnabled: Boolean = true,
    content: @Composable (Int, T) -> Unit
) {
    // An empty list draws nothing and returns before any state is remembered, which also keeps the
    // modulo by itemCount below from dividing by zero.
    if (lists.isEmpty()) return
    val itemCount = lists.size
    // Rounds the middle of the Int range down to a multiple of itemCount, so page offset + k shows
    // item k. With 4 items, 1073741823 % 4 = 3, giving 1073741820.
    val initialPageOffset = (Int.MAX_VALUE / 2) - (Int.MAX_VALUE / 2 % itemCount)
    // Starting mid-range lets the user scroll backward about a billion pages before reaching page
    // 0. initialPage is added without a range check.
    val pagerState = rememberPagerState(initialPageOffset + initialPage,
        pageCount = { Int.MAX_VALUE })
    // Auto-play needs at least two items, since one item has nowhere to advance to.
    val autoDefault = isAutoPlay && itemCount > 1
    val isAutoScrollNext = remember { mutableStateOf(autoDefault) }
    val currentSelectedItem = remember { mutableStateOf(initialPage) }
    LaunchedEffect(key1 = pagerState.currentPage) {
        currentSelectedItem.value = pagerState.currentPage
    }
    val density = LocalDensity.current // 获取 Compose 单位到像素单位的转换比例
    // The screen height is converted to pixels because the window offset compared against it below
    // is in pixels.
    val screenHeight = with(density) {
        LocalConfiguration.current.screenHeightDp.dp.toPx() // 将 Compose 单位转换为像素单位
    }
    val visible = remember { mutableStateOf(true) }
    // The banner counts as visible only while its top edge lies between 0 and the screen height,
    // so a banner whose top has scrolled above the window (negative y) pauses auto-play.
    val modifier = Modifier.onGloballyPositioned { coordinates ->
        // 获取 banner 相对于窗口左上角的位置
        val offsetY = coordinates.localToWindow(Offset.Zero).y
        val y = offsetY
        // 顶部位于屏幕高度范围内时视为可见
        visible.value = y >= 0 && y <= screenHeight
    }
    if (itemCount > 1 && isAutoPlay) {
        // 自动滚动轮播图
        LaunchedEffect(key1 = isAutoScrollNext.value, key2 = visible.value) {
            // Because both flags are keys, any change cancels the running loop and starts a new
            // one, so each resume waits a full duration before moving.
            if (!isAutoScrollNext.value || !visible.value) return@LaunchedEffect
            // The delay starts only after animateScrollToPage returns, so the gap between pages is
            // the animation time plus duration, for example 3000 ms with the default.
            delay(duration)
            while (true) {
                // No wrap is needed here, because the next page number, reduced by index %
                // itemCount, keeps cycling through the items.
                if (isAutoScrollNext.value && visible.value) {
                    // 切换到下一页
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
                if (!isAutoScrollNext.value || !visible.value) return@LaunchedEffect
                delay(duration)
            }
        }

        // 当用户触摸滑动完成时，重新开启轮播图
        LaunchedEffect(pagerState.isScrollInProgress) {
            // When a drag settles while auto-play is off, setting the flag to true changes the
            // first effect's key and relaunches the timer loop.
            if (!pagerState.isScrollInProgress && !isAutoScrollNext.value) {
                isAutoScrollNext.value = true
            }
        }
    }
    // The pointer handler is keyed on Unit, so it is installed once and not rebuilt when the
    // parameters change. In a vertical pager PageSize.Fixed applies along the vertical axis, so
    // pagerWidth sets each page's height here.
    VerticalPager(
        state = pagerState,
        modifier = modifier
            .pointerInput(
                Unit,
                PkVerticalBannerPointerInput(
                    userScrollEnabled,
                    isAutoPlay,
                    isAutoScrollNext,
                    pagerState,
                    itemCount,
                    onBannerClick as ((Int, Any?) -> Unit)?,
                    lists = lists as List<Any>
                )
            )
            .height(pagerHeight),
        contentPadding = PaddingValues(
            horizontal = contentPadding
        ), //每个item左右边距
        pageSize = PageSize.Fixed(pagerWidth),
        pageSpacing = pageSpacing,//item间距
        horizontalAlignment = horizontalAlignment,
        userScrollEnabled = userScrollEnabled //是否允许滚动
    ) { index ->
        val realIndex = index % itemCount
        // For example, with 4 items, page 1073741821 shows item 1.
        content(realIndex, lists[realIndex])
    }
}

/**
 * 横向banner
 */
@Composable
fun <T> PkHorizontalBanner(
    lists: List<T>,
    pagerWidth: Dp = 290.dp,
    pagerHeight: Dp = 116.dp,
    pageSpacing: Dp = 12.dp,
    contentPadding: Dp = 18.dp,
    duration: Long = 3000L,
    isAutoPlay: Boolean = false,
    initialPage: Int = 0,
    onBannerClick: ((Int, T) -> Unit)? = null,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    userScrollEnabled: Boolean = true,
    forceContentPaddingZero: Boolean = false,
    content: @Composable (Int, T) -> Unit
) {
    // As in the vertical variant, an empty list returns before any state is created.
    if (lists.isEmpty()) return
    val itemCount = lists.size
    // An out-of-range start falls back to the first item; for example, initialPage 5 with 3 items
    // starts at page 0.
    val validInitialPage = if (initialPage in 0..<itemCount) {
        initialPage
    } else 0
    // There is one page per item, so looping comes from the wrap in the auto-play loop, not from
    // extra pages.
    val pagerState = rememberPagerState(initialPage = validInitialPage, pageCount = { itemCount })
    val currentSelectedItem = remember { mutableStateOf(initialPage) }
    LaunchedEffect(key1 = pagerState.currentPage) {
        currentSelectedItem.value = pagerState.currentPage
    }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp//屏幕宽度dp
    // This padding centres a page on the screen; a 360dp screen with a 290dp page gives 35dp on
    // each side.
    val paddingHorizontal = (screenWidth - pagerWidth) / 2
    val autoDefault = isAutoPlay && itemCount > 0
    val isAutoScrollNext = remember { mutableStateOf(autoDefault) }

    val density = LocalDensity.current // 获取 Compose 单位到像素单位的转换比例
    val screenHeight = with(density) {
        LocalConfiguration.current.screenHeightDp.dp.toPx() // 将 Compose 单位转换为像素单位
    }
    val visible = remember { mutableStateOf(true) }
    val modifier = Modifier.onGloballyPositioned { coordinates ->
        // 获取 banner 相对于窗口左上角的位置
        val offsetY = coordinates.localToWindow(Offset.Zero).y
        val y = offsetY
        // 顶部位于屏幕高度范围内时视为可见
        visible.value = y >= 0 && y <= screenHeight
    }

    // Auto-play is set up only for two or more items, whatever autoDefault holds.
    if (itemCount > 1 && isAutoPlay) {
        // 自动滚动轮播图
        LaunchedEffect(key1 = isAutoScrollNext.value, key2 = visible.value) {
            if (!isAutoScrollNext.value || !visible.value) return@LaunchedEffect
            delay(duration)
            // Each round wraps at the end of the list. With 5 items, page 4 gives (4 + 1) % 5 = 0,
            // so the pager animates back across every page to the first.
            while (true) {
                if (isAutoScrollNext.value && visible.value) {
                    // 切换到下一页
                    val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
                    pagerState.animateScrollToPage(nextPage)
                }
                if (!isAutoScrollNext.value || !visible.value) return@LaunchedEffect
                delay(duration)
            }
        }

        // 当用户触摸滑动完成时，重新开启轮播图
        LaunchedEffect(pagerState.isScrollInProgress) {
            // When a drag ends with auto-play off, auto-play is switched back on, which restarts
            // the timer loop with a full delay.
            if (!pagerState.isScrollInProgress && !isAutoScrollNext.value) {
                isAutoScrollNext.value = true
            }
        }
    }
    // A single item fills the pager width instead of using the fixed page width.
    val pageSize = if (itemCount == 1) {
        PageSize.Fill
    } else {
        PageSize.Fixed(pagerWidth)
    }
    // The content padding is read from currentPage during composition, so it changes as pages
    // change. The first and last pages use contentPadding and sit toward the edge, while middle
    // pages get the centring padding.
    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .pointerInput(
                Unit,
                PkHorizontalBannerPointerInput(
                    userScrollEnabled,
                    isAutoPlay,
                    isAutoScrollNext,
                    pagerState,
                    onBannerClick as ((Int, Any?) -> Unit)?,
                    lists = lists as List<Any>
                )
            )
            .height(pagerHeight),
        contentPadding = if (forceContentPaddingZero) PaddingValues(horizontal = 0.dp) else PaddingValues(
            horizontal = if (pagerState.currentPage == 0 || pagerState.currentPage == lists.size - 1) contentPadding else paddingHorizontal
        ), //每个item左右边距
        pageSize = pageSize,
        pageSpacing = pageSpacing,
        verticalAlignment = verticalAlignment,
        userScrollEnabled = userScrollEnabled
    ) { index ->
        val realIndex = if (index >= lists.size) {
            // An index at or past the list size falls back to the first item.
            0
        } else {
            index
        }
        // Every page receives its own index as the first argument.
        content(realIndex, lists[realIndex])
    }
}
