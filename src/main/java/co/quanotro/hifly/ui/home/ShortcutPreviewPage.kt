package co.quanotro.hifly.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.ToastThrottle
import co.quanotro.hifly.view.Button
import co.quanotro.hifly.view.TitleBarCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Route `ShortcutPreviewPage/{shortcutId}/{videoUrl}/{targetUrl}`: plays a home shortcut's video;
 * its button duplicates the template that targetUrl names into a new project and opens it in the
 * editor (DuplicateProjectCoroutine).
 */
@Composable
fun ShortcutPreviewPage(
    navHostController: NavHostController,
    shortcutId: String?,
    videoUrl: String?,
    targetUrl: String?,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isDuplicating = remember { mutableStateOf(false) }
    LaunchedEffect(shortcutId) { ShortcutPreviewAnalytics(shortcutId ?: "", "home").track() }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TitleBarCenter(stringResource(R.string.shortcut_preview_title), onBack = { navHostController.popBackStack() })
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            PreviewVideo(videoUrl, 1, Modifier.weight(1f).fillMaxWidth())
            Button(Modifier.padding(vertical = 16.dp), stringResource(R.string.make_the_same_style), !isDuplicating.value) {
                // Null or blank ids, such as "  ", take the error-toast path.
                val templateId = targetUrl?.takeUnless { it.isBlank() }
                if (templateId == null) {
                    ToastThrottle.showThrottled(context, context.getString(StringResourceIds.response_error))
                    return@Button
                }
                // A tap while a duplication is running is ignored.
                if (isDuplicating.value) return@Button
                Analytics.trackEvent(
                    "template_use_click",
                    mapOf("page_route" to "ShortcutPreviewPage", "template_id" to templateId),
                )
                isDuplicating.value = true
                // The duplication ends on the main thread: it navigates and may show a toast.
                scope.launch(Dispatchers.Main) { DuplicateProjectCoroutine(context, navHostController, templateId, isDuplicating).run() }
            }
        }
    }
}
