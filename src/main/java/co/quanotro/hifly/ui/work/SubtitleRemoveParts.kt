package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import co.quanotro.hifly.App
import co.quanotro.hifly.R
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.BiometricConsentSpec
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.navigation.NavigationTarget
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.work.viewmodel.SubtitleRemoveCoroutine
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import com.blankj.utilcode.util.ToastUtils
import github.leavesczy.matisse.MediaType

// Subtitle removal: the pieces its page calls.

/** Width, height and duration in whole seconds of a picked video. */
data class VideoInfo(val width: Int, val height: Int, val durationSeconds: Int)

/** The upload slot of the picked video; a click picks a new one, delete clears the pick. */
fun LazyListScope.subtitleRemoveInputs(
    navigator: LoginDialogActions,
    videoPath: MutableState<String>,
    ossKey: MutableState<String>,
    videoWidth: MutableIntState,
    videoHeight: MutableIntState,
    showVideoPicker: MutableState<Boolean>,
) {
    item {
        UploadMediaItem(
            modifier = Modifier,
            path = videoPath.value,
            type = MediaType.VideoOnly,
            delete = { resetInputs(videoPath, ossKey, videoWidth, videoHeight) },
            onClick = navigator.runOrLogin,
        )
    }
}

/** The remove button runs the submit action behind the login check. */
fun clickSubtitleRemove(router: LoginDialogActions) = router.runOrLogin()

/** Opens the main page on its works tab (作品管理). */
fun navigateToWorks(navHostController: NavHostController) {
    App.appViewModel.setCurrentNavigationIndex(1)
    navHostController.popBackStack()
}

/**
 * Submits the uploaded video for subtitle removal behind face and voice consent; success opens
 * the success dialog.
 */
class SubtitleRemoveSubmitAction(
    private val biometricConfig: BiometricConsentConfig,
    private val viewModel: WorkViewModel2,
    private val ossKey: MutableState<String>,
    private val videoWidth: MutableIntState,
    private val videoHeight: MutableIntState,
    private val showSuccessDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        biometricConfig.runOrRequest(BiometricConsentSpec(NavigationTarget.FaceAndVoice, "subtitle_remove", "subtitle_remove", "generate_click", "video", "submit_generate")) {
            viewModel.setLoading(true)
            viewModel.launchTask({
                viewModel.SubtitleRemoveCoroutine(0, "subtitle-remove", ossKey.value, videoWidth.intValue, videoHeight.intValue, {}) {
                    showSuccessDialog.value = true
                }
            })
        }
    }
}

/** A failed upload clears the pick and says so; [kind] 0 is an image, 3 a video. */
class PickResultCallback(
    private val context: Context,
    private val mediaPath: MutableState<String>,
    private val statusText: MutableState<String>,
    private val widthState: MutableIntState,
    private val heightState: MutableIntState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        resetInputs(mediaPath, statusText, widthState, heightState)
        ToastUtils.showShort(context.getString(R.string.upload_failed))
    }
}

/**
 * With the upload address from the server, puts the picked file there; once it is stored the
 * status holds its key, which the submit sends.
 */
class PickedMediaUploadHandler(
    private val viewModel: WorkViewModel2,
    private val path: String,
    private val onError: () -> Unit,
    private val statusText: MutableState<String>,
) : (UpLoad) -> Unit {
    override fun invoke(upload: UpLoad) {
        viewModel.downloadFile(upload.upload_url, path, upload.content_type, onError) {
            statusText.value = upload.oss_key
        }
    }
}
