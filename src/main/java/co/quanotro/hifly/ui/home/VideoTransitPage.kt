/*
 * Shows one preview video with an optional caption and a single action button. Everything it
 * displays comes from the VideoTransitLink, and the button's only job is to hand targetUrl to
 * WebPageLambda.
 */
package co.quanotro.hifly.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.view.Button
import co.quanotro.hifly.view.TitleBarCenter

/**
 * Route `VideoTransitPage?targetUrl&previewUrl&title&description&btnText` (arguments held as a
 * VideoTransitLink): plays a preview; the button opens targetUrl in place of this page
 * (WebPageLambda kind 0, which shows the error toast for a route the app does not know).
 */
@Composable
fun VideoTransitPage(navHostController: NavHostController, link: VideoTransitLink) {
    // The context is read during composition because LocalContext cannot be read inside the
    // button's onClick, which is not composable.
    val context = LocalContext.current
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TitleBarCenter(link.title, onBack = { navHostController.popBackStack() }) },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // Variant 2 of PreviewVideo. The weight lets the video take all the height the caption
            // and button leave free.
            PreviewVideo(link.previewUrl, 2, Modifier.weight(1f).fillMaxWidth())
            // A null or blank description draws no text, so the video grows into that space.
            link.description?.takeIf { it.isNotBlank() }?.let {
                Text(it, Modifier.padding(16.dp), color = colorResource(R.color.white), fontSize = 14.sp, fontWeight = FontWeight(400))
            }
            // A null or blank btnText, such as "  ", falls back to the confirm string.
            Button(Modifier.padding(bottom = 16.dp), link.btnText?.takeIf { it.isNotBlank() } ?: stringResource(R.string.confirm)) {
                WebPageLambda(link.targetUrl, navHostController, context).invoke()
            }
        }
    }
}
