/*
 * Shows a web page full screen under a centered title bar whose back action pops the navigation
 * stack. When the caller passes an empty title, the bar shows the page's own title as the chrome
 * client reports it, starting from a loading placeholder. Load progress is kept as a 0–1 fraction
 * in remembered state.
 */
package co.quanotro.hifly.ui.web

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import co.quanotro.hifly.view.TitleBarCenter
import com.kevinnzou.web.AccompanistWebChromeClient
import com.kevinnzou.web.AccompanistWebViewClient
import com.kevinnzou.web.WebView
import com.kevinnzou.web.rememberWebViewNavigator
import com.kevinnzou.web.rememberWebViewState

@Composable
fun WebPage(
    navHostController: NavHostController,
    webUrl: String,
    title: String = ""
) {
    val state = rememberWebViewState(webUrl)
    val progress = remember { mutableFloatStateOf(0.1f) }
    val navigator = rememberWebViewNavigator()
    // Placeholder shown until the page reports its title, and only when the title argument is
    // empty.
    val pageTitle = remember { mutableStateOf("加载中...") }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TitleBarCenter(
                title = title.ifEmpty { pageTitle.value },
                onBack = { navHostController.popBackStack() }
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            WebView(
                state = state,
                navigator = navigator,
                onCreated = {
                    it.settings.javaScriptEnabled = true
                },
                client = remember {
                    // Wrapped in remember so recompositions keep the same client instance.
                    object : AccompanistWebViewClient() {
                    }
                },
                chromeClient = remember {
                    object : AccompanistWebChromeClient() {
                        override fun onReceivedTitle(view: WebView, title: String?) {
                            super.onReceivedTitle(view, title)
                            // A null title becomes an empty string, so the bar then shows blank
                            // text instead of the placeholder.
                            pageTitle.value = title ?: ""
                        }

                        override fun onProgressChanged(view: WebView, newProgress: Int) {
                            super.onProgressChanged(view, newProgress)
                            // Dividing by the float 100f keeps the fraction: 45 gives 0.45, where
                            // integer division would give 0.
                            progress.value = newProgress / 100f
                        }
                    }
                },
            )
        }
    }
}
