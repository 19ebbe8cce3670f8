/*
 * Builds the app's navigation graph: one composable creates a NavHost on the given controller,
 * opens on "main", and maps each route string to a page composable. Every page receives the same
 * controller, so pages navigate onward by calling it with these route strings. Routes with path
 * segments read their values from the back stack entry's arguments, and the web and work-info URLs
 * are run through URLDecoder before use.
 */
package co.quanotro.hifly.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import co.quanotro.hifly.ui.MainPage
import co.quanotro.hifly.ui.assets.DigitalAssetsPage
import co.quanotro.hifly.ui.assets.VoiceClonePage
import co.quanotro.hifly.ui.assets.VoiceCloneResultPage
import co.quanotro.hifly.ui.home.HomePage
import co.quanotro.hifly.ui.login.LoginPage
import co.quanotro.hifly.ui.test.TestPage
import co.quanotro.hifly.ui.test.sample.MatisseSample
import co.quanotro.hifly.ui.test.sample.UltraSwipeRefreshSample
import co.quanotro.hifly.ui.test.sample.VideoSample
import co.quanotro.hifly.ui.user.PurchasePage
import co.quanotro.hifly.ui.user.UnsubscribePage
import co.quanotro.hifly.ui.user.PersonalCenterPage
import co.quanotro.hifly.ui.web.WebPage
import co.quanotro.hifly.ui.work.EditVideoPage
import co.quanotro.hifly.ui.work.WorkInfoPage
import co.quanotro.hifly.ui.work.WorkManagementPage
import java.net.URLDecoder

/**
 * 导航
 */
@Composable
fun NavGraph(navHostController: NavHostController) {
  // With startDestination "main", the graph opens on MainPage; the home, work, assets and user
  // tabs are also separate destinations.
  NavHost(navController = navHostController, startDestination = "main") {
    composable("main") { //主页
      MainPage(navHostController)
    }
    composable("home") { //首页
      HomePage(navHostController)
    }
    composable("work") {  //视频
      WorkManagementPage(navHostController)
    }
    composable("assets") { //数字资产
      DigitalAssetsPage(navHostController)
    }
    composable("user") { //我的
      PersonalCenterPage(navHostController)
    }

    // Both title and webUrl are required segments; the URL is passed through URLDecoder.decode
    // with UTF-8, which also turns '+' into a space.
    composable(route = "web/{title}/{webUrl}") { backStackEntry ->
      val title = backStackEntry.arguments?.getString("title")
      val webUrl = backStackEntry.arguments?.getString("webUrl")
        ?.let { URLDecoder.decode(it, "UTF-8") }
      // If either argument is missing, this destination draws nothing, leaving a blank screen
      // instead of a WebPage.
      if (null == webUrl || null == title) {
        return@composable
      }
      WebPage(navHostController, url = webUrl, title = title)
    }

    // Sample and test screens sit in the same graph as the real pages.
    composable("test") { //测试页面
      TestPage(navHostController)
    }
    composable("refreshSample") { //测试页面
      UltraSwipeRefreshSample(navHostController)
    }
    composable("matisseSample") { //测试页面
      MatisseSample(navHostController)
    }
    composable("videoSample") { //测试页面
      VideoSample(navHostController)
    }
    composable("LoginPage") { //登陆页面
      LoginPage(navHostController)
    }
    composable("EditVideoPage") { //video编辑
      EditVideoPage(navHostController)
    }
    composable("UnsubscribePage") { //退订页面
      UnsubscribePage(navHostController)
    }
    composable("PurchasePage") { //购买页面
      PurchasePage(navHostController)
    }
    // Unlike the web route, a null title or videoUrl goes to WorkInfoPage as is, and only videoUrl
    // is decoded.
    composable(route = "WorkInfoPage/{title}/{videoUrl}") { backStackEntry ->
      val title = backStackEntry.arguments?.getString("title")
      val videoUrl = backStackEntry.arguments?.getString("videoUrl")
        ?.let { URLDecoder.decode(it, "UTF-8") }
      WorkInfoPage(navHostController, initTitle = title, initVideoUrl = videoUrl)
    }
    // groupId and groupTitle are passed undecoded and may be null, with no check before the page
    // is shown.
    composable(route = "VoiceClonePage/{groupId}/{groupTitle}") { backStackEntry ->
      val groupId = backStackEntry.arguments?.getString("groupId")
      val groupTitle = backStackEntry.arguments?.getString("groupTitle")
      VoiceClonePage(navHostController, groupId, groupTitle)
    }
    composable(route = "VoiceCloneResultPage/{groupId}/{groupTitle}") { backStackEntry ->
      val groupId = backStackEntry.arguments?.getString("groupId")
      val groupTitle = backStackEntry.arguments?.getString("groupTitle")
      VoiceCloneResultPage(navHostController, groupId, groupTitle)
    }
  }
}
