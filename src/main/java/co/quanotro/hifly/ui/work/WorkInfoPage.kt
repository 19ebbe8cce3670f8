/*
 * Plays one work's video and offers download and report actions below it. The title and URL come
 * from the route, while the work id and list type come from the previous back-stack entry's saved
 * state and feed both the view tracking and the download. The player is set up once inside an
 * Android view binding, and that binding is kept in state so that the lifecycle observer can reach
 * it.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.databinding.VideoplayViewBinding
import co.quanotro.hifly.ui.work.viewmodel.WorkInfoViewModel
import co.quanotro.hifly.utils.DownloadUtils
import co.quanotro.hifly.utils.PermissionUtil
import co.quanotro.hifly.utils.ToastThrottle
import co.quanotro.hifly.view.DownloadButtonContent
import co.quanotro.hifly.view.LifecycleObserverDisposable
import co.quanotro.hifly.view.ReportDialog
import co.quanotro.hifly.view.TitleBarCenter
import co.quanotro.hifly.view.VideoPlayerObserver
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.launch

/**
 * A work's page (route WorkInfoPage/{title}/{videoUrl}): the video in the player, download to the
 * album and a report of a problem with the work.
 */
@Composable
fun WorkInfoPage(
    navHostController: NavHostController,
    initTitle: String?,
    initVideoUrl: String?,
    viewModel: WorkInfoViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val title = initTitle.orEmpty()
    // Held in state so that the download coroutine receives the same URL the player was set up
    // with.
    val video = remember { mutableStateOf(initVideoUrl) }
    // The works list writes the work's id and list type on its own entry before opening this page.
    val previous = navHostController.previousBackStackEntry?.savedStateHandle
    // A missing key, or no previous entry at all, gives empty strings rather than null.
    val workId = previous?.get<String>("analytics_work_id").orEmpty()
    val listType = previous?.get<String>("analytics_list_type").orEmpty()
    val scope = rememberCoroutineScope()
    val showReport = remember { mutableStateOf(false) }
    // Stays null until the view is inflated; the lifecycle observer gets this state rather than
    // the binding itself, so it can see the binding once it exists.
    val binding = remember { mutableStateOf<VideoplayViewBinding?>(null) }

    // Keyed on Unit, so the view-tracking job runs once while the page stays in composition and
    // does not run again on recomposition.
    LaunchedEffect(Unit, TrackWorkDetailViewJob(context, workId, listType))

    Column(Modifier.fillMaxSize().background(colorResource(R.color.black_bg))) {
        TitleBarCenter(title, textColor = colorResource(R.color.white), onBack = { navHostController.popBackStack() })
        AndroidViewBinding(
            factory = { inflater, parent, attach ->
                VideoplayViewBinding.inflate(inflater, parent, attach).apply {
                    // The factory runs only when the view is created, so later changes to video
                    // never reach the player; a missing URL is passed as an empty string.
                    videoPlayer.setUp(video.value.orEmpty(), true, title)
                    // The page's own title bar handles going back, so the player's back button is
                    // hidden.
                    videoPlayer.backButton.visibility = android.view.View.GONE
                    videoPlayer.setIsTouchWiget(true)
                    videoPlayer.startPlayLogic()
                    binding.value = this
                }
            },
            modifier = Modifier.fillMaxWidth().weight(1f),
        )
        Row(
            Modifier.fillMaxWidth().padding(24.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val downloadColor = colorResource(R.color.white)
            Row(Modifier.clickable {
                // The context must be a FragmentActivity or this cast throws; the download starts
                // only after the permissions are granted, and a refusal shows a throttled toast
                // instead.
                PermissionUtil.requestPermission(
                    context as FragmentActivity,
                    mediaPermissions(),
                    {
                        scope.launch {
                            // The launched coroutine's own scope is passed to the download as its
                            // last argument.
                            downloadWorkCoroutine(video, workId, listType, DownloadUtils.getDownloadDirPath(), title, this)
                        }
                    },
                    { ToastThrottle.showThrottled(context, context.getString(R.string.media_permissions)) },
                )
            }) {
                DownloadButtonContent(stringResource(R.string.download), downloadColor)
            }
            Row(Modifier.clickable { showReport.value = true }) {
                DownloadButtonContent(stringResource(R.string.report), downloadColor)
            }
        }
    }

    // Pauses, resumes and releases the player along with the screen's lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = VideoPlayerObserver(binding)
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    if (showReport.value) {
        ReportDialog(onDismiss = { showReport.value = false }) { text ->
            // Only non-empty report text is sent, and a toast follows on success.
            if (text.isNotEmpty()) {
                viewModel.report(text) { ToastUtils.showShort("举报成功") }
            } else {
                ToastUtils.showShort("举报内容不能为空")
            }
        }
    }
}

/** The media permissions a download to the album asks for, by Android version. */
internal fun mediaPermissions(): List<String> = when {
    // For example, API 30 asks only for the read permission, API 33 and above ask for image and
    // video media reads, and anything below 29 asks for both read and write storage.
    android.os.Build.VERSION.SDK_INT >= 33 -> listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
    android.os.Build.VERSION.SDK_INT >= 29 -> listOf("android.permission.READ_EXTERNAL_STORAGE")
    else -> listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
}
