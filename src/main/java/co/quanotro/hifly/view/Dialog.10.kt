/*
 * Shows a bottom sheet for creating a video from a typed script, an avatar section and a
 * background video. EditVideoDialog owns the shared state: title, content, the permission hint
 * flag and type, the page index, and two launchers. editVideoItems lays out the sheet's scrollable
 * sections and passes that state to the child composables. A video picked from the gallery, or
 * returned by the recording activity, becomes the title and is handed to onUpload. The Create
 * button stays disabled until both title and content are non-empty; pressing it calls onSuccess,
 * hides the sheet, then calls onDismiss.
 */
package co.quanotro.hifly.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import co.quanotro.hifly.App
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import com.priromex.multimedia.settings.GlobalSetting
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.MediaType
import kotlinx.coroutines.launch

/**
 * Every callback except onDismiss defaults to a no-op, so callers pass only the events they
 * handle. The nullable voice and recommendation data is passed unchanged to AvatarVideo.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditVideoDialog(
    activity: FragmentActivity,
    voiceGroups: VoiceGroups?,
    voices: Voices?,
    voiceList: VoiceList?,
    recommendVideos: RecommendVideos?,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit = {},
    onUpload: (String) -> Unit = {},
    onSelected: (Int) -> Unit = {},
    onRefresh: () -> Unit = {},
    onRecommend: (String) -> Unit = {},
    onTextChange: (String) -> Unit = {},
    isSubtitle: (Boolean) -> Unit = {},
    onVoiceSelected: (VoiceList) -> Unit = {},
    onVoice: (VoiceList) -> Unit = {},
) {
    // Skipping the partially expanded state means the sheet only opens fully or hides, so hide()
    // in the Create handler goes straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to this composition and runs the hide animation from the click handler,
    // which is not a composable context.
    val scope = rememberCoroutineScope()
    // 0: media permissions, 1: camera permissions
    val permissionType = remember { mutableIntStateOf(0) }
    // Passed only to AvatarVideo; its starting value is 0 and nothing in this file changes it.
    val pageIndex = remember { mutableIntStateOf(0) }
    // Collected here once and passed as State to TextInput and AvatarVideo, which read the current
    // setting without collecting the flow again.
    val globalSetting = App.appViewModel.globalSetting.collectAsState()
    // Holds the path of the chosen or recorded video; an empty string means nothing has been
    // chosen yet and keeps Create disabled.
    val title = remember { mutableStateOf("") }
    // The script text, bound to TextInput; its length is passed as the character count.
    val content = remember { mutableStateOf("") }
    // Set to true by the background click when a media permission is missing, and reset by the
    // hint dialog's dismiss callback.
    val showPermissionHint = remember { mutableStateOf(false) }
    // Computed once per composition because the OS level and target SDK cannot change while the
    // app runs.
    val permissionListMedia = remember {
        mutableStateOf(
            if (Build.VERSION.SDK_INT >= 33
                && BaseApplication.appContext.applicationInfo.targetSdkVersion >= 33
            ) {
                // READ_MEDIA_VIDEO exists only from API 33 and applies only to apps that target 33
                // or later, so both checks must pass; otherwise storage access is governed by
                // READ_EXTERNAL_STORAGE.
                listOf("android.permission.READ_MEDIA_VIDEO")
            } else {
                listOf("android.permission.READ_EXTERNAL_STORAGE")
            }
        )
    }
    // Unlike the media list, this choice looks only at the device's API level and not the target
    // SDK; on API 33 and above it holds three permissions, otherwise two.
    val permissionListRecord = remember {
        mutableStateOf(
            if (Build.VERSION.SDK_INT >= 33) {
                listOf(
                    "android.permission.RECORD_AUDIO",
                    "android.permission.READ_MEDIA_AUDIO",
                    "android.permission.CAMERA"
                )
            } else {
                listOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
            }
        )
    }
    val tag = "Matisse"
    // With maxSelectable set to 1, only the first result matters. A null result (picker cancelled)
    // or an empty path leaves title unchanged and skips onUpload.
    val mediaLauncher = rememberLauncherForActivityResult(MatisseContract()) { result ->
        val path = result?.firstOrNull()?.path
        Log.d(tag, "path: $path")
        if (!path.isNullOrEmpty()) {
            title.value = path
            onUpload(path)
        }
    }
    // This launcher is never started here; it is passed to TextInput and AvatarVideo, which launch
    // it with their own intents.
    val recordLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Takes the path of the returned data URI; any result other than RESULT_OK is
                // ignored, as is a missing URI or an empty path.
                val path = result.data?.data?.path
                if (!path.isNullOrEmpty()) {
                    title.value = path
                    onUpload(path)
                }
            }
        }
    // Remembered so the same picker configuration is reused across recompositions: one video at a
    // time, with thumbnails loaded through Coil.
    val matisse = remember {
        Matisse(
            maxSelectable = 1,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.VideoOnly,
            mediaFilter = DefaultMediaFilter(
                setOf(
                    "video/x-msvideo",
                    "video/x-ms-wmv",
                    "video/x-matroska",
                    "video/x-flv",
                    "video/3gpp",
                    "video/3gpp2",
                    "video/avi",
                    "video/msvideo",
                    "video/x-flv",
                    "video/x-m4v",
                    "video/x-mpeg",
                    "video/x-sgi-movie",
                    "video/webm",
                    "video/ogg",
                )
            ),
        )
    }
    // Both the container and the scrim are transparent and there is no drag handle, so only the
    // rounded black LazyColumn inside is visible.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent),
        tonalElevation = 0.dp,
        scrimColor = colorResource(R.color.transparent),
        dragHandle = null,
    ) {
        // The sheet body takes 80% of the available height; the list and the button column are
        // stacked in this Box, and the column is drawn on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.8f),
            contentAlignment = Alignment.BottomCenter
        ) {
            // imePadding keeps the script field above the soft keyboard when it opens inside the
            // sheet.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding()
                    .background(colorResource(R.color.black), RoundedCornerShape(20.dp))
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // All sections go into a single lazy item, so they are composed together and
                // scroll as one block.
                item {
                    editVideoItems(
                        launcher = mediaLauncher,
                        activity = activity,
                        globalSetting = globalSetting,
                        launcher1 = recordLauncher,
                        permissionType = permissionType,
                        onRefresh = onRefresh,
                        onRecommend = onRecommend,
                        recommendVideos = recommendVideos,
                        pageIndex = pageIndex,
                        isSubtitle = isSubtitle,
                        voiceGroups = voiceGroups,
                        voices = voices,
                        voiceList = voiceList,
                        onSelected = onSelected,
                        onTextChange = onTextChange,
                        onVoiceSelected = onVoiceSelected,
                        onVoice = onVoice,
                        matisse = matisse,
                        permissionListMedia = permissionListMedia,
                        showPermissionHint = showPermissionHint,
                        permissionListRecord = permissionListRecord,
                        title = title,
                        content = content,
                    )
                }
            }
            // Drawn after the LazyColumn, so the button sits above the list's content rather than
            // scrolling with it.
            Column(
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .fillMaxWidth()
            ) {
                // The weighted spacer takes the leftover height, pushing the button and any hint
                // to the bottom of the sheet.
                Spacer(modifier = Modifier.weight(1f))
                // The third argument is true only when both title and content are non-empty; for
                // example, after a video is picked but before any script is typed, it is false.
                Button(
                    Modifier.height(56.dp),
                    stringResource(R.string.create),
                    title.value.isNotEmpty() && content.value.isNotEmpty(),
                    {
                        // onSuccess runs before the hide animation starts, so the caller acts
                        // while the sheet is still on screen.
                        onSuccess()
                        // invokeOnCompletion runs when the hide coroutine ends, whether it
                        // finished or was cancelled.
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            // onDismiss is called only if the sheet really ended up hidden, not
                            // when the hide was interrupted.
                            if (!sheetState.isVisible) {
                                onDismiss()
                            }
                        }
                    },
                    RoundedCornerShape(40.dp),
                )
                // Only the background click sets this flag in this file, but the strings still
                // depend on permissionType, which TextInput and AvatarVideo can also change.
                if (showPermissionHint.value) {
                    // 0 selects the media texts and 1 the camera texts; any other value falls back
                    // to the media texts.
                    val (titleRes, contentRes) = when (permissionType.intValue) {
                        0 -> R.string.media_permissions to R.string.media_permissions_content
                        1 -> R.string.camera_permissions to R.string.camera_permissions_content
                        else -> R.string.media_permissions to R.string.media_permissions_content
                    }
                    // The trailing lambda clears the flag, which removes the dialog at the next
                    // recomposition.
                    PermissionHintDialog(
                        Modifier.fillMaxWidth(),
                        stringResource(titleRes),
                        stringResource(contentRes),
                    ) {
                        // Resetting the flag lets a later background click show the hint again.
                        showPermissionHint.value = false
                    }
                }
            }
        }
    }
}

/**
 * Emits the sheet's sections in order: heading, script input, avatar, then background. Every piece
 * of state is owned and remembered by EditVideoDialog and passed down. launcher is the gallery
 * picker and launcher1 is the recording launcher.
 */
@Composable
private fun LazyItemScope.editVideoItems(
    launcher: ManagedActivityResultLauncher<Matisse, List<MediaResource>?>,
    activity: FragmentActivity,
    globalSetting: State<GlobalSetting>,
    launcher1: ManagedActivityResultLauncher<Intent, ActivityResult>,
    permissionType: MutableIntState,
    onRefresh: () -> Unit,
    onRecommend: (String) -> Unit,
    recommendVideos: RecommendVideos?,
    pageIndex: MutableIntState,
    isSubtitle: (Boolean) -> Unit,
    voiceGroups: VoiceGroups?,
    voices: Voices?,
    voiceList: VoiceList?,
    onSelected: (Int) -> Unit,
    onTextChange: (String) -> Unit,
    onVoiceSelected: (VoiceList) -> Unit,
    onVoice: (VoiceList) -> Unit,
    matisse: Matisse,
    permissionListMedia: MutableState<List<String>>,
    showPermissionHint: MutableState<Boolean>,
    permissionListRecord: MutableState<List<String>>,
    title: MutableState<String>,
    content: MutableState<String>,
) {
    // The string is looked up once and used as the heading, which matches the Create button label.
    val create = stringResource(id = R.string.create)
    Spacer(modifier = Modifier.height(44.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = create,
            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight(600),
                color = colorResource(id = R.color.white),
                textAlign = TextAlign.Start,
            )
        )
    }
    Spacer(modifier = Modifier.height(20.dp))
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.script),

            style = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight(400),
                color = colorResource(id = R.color.grey_7),
                textAlign = TextAlign.Start,
            )
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    // maxLine of 1000 lets the field grow almost without limit within its fixed 148dp height.
    // count is computed again from content on every recomposition, so it follows each edit.
    TextInput(
        activity = activity,
        globalSetting = globalSetting,
        microphoneLauncher = launcher1,
        permissionType = permissionType,
        font = R.font.poppins_regular,
        maxLine = 1000,
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        placeholder = "please input the content which you want to say!",
        count = content.value.length,
        height = 148.dp,
        content = content,
        copyright = true,
    )
    Spacer(modifier = Modifier.height(20.dp))
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.avatar),
            style = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight(400),
                color = colorResource(id = R.color.grey_7),
                textAlign = TextAlign.Start,
            )
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    // Gets the recording launcher and the voice data along with its callbacks, so avatar and voice
    // choices are handled there and reported through the caller's lambdas.
    AvatarVideo(
        onRefresh = onRefresh,
        onRecommend = onRecommend,
        recommendVideos = recommendVideos,
        launcher1  = launcher1 ,
        globalSetting = globalSetting,
        permissionType = permissionType ,
        pageIndex = pageIndex,
        isSubtitle  = isSubtitle,
        voiceGroups = voiceGroups,
        voices = voices,
        voiceList = voiceList,
        onSelected  = onSelected,
        onTextChange = onTextChange,
        onVoiceSelected  = onVoiceSelected,
        onVoice = onVoice,
    )
    Spacer(modifier = Modifier.height(20.dp))
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.background),
            style = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight(400),
                color = colorResource(id = R.color.grey_7),
                textAlign = TextAlign.Start,
            )
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
    // The gallery opens only when every permission in permissionListMedia is granted. Otherwise
    // the hint dialog is shown, and no permission request is made from here.
    Background(
        image = null,
        click = {
            if (permissionListMedia.value.all {
                    // On an API 34 device with the app targeting 33 or later, only
                    // READ_MEDIA_VIDEO is checked; on API 30, only READ_EXTERNAL_STORAGE is
                    // checked.
                    ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
                }
            ) launcher.launch(matisse) else showPermissionHint.value = true
        }
    )
}
