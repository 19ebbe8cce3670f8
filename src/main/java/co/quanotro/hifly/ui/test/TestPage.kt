/*
 * Shows a screen of test entries under a centred title bar whose back action pops the navigation
 * stack. Rows come from the top-level `testItem` list, and each row opens a route chosen by its
 * index in that list. The list order and the index branches in the click handler must stay in
 * step, or rows open the wrong screen.
 */
package co.quanotro.hifly.ui.test

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.quanotro.hifly.ui.theme.primaryWhite
import co.quanotro.hifly.view.TitleBarCenter

/**
 * Built at top level, outside any composition, so the lint check is suppressed. The list lasts as
 * long as the process and is shared by every `TestPage`. An entry's position in it decides which
 * route its row opens.
 */
@SuppressLint("UnrememberedMutableState")
val testItem = mutableStateListOf(
    TestItemBean("下拉刷新"),
    TestItemBean("图片视频选择"),
    TestItemBean("视频播放"),
)

@Composable
fun TestPage(navHostController: NavHostController) {
    // `innerPadding` from the Scaffold is applied to the Column, so the list starts below the
    // title bar instead of under it.
    Scaffold(
        Modifier
            .fillMaxSize(),
        topBar = {
            TitleBarCenter(
                "测试页面",
                onBack = {
                    navHostController.popBackStack()
                },
            )
        }
    ) { innerPadding ->
        Column(
            Modifier
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    Modifier.padding(top = 20.dp)
                ) {
                    // Rows are produced by count, and `it` is the row index. That index both reads
                    // the title from `testItem` and picks the route when the row is clicked.
                    items(testItem.size) {
                        // A height of 60dp minus 14dp padding on top and bottom leaves 32dp for
                        // the text, which is centred vertically in that space.
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .height(60.dp)
                                .padding(top = 14.dp, bottom = 14.dp)
                                .clickable {
                                    // Tapping the third row (index 2) navigates to `videoSample`.
                                    // An index of 3 or more has no branch, so taps on any rows
                                    // added beyond the third do nothing.
                                    when (it) {
                                        0 -> {
                                            navHostController.navigate("refreshSample")
                                        }

                                        1 -> {
                                            navHostController.navigate("matisseSample")
                                        }

                                        2 -> {
                                            navHostController.navigate("videoSample")
                                        }
                                    }
                                },
                            Arrangement.Start,
                            Alignment.CenterVertically
                        ) {
                            // `weight(1f)` lets the title fill the rest of the row width.
                            Text(
                                testItem[it].title, Modifier.weight(1f), style = TextStyle(
                                    color = primaryWhite,
                                    fontWeight = FontWeight(500),
                                    fontSize = 14.sp,
                                    letterSpacing = 0.33.sp
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
