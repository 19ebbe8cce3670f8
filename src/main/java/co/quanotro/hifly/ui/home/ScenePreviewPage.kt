package co.quanotro.hifly.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
 * Route `ScenePreviewPage/{decorationStyleId}?previewUrl&title&description` (arguments held as a
 * ScenePreviewLink): plays the scene's preview under its title and description; the button opens
 * the edit page with that decoration style.
 */
@Composable
internal fun ScenePreviewPage(navHostController: NavHostController, link: ScenePreviewLink) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TitleBarCenter(link.title.orEmpty(), onBack = { navHostController.popBackStack() }) },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            PreviewVideo(link.previewUrl, 0, Modifier.weight(1f).fillMaxWidth())
            link.description?.takeIf { it.isNotBlank() }?.let {
                Text(it, Modifier.padding(16.dp), color = colorResource(R.color.white), fontSize = 14.sp, fontWeight = FontWeight(400))
            }
            Button(Modifier.padding(bottom = 16.dp), stringResource(R.string.make_the_same_style)) {
                // As EditVideoLambda kind 0 (which stays out with the works page it also calls):
                // the edit page for this style, popping back to home and opened single-top.
                navHostController.navigate("EditVideoPage/${link.decorationStyleId}") {
                    popUpTo("home") { inclusive = false }
                    launchSingleTop = true
                }
            }
        }
    }
}
