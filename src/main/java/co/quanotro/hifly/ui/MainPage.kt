/*
 * Builds the main screen as a Scaffold with a four-tab bottom bar and a content area that shows
 * one page for the selected tab. MainPage and bottomBar each collect the same
 * currentNavigationIndex StateFlow from App.appViewModel. A tab click calls
 * setCurrentNavigationIndex, which updates that flow and recomposes both the highlighted tab and
 * the visible page. The NavHostController is handed unchanged to whichever page is shown.
 */
package co.quanotro.hifly.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import co.quanotro.hifly.App
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.DigitalAssetsPage
import co.quanotro.hifly.ui.home.HomePage
import co.quanotro.hifly.ui.user.UserPage
import co.quanotro.hifly.ui.work.workScreen

@Composable
fun MainPage(navHostController: NavHostController) {
    // Collecting the flow as Compose state is what makes this content recompose when a tab in
    // bottomBar writes a new index.
    val currentTab = App.appViewModel.currentNavigationIndex.collectAsState()
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        bottomBar = {
           bottomBar()
        },
        content = { padding ->
            Box(
                modifier = Modifier.padding(padding)
            ) {
                // Indices 0 to 3 match the order of bottomBar's list; any other value matches no
                // branch, so the Box renders empty.
                when(currentTab.value) {
                    0 -> HomePage(navHostController)
                    1 -> workScreen(navHostController)
                    2 -> DigitalAssetsPage(navHostController)
                    3 -> UserPage(navHostController)
                }
            }
        }
    )
}

@Composable
fun bottomBar():Int {
    val currentTab = App.appViewModel.currentNavigationIndex.collectAsState()
    data class NavigationItem(val title: String, val icon: Int)
    // The position of each item here is the index it stores on click, so reordering this list
    // without reordering MainPage's when would show the wrong page for a tab.
    val list = listOf(
        NavigationItem("首页", R.drawable.ic_home),
        NavigationItem("作品管理", R.drawable.ic_work),
        NavigationItem("数字资产", R.drawable.ic_assets),
        NavigationItem("个人中心", R.drawable.ic_user)
    )
    BottomNavigation(
        modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars)
            .height(50.dp),
        backgroundColor = colorResource(id = R.color.background)
    ) {
        // The index serves as both the selection test and the value stored on click; tapping the
        // third item stores 2, and MainPage then shows DigitalAssetsPage.
        list.forEachIndexed { index, item ->
            val selected = currentTab.value == index
            BottomNavigationItem(
                selected = selected,
                onClick = {
                    App.appViewModel.setCurrentNavigationIndex(index)
                },
                icon = {
                    Icon(
                        painterResource(id = item.icon),
                        null,
                        modifier = Modifier.size(24.dp)
                    )
                },
                label = {
                    Text(
                        text = item.title,
                        style = TextStyle(
                            color = if (currentTab.value == index) colorResource(id = R.color.tab_select_color)
                            else colorResource(id = R.color.tab_unSelect_color),
                            fontSize = 9.sp,
                            fontWeight = FontWeight(400)
                        )
                    )
                },
                selectedContentColor = colorResource(R.color.tab_select_color),
                unselectedContentColor = colorResource(R.color.tab_unSelect_color)
            )
        }
    }
    // The result is the tab index read during this composition; MainPage's bottomBar slot calls
    // this without using the returned value.
    return currentTab.value
}
