/*
 * Helpers behind a video-source bottom sheet. A click handler either opens the Matisse gallery
 * picker or starts camera recording through the app view model, asking for permissions first when
 * needed. Other helpers open the picker, pass a chosen recommended video's url and key onward, and
 * hide the sheet before the dismissal callbacks run. Shared state arrives as Compose state
 * holders; showLoading is raised while a permission request is pending and cleared on either
 * outcome.
 */
package co.quanotro.hifly.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import co.quanotro.hifly.App
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.ui.work.bean.RecommendVideo
import co.quanotro.hifly.utils.PermissionUtil
import com.blankj.utilcode.util.ToastUtils
import com.priromex.multimedia.settings.GlobalSetting
import github.leavesczy.matisse.Matisse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Picks or shoots a video depending on the selected tab, asking for the
// needed permissions first when they are not granted yet.
private fun handleVideoClick(
    selectedTab: MutableIntState,
    videoPicker: ManagedActivityResultLauncher<Matisse, List<String>?>,
    matisse: Matisse,
    activity: FragmentActivity,
    permissionsPic: MutableState<List<String>>,
    showLoading: MutableState<Boolean>,
    permissionsCamera: MutableState<List<String>>,
    cameraConfigurationLocal: State<GlobalSetting?>,
    cameraLauncherMedia: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    // Only tab values 0 and 1 are handled; any other index does nothing.
    when (selectedTab.intValue) {
        0 -> { // 图片视频
            // A true result skips the request and opens the picker at once, with no loading
            // indicator.
            if (PermissionUtil.isRequestPermission(permissionsPic.value)) {
                videoPicker.launch(matisse)
            } else {
                // The loading flag stays set until one of the two callbacks below runs.
                showLoading.value = true
                PermissionUtil.requestPermission(
                    activity,
                    permissionsPic.value,
                    {
                        // launchPicker clears the loading flag before it opens the picker.
                        launchPicker(videoPicker, matisse, showLoading)
                    },
                    {
                        showLoading.value = false
                        ToastUtils.showShort(BaseApplication.appContext.getString(R.string.permission_error))
                    },
                )
            }
        }

        1 -> { // 拍摄
            if (PermissionUtil.isRequestPermission(permissionsCamera.value)) {
                // With no camera configuration loaded yet, the click does nothing and shows no
                // message.
                cameraConfigurationLocal.value?.let {
                    App.appViewModel.shootVideo(it, cameraLauncherMedia)
                }
            } else {
                showLoading.value = true
                PermissionUtil.requestPermission(
                    activity,
                    permissionsCamera.value,
                    {
                        // The loading flag is cleared even if the configuration below turns out to
                        // be null.
                        showLoading.value = false
                        cameraConfigurationLocal.value?.let {
                            App.appViewModel.shootVideo(it, cameraLauncherMedia)
                        }
                    },
                    {
                        showLoading.value = false
                        ToastUtils.showShort(BaseApplication.appContext.getString(R.string.permission_error))
                    },
                )
            }
        }
    }
}

private fun launchPicker(
    videoPicker: ManagedActivityResultLauncher<Matisse, List<String>?>,
    matisse: Matisse,
    showLoading: MutableState<Boolean>
) {
    showLoading.value = false
    videoPicker.launch(matisse)
}

private fun onVideoChosen(
    onOssKeyChanged: (String) -> Unit,
    videoUrl: MutableState<String>,
    item: RecommendVideo,
) {
    // The url is set before the key callback runs, so that callback already sees the new url.
    videoUrl.value = item.url
    onOssKeyChanged(item.oss_key)
}

private fun launchSheetEffect(
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onDispose: () -> Unit
) {
    // The coroutine is launched and not awaited, so the caller returns before the sheet is hidden.
    coroutineScope.launch {
        // hide suspends until the sheet animation ends, so onDismiss and then onDispose run only
        // after it is off screen.
        sheetState.hide()
        onDismiss()
        onDispose()
    }
}
