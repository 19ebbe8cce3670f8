/*
 * Holds the Compose bottom sheets, dialogs and list rows used to pick media and voices, confirm or
 * cancel actions, pay, report and accept agreements. Most sheets follow one pattern: a
 * ModalBottomSheet with a transparent container wraps a rounded content block, and each button
 * launches sheetState.hide() and runs its callbacks from invokeOnCompletion, so callers hear of
 * the choice only after the hide job ends. The two picker screens check media permissions, launch
 * single-item Matisse pickers and derive the Create button's enabled state from the chosen media
 * plus either text or an audio key. The voice rows render groups and the chosen voice, and a
 * loading row stands in until data arrives. State is kept in remember-ed holders inside each
 * composable; the only shared mutable value is the top-level scope job that autoDismissDialog
 * writes.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package co.quanotro.hifly.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import co.quanotro.hifly.App
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import coil.compose.rememberAsyncImagePainter
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Job of the last auto-dismiss timer started by autoDismissDialog
var scope: Job? = null

/**
 * Bottom sheet that shows the prompt s1 above one full-width confirm button. A tap calls
 * onVideoClick with the current selectType value and then onSuccess, in that order, without hiding
 * the sheet first. onDismiss is wired only to the sheet's own dismiss request (swipe down, back or
 * outside tap), so the caller must remove this composable from its success path if the sheet
 * should close.
 */
@Composable
fun voiceOptions(
    s1: String,
    voices: Voices,
    modifier: Modifier,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit,
    onVideoClick: (selectType: Int) -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to its full content height
    // instead of stopping at a half-expanded state; every sheet in this file uses the same
    // setting.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val selectType = remember { mutableStateOf(0) }
    // The sheet container is transparent so that only the Column's own rounded background shows,
    // giving the block 20dp corners on all four sides rather than the sheet's default top-only
    // rounding.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent)
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(R.color.black_bg), RoundedCornerShape(20.dp))
                .padding(24.dp)
        ) {
            Text(
                text = s1,
                color = colorResource(R.color.white),
                fontSize = 16.sp
            )
            Spacer(Modifier.height(16.dp))
            commonButton(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                stringResource(R.string.yes),
                true,
                {
                    // onVideoClick runs before onSuccess, so a caller that closes the sheet in
                    // onSuccess still receives the type first.
                    onVideoClick(selectType.value)
                    onSuccess()
                },
                RoundedCornerShape(40.dp)
            )
        }
    }
}

/**
 * Sheet with two icons, one for video and one for photo. Each icon hides the sheet and then calls
 * only its own callback; onDismiss is not called by the icons and fires only when the user
 * dismisses the sheet by swipe, back or outside tap, so callers that track visibility must also
 * close it from onVideoClick and onPhotoClick.
 */
@Composable
fun mediaSourceDialog(
    onDismiss: () -> Unit,
    onVideoClick: () -> Unit,
    onPhotoClick: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                .padding(vertical = 24.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clickable {
                        // invokeOnCompletion runs when the hide job ends for any reason, including
                        // cancellation, so onVideoClick still fires if the sheet is torn down
                        // mid-animation.
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onVideoClick() }
                    }
            )
            Icon(
                imageVector = Icons.Filled.Face,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clickable {
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onPhotoClick() }
                    }
            )
        }
    }
}

/**
 * Tappable 72dp row with a round icon badge, a title, an up-to-two-line subtitle and a trailing
 * arrow. icon must be a drawable resource id because it goes straight to painterResource. The
 * whole row, padding included, is the click target because clickable is applied before the inner
 * padding.
 */
@Composable
fun voiceCard(
    icon: Int,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.voice_card_bg))
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 36dp box clipped with 18dp corners is a full circle, since the corner radius equals
        // half the side; the 18dp image sits centred inside it.
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(colorResource(R.color.tab_commodity_border)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                contentScale = ContentScale.Fit
            )
        }

        // weight(1f) lets the text column take all width left after the badge and the arrow, so
        // long titles shrink the text area and never push the arrow off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp)
        ) {
            Text(
                text = title,
                color = colorResource(R.color.white),
                fontWeight = FontWeight(500),
                fontSize = 14.sp,
                lineHeight = 22.sp
            )

            // The subtitle wraps to at most two lines and then ends in an ellipsis, which keeps it
            // inside the fixed 72dp row height together with the title line.
            Text(
                text = subtitle,
                color = colorResource(R.color.white_60),
                fontWeight = FontWeight(400),
                fontSize = 12.sp,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = colorResource(R.color.white_60)
        )
    }
}

/**
 * Dialog with a No and a Yes button that call onDismiss and onSuccess directly.
 * usePlatformDefaultWidth = false drops the platform's default dialog width, so the caller's
 * modifier alone sets the size. No button closes the dialog by itself; the caller must stop
 * composing it.
 */
@Composable
fun fullScreenDialog(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit

) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        Column(modifier = modifier) {
            Row {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.no)) }
                TextButton(onClick = onSuccess) { Text(stringResource(R.string.yes)) }
            }
        }
    }
}

/**
 * Sheet listing contentList as tappable text rows, with the last tapped row highlighted. A tap
 * records the index, reports it through onSuccess and then calls onDismiss. An empty list gives an
 * empty sheet with nothing to tap.
 */
@Composable
fun contentListSheet(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onSuccess: (selectIndex: Int) -> Unit,
    contentList: List<String>
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // rememberSaveable keeps the highlighted index across configuration changes such as rotation,
    // so the highlight stays on the row tapped before. Each new entry into composition starts at
    // 0, so the first row is highlighted even before any tap.
    val selectIndex = rememberSaveable { mutableIntStateOf(0) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent)
    ) {
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(R.color.black_bg), RoundedCornerShape(20.dp))
        ) {
            // Example: with contentList ["A", "B", "C"] and selectIndex 1, only "B" gets the
            // tab_commodity_border colour and the other rows stay white.
            itemsIndexed(contentList) { index, item ->
                Text(
                    text = item,
                    color = if (selectIndex.intValue == index) colorResource(R.color.tab_commodity_border)
                    else colorResource(R.color.white),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The highlight is set before onDismiss, so if the caller keeps the
                            // sheet it shows the new choice. Unlike the other sheets, this path
                            // does not wait for a hide animation before calling back.
                            selectIndex.intValue = index
                            onSuccess(index)
                            onDismiss()
                        }
                        .padding(16.dp)
                )
            }
        }
    }
}

/**
 * Sheet with a Done icon and a Close icon. Both hide the sheet first; Done then calls onDismiss
 * followed by onAction, and Close calls only onDismiss, so onAction never runs without onDismiss
 * having run just before it.
 */
@Composable
fun actionDialog(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                .padding(vertical = 24.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Icon(
                imageVector = Icons.Filled.Done,
                contentDescription = null,
                modifier = Modifier.clickable {
                    // onDismiss is called before onAction so the caller can drop the sheet from
                    // composition before starting the action.
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        onDismiss()
                        onAction()
                    }
                }
            )
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.clickable {
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                }
            )
        }
    }
}

/**
 * Picker screen for making a video: a 200dp media slot, a voice selector, a script field in text
 * mode and a bottom Create button. flag sets both the mode (true is text, false is audio) and the
 * picker (mixed images and video, or video only). Picked media goes to onPhotoClick, script edits
 * to onItem, and Create calls onDismiss and then onVideoClick with the mode. When a voice is
 * chosen, the voice list sheet opens and its callbacks are passed through unchanged.
 */
@Composable
fun videoPickerScreen(
    activity: FragmentActivity,
    groups: VoiceGroups?,
    groups1: VoiceGroups?,
    voices: Voices?,
    list: VoiceList?,
    videos: RecommendVideos?,
    onDismiss: () -> Unit,
    onVideoClick: (selectedType: Int) -> Unit,
    onPhotoClick: (path: String, mediaType: MediaType) -> Unit,
    audioOssKey: String, // 直接传递选中的音频key
    onSelect: (path: String) -> Unit,
    onRetry: () -> Unit,
    onDone: (select: Int) -> Unit,
    onStop: (select: Int) -> Unit,
    onRefresh: () -> Unit,
    onCancel: (select: Int) -> Unit,
    onItem: (text: String) -> Unit,
    onMore: (select: Int) -> Unit,
    flag: Boolean = true,
    onVoicePlay: (select: Int) -> Unit,
    onVoiceStop: (select: Int) -> Unit,
    onVoiceSelect: () -> Unit,
    onItemAction: (select: Int, text: String) -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // 权限弹窗类型：0 媒体，1 相机
    var permissionState = remember { mutableIntStateOf(0) }

    val pickIndex = remember { mutableIntStateOf(0) }

    // 0 文本驱动，1 音频驱动
    val audioMode = remember { mutableIntStateOf(0) }

    App.appViewModel.user.collectAsState()

    // An empty mediaUri means nothing has been picked yet; it switches the slot between the add
    // icon and the preview and keeps Create disabled.
    var mediaUri = remember { mutableStateOf("") }

    var photoPath = remember { mutableStateOf("") }

    // loading here does not track a network call: while it is true, the permission explanation
    // dialog below is shown. The slot click sets it, and a full grant or a dismissal of the dialog
    // clears it.
    var loading = remember { mutableStateOf(false) }

    // 权限相关状态
    val mediaPermissions = remember {
        mutableStateOf(
            if (Build.VERSION.SDK_INT >= 33 && BaseApplication.instance!!.applicationInfo.targetSdkVersion >= 33) {
                listOf(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        )
    }

    // 相机权限列表
    val cameraPermissions = remember {
        mutableStateOf(
            if (Build.VERSION.SDK_INT >= 33) {
                listOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.CAMERA
                )
            } else {
                listOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
                )
            }
        )
    }

    rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) mediaUri.value = uri.toString()
    }

    // 选择器控制
    val matisseVideo = remember {
        // Video-only picker allowing one item. The MIME set given to DefaultMediaFilter is the
        // same one used by matisseMixed. It is remembered once, so it is not rebuilt on
        // recomposition.
        Matisse(
            maxSelectable = 1,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.VideoOnly,
            mediaFilter = DefaultMediaFilter(
                setOf(
                    "video/x-msvideo",//AVI格式 .avi"
                    "video/x-ms-wmv",//WMV格式 .wmv"
                    "video/x-matroska", //MKV格式 .mkv"
                    "video/x-flv",//FLV格式 .flv"
                    "video/3gpp",//3GPP格式 .3gp"
                    "video/3gpp2",//3GP2格式 .3g2
                    "video/avi",//AVI格式 .avi"
                    "video/msvideo",//video/msvideo: MSVIDEO
                    "video/x-flv",//FLV格式 .flv"
                    "video/x-m4v",//M4V格式 .m4v"
                    "video/x-mpeg",//MPEG格式 .mpeg"
                    "video/x-sgi-movie",// movie .movie"
                    "video/webm", //webm格式 .webm"
                    "video/ogg"//ogg格式 .ogv"
                )
            ),
        )

    }

    val matisseMixed = remember {
        // Single-item picker over both images and videos with the same filter set. It is launched
        // when flag is true, which is also text mode.
        Matisse(
            maxSelectable = 1,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.ImageAndVideo,
            mediaFilter = DefaultMediaFilter(
                setOf(
                    "video/x-msvideo",//AVI格式 .avi"
                    "video/x-ms-wmv",//WMV格式 .wmv"
                    "video/x-matroska", //MKV格式 .mkv"
                    "video/x-flv",//FLV格式 .flv"
                    "video/3gpp",//3GPP格式 .3gp"
                    "video/3gpp2",//3GP2格式 .3g2
                    "video/avi",//AVI格式 .avi"
                    "video/msvideo",//video/msvideo: MSVIDEO
                    "video/x-flv",//FLV格式 .flv"
                    "video/x-m4v",//M4V格式 .m4v"
                    "video/x-mpeg",//MPEG格式 .mpeg"
                    "video/x-sgi-movie",// movie .movie"
                    "video/webm", //webm格式 .webm"
                    "video/ogg"//ogg格式 .ogv"
                )
            ),
        )
    }

    var createEnabled = remember {
        mutableStateOf(true)
    }

    var showSheet = remember { mutableStateOf(false) }

    // 选中的声音
    var voiceSelected = remember { mutableStateOf<String?>(null) }

    var tip = remember {
        // Starting script text for text mode. It is sent to onItem once on entry and can then be
        // edited in the TextField, which keeps it and the caller's copy in sync.
        mutableStateOf("为什么我们打哈欠时会感到放松？这是因为打哈欠能增加大脑的氧气供应，同时排出二氧化碳。")
    }

    // 声音库弹窗
    val showVoiceList = remember { mutableStateOf(false) }

    var selectedType = remember {
        mutableStateOf<MediaType>(MediaType.ImageOnly)
    }

    var flagState = remember {
        mutableStateOf(false)
    }

    // Re-runs each time flag changes: true selects mode 0 (text driven) and false selects mode 1
    // (audio driven). Until the effect runs, audioMode keeps its initial 0.
    LaunchedEffect(flag) {
        audioMode.intValue = if (flag) 0 else 1
    }

    val viewModel = viewModel<AssetsViewModel>()

    // Keyed on Unit, so it runs once per entry into composition and gives the caller the default
    // script before the user edits anything.
    LaunchedEffect(Unit) {
        onItem(tip.value)
    }

    // Uses only the first picked item and ignores a null or empty result, such as a cancelled
    // picker, so earlier choices stay as they were.
    val mediaLauncher = rememberLauncherForActivityResult(MatisseContract()) { result ->
        result?.firstOrNull()?.let {
            mediaUri.value = it.uri.toString()
            // The media type comes from the MIME prefix: "video/mp4" maps to VideoOnly, and
            // anything else, such as "image/jpeg", maps to ImageOnly.
            selectedType.value = if (it.mimeType.startsWith("video")) MediaType.VideoOnly else MediaType.ImageOnly
            onPhotoClick(mediaUri.value, selectedType.value)
        }
    }

    val mediaPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        if (results.isNotEmpty() && results.values.all { it }) {
            // Reached only when the result map is non-empty and every permission was granted. A
            // denial, or the empty map returned for a cancelled request, leaves loading true, so
            // the explanation dialog stays up until the user dismisses it.
            loading.value = false
            // With the permissions now granted, the picker opens right away, so the user does not
            // have to tap the slot again.
            mediaLauncher.launch(if (flag) matisseMixed else matisseVideo)
        }
    }

    val photoLauncher = rememberLauncherForActivityResult(MatisseContract()) { result ->
        result?.firstOrNull()?.let {
            photoPath.value = it.uri.toString()
            onSelect(photoPath.value)
        }
    }

    // The Box aligns its children to the bottom, so the Column holding Create is drawn over the
    // lower part of the scrolling list rather than below it.
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.BottomCenter
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .background(colorResource(R.color.black_bg), RoundedCornerShape(20.dp))
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Box(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .height(200.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(colorResource(R.color.voice_card_bg))
                        .clickable {
                            // Every listed permission must be granted. If any is missing, the
                            // media explanation dialog is shown and the permissions are requested.
                            val granted = mediaPermissions.value.all {
                                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
                            }
                            if (granted) {
                                mediaLauncher.launch(if (flag) matisseMixed else matisseVideo)
                            } else {
                                // permissionState is set before loading so that the dialog shown
                                // while the system request is pending uses the media title and
                                // text.
                                permissionState.intValue = 0
                                loading.value = true
                                mediaPermissionLauncher.launch(mediaPermissions.value.toTypedArray())
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    if (mediaUri.value.isNotEmpty()) {
                        // Preview of the picked URI, loaded through Coil and cropped to fill the
                        // 200dp slot.
                        Image(
                            painter = rememberAsyncImagePainter(mediaUri.value),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = null,
                            tint = colorResource(R.color.white_60)
                        )
                    }
                }
            }
            item {
                Spacer(Modifier.height(16.dp))
                // Opening the voice list and calling onVoiceSelect happen together, so the caller
                // can start loading voice data as the sheet appears.
                voiceSelector(list = list) {
                    showVoiceList.value = true
                    onVoiceSelect()
                }
            }
            // The script field appears only in text mode. In audio mode it is removed, and the
            // Create check below depends on audioOssKey instead of tip.
            if (audioMode.intValue == 0) {
                item {
                    // Each edit updates the local tip, which drives the Create check, and forwards
                    // the new text to onItem.
                    TextField(
                        value = tip.value,
                        onValueChange = {
                            tip.value = it
                            onItem(it)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                    )
                }
            }
            // The 96dp tail spacer lets the last list item scroll clear of the overlaid Create
            // button, which takes 56dp plus 10dp of bottom padding.
            item { Spacer(Modifier.height(96.dp)) }
        }

        Column(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .fillMaxWidth()
        ) {
            // The weighted spacer takes all free height, which pushes the button to the bottom of
            // the Column.
            Spacer(Modifier.weight(1f))
            val createText = stringResource(R.string.create)
            // Create needs media plus, in text mode, a non-empty script, or, in audio mode, a
            // non-empty audio key. Example: media picked, mode 1 and audioOssKey "" gives false; a
            // non-empty key gives true. A script of spaces still counts as non-empty here.
            val createEnable = mediaUri.value.isNotEmpty() &&
                    (if (audioMode.intValue == 0) tip.value.isNotEmpty() else audioOssKey.isNotEmpty())
            commonButton(
                Modifier.height(56.dp),
                createText,
                createEnable,
                {
                    // After the hide job ends, onDismiss runs first and then onVideoClick gets the
                    // mode (0 text, 1 audio) that was current at that moment.
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        onDismiss()
                        onVideoClick(audioMode.intValue)
                    }
                },
                RoundedCornerShape(40.dp)
            )
            if (loading.value) {
                // Maps the dialog type to a title and text resource pair; 1 is the camera pair,
                // and 0 or any other value falls back to the media pair.
                val (titleRes, contentRes) = when (permissionState.intValue) {
                    0 -> R.string.media_permissions to R.string.media_permissions_content
                    1 -> R.string.camera_permissions to R.string.camera_permissions_content
                    else -> R.string.media_permissions to R.string.media_permissions_content
                }
                permissionDialog(
                    Modifier.fillMaxWidth(),
                    stringResource(titleRes),
                    stringResource(contentRes)
                ) {
                    // Dismissing the explanation dialog only clears loading; it does not
                    // re-request permissions or open the picker.
                    loading.value = false
                }
            }
        }

        // The close lambda resets showVoiceList together with showSheet and voiceSelected. The
        // screen's callbacks are passed through: onDone becomes the group-tap callback, onStop the
        // cancel callback, and onVoicePlay and onVoiceStop the play toggles.
        if (showVoiceList.value) {
            voiceGroupList(
                groups,
                groups1,
                voices,
                list,
                {
                    showVoiceList.value = false
                    showSheet.value = false
                    voiceSelected.value = null
                },
                onVoiceSelect,
                onDone,
                onStop,
                onVoicePlay,
                onVoiceStop
            )
        }
    }

}

/**
 * Shows a progress spinner in a dialog and calls onDismiss after duration milliseconds, 1000 by
 * default. A back press or outside tap also calls onDismiss directly through the Dialog.
 */
@Composable
fun autoDismissDialog(onDismiss: () -> Unit, duration: Long = 1000L) {
    // The timer is tied to the composition, so it stops when this dialog leaves the screen. It
    // can also be stopped by cancelling the job kept in scope.
    LaunchedEffect(Unit) {
        // Each call overwrites the top-level scope with its new job, so when several of these
        // dialogs are shown, only the most recent timer can be cancelled through scope.
        scope = launch {
            delay(duration)
            onDismiss()
        }
    }
    Dialog(onDismissRequest = onDismiss) {
        CircularProgressIndicator(color = colorResource(R.color.tab_commodity_border))
    }
}

/**
 * Sheet with optional Edit and Delete icons and an always-present Close icon; by default only
 * Delete and Close are shown. Each icon hides the sheet, calls onDismiss and then its own action.
 * onCancel defaults to a no-op, so Close acts as a plain dismissal unless a caller supplies one.
 */
@Composable
fun moreActionSheet(
    onDel: () -> Unit,
    onEdit: (() -> Unit)?,
    onCancel: () -> Unit = {},
    onDismiss: () -> Unit,
    showDel: Boolean = true,
    showEdit: Boolean = false
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                .padding(vertical = 24.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            if (showEdit) {
                Icon(
                    imageVector = Icons.Filled.Edit,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            onDismiss()
                            // onEdit is nullable and runs through ?.invoke, so showEdit = true
                            // with a null onEdit closes the sheet and does nothing more.
                            onEdit?.invoke()
                        }
                    }
                )
            }
            if (showDel) {
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            onDismiss()
                            onDel()
                        }
                    }
                )
            }
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.clickable {
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        onDismiss()
                        onCancel()
                    }
                }
            )
        }
    }
}

/**
 * Sheet showing an amount, a tips line, an agreement toggle and a confirm button. The button is
 * always enabled; both the pay-way flag and the agreement state go to onPay, so the caller decides
 * what happens when agreed is false. payWay starts as true.
 */
@Composable
fun paySheet(
    modifier: Modifier,
    money: String,
    onDismiss: () -> Unit,
    onPay: (payWay: Boolean, agreed: Boolean) -> Unit,
    tips: String
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val payWay = remember { mutableStateOf(true) }
    val agreed = remember { mutableStateOf(false) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent)
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = money,
                color = colorResource(R.color.black),
                fontSize = 24.sp
            )
            Text(
                text = tips,
                color = colorResource(R.color.black),
                fontSize = 12.sp
            )
            Spacer(Modifier.height(16.dp))
            // Each tap flips agreed; the icon tint is the only sign of the current state.
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                tint = if (agreed.value) colorResource(R.color.tab_commodity_border) else colorResource(R.color.white_60),
                modifier = Modifier.clickable { agreed.value = !agreed.value }
            )
            Spacer(Modifier.height(16.dp))
            commonButton(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                stringResource(R.string.yes),
                true,
                {
                    // Here onPay runs before onDismiss, which is the reverse of most sheets in
                    // this file, so the caller still has the sheet when it handles the payment.
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        onPay(payWay.value, agreed.value)
                        onDismiss()
                    }
                },
                RoundedCornerShape(40.dp)
            )
        }
    }
}

/**
 * Plain dialog showing a title and a body text with no buttons; it closes only through
 * onDismissRequest, on a back press or an outside tap. usePlatformDefaultWidth = true keeps the
 * platform's standard dialog width.
 */
@Composable
fun permissionDialog(
    modifier: Modifier,
    title: String,
    content: String,
    onDismiss: () -> Unit,

    ) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = true,
        )
    ) {


        Column(
            modifier = modifier
        ) {

            Text(
                text = title
            )

            Text(
                text = content
            )


        }
    }
}

/**
 * Dialog asking the user to accept two linked documents, with No and Yes buttons. Link taps and
 * Yes each go through openProtocolOnce with their own remembered guard, so each callback runs at
 * most once without throwing while the dialog stays composed. No calls onDismiss directly and has
 * no guard.
 */
@Composable
fun agreementDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onAgreement: () -> Unit,
    onPrivacy: () -> Unit
) {
    // 每个协议链接各用一个防重复打开标记
    val openAgreement = remember { AtomicBoolean(false) }
    val openPrivacyLink = remember { AtomicBoolean(false) }
    val openPrivacy = remember { AtomicBoolean(false) }

    // The annotated text is rebuilt on every recomposition because stringResource and
    // colorResource are composable reads; the link listeners capture the remembered guards, which
    // keep their state across these rebuilds.
    val text = buildAnnotatedString {
        append("进入下一步前，请阅读并同意")

        // Each link has its own guard. Once a document has opened without throwing, tapping its
        // link does nothing until the dialog leaves composition and the remembered guards are
        // recreated.
        withLink(
            LinkAnnotation.Clickable(
                tag = "agreement",
                linkInteractionListener = { openProtocolOnce(openAgreement, onAgreement) }
            )
        ) {
            withStyle(
                style = SpanStyle(
                    color = colorResource(R.color.dialog_annotated_click_text)
                )
            ) {
                append("《${stringResource(R.string.agreement)}》")
            }
        }
        withLink(
            LinkAnnotation.Clickable(
                tag = "privacy",
                linkInteractionListener = { openProtocolOnce(openPrivacyLink, onPrivacy) }
            )
        ) {
            withStyle(
                style = SpanStyle(
                    color = colorResource(R.color.dialog_annotated_click_text)
                )
            ) {
                append("《${stringResource(R.string.privacy)}》")
            }
        }
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier = Modifier
                .width(324.dp)
                .background(colorResource(R.color.white), RoundedCornerShape(28.dp))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = text,
                color = colorResource(R.color.black),
                fontSize = 14.sp
            )
            Spacer(Modifier.height(24.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.no)) }
                // Yes is guarded by openPrivacy, a separate flag from the privacy link's, so
                // confirming and opening the privacy page do not block each other, and repeated
                // taps on Yes call onConfirm only once.
                TextButton(onClick = { openProtocolOnce(openPrivacy, onConfirm) }) {
                    Text(stringResource(R.string.yes))
                }
            }
        }
    }
}

/**
 * Runs action at most once per guard until it fails. The first call flips the guard from false to
 * true and runs the action. Later calls find it true and do nothing. If the action throws, the
 * guard goes back to false and the error is logged, so the next tap tries again. The exception is
 * not rethrown, so callers never see it.
 */
fun openProtocolOnce(
    guard: AtomicBoolean,
    action: () -> Unit
) {
    if (guard.compareAndSet(false, true)) {
        runCatching { action() }
            .onFailure {
                guard.set(false) // 失败则复位，允许重试
                Log.e("ProtocolDialog", "Open protocol page failed", it)
            }
    }
}

/**
 * Sheet with a multi-line field for report text and a confirm button that stays disabled until the
 * text has a non-whitespace character. On confirm, the sheet hides, the text goes to onConfirm and
 * then onDismiss runs.
 */
@Composable
fun reportDialog(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onConfirm: (
        text: String
    ) -> Unit

) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    val reportText = remember {
        mutableStateOf("")
    }

    // The hint is read once from application resources through the global instance and then
    // remembered, so it does not follow a locale change while the sheet stays composed.
    val hint = remember { mutableStateOf(BaseApplication.instance!!.getString(R.string.report_hint)) }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent)
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                .padding(24.dp)
        ) {
            TextField(
                value = reportText.value,
                onValueChange = { reportText.value = it },
                placeholder = { Text(hint.value) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
            )
            Spacer(Modifier.height(16.dp))
            // isNotBlank keeps the button disabled for text made only of whitespace: "   " gives
            // false and " a " gives true.
            commonButton(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                stringResource(R.string.yes),
                reportText.value.isNotBlank(),
                {
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        // onConfirm receives the text as it is when the hide ends, unchanged, so
                        // surrounding whitespace is passed on.
                        onConfirm(reportText.value)
                        onDismiss()
                    }
                },
                RoundedCornerShape(40.dp)
            )
        }
    }
}


/**
 * Sheet with No and Yes buttons. Each hides the sheet, calls onDismiss and then onCancel or
 * onConfirm. A swipe or outside-tap dismissal calls only onDismiss, so callers cannot tell it
 * apart from closing without a choice.
 */
@Composable
fun confirmSheet(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,

    ) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            TextButton(onClick = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    onDismiss()
                    onCancel()
                }
            }) { Text(stringResource(R.string.no)) }
            TextButton(onClick = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    onDismiss()
                    onConfirm()
                }
            }) { Text(stringResource(R.string.yes)) }
        }
    }
}

/**
 * Tappable 80dp-wide column with an icon above a centred caption. icon must be a drawable resource
 * id.
 */
@Composable
fun sectionTitle(
    icon: Int,
    onClick: () -> Unit,
    title: String
) {
    Column(
        modifier = Modifier
            .width(80.dp)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // size comes before padding, so the image keeps a 60dp box and the 8dp bottom padding
        // comes out of it, leaving a 60 by 52dp drawing area.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(60.dp)
                .padding(bottom = 8.dp)
        )
        Text(
            text = title,
            color = colorResource(R.color.black),
            fontWeight = FontWeight(400),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Video-only variant of the picker screen: a media slot, a Face icon that opens an image picker,
 * and a Create button. Picked video goes to onPhotoClick and a picked image to onSelect. Create
 * needs both a video and a non-empty audioOssKey; it hides the sheet state and then calls onDone.
 */
@Composable
fun workVideoPicker(
    activity: FragmentActivity,
    videos: RecommendVideos?,
    onPhotoClick: (path: String, mediaType: MediaType) -> Unit,
    audioOssKey: String, // 直接传递选中的音频key
    onSelect: (path: String) -> Unit,
    onRetry: () -> Unit,
    onDone: () -> Unit,
    onCancel: (select: Int) -> Unit,
    onStop: () -> Unit,
    onClose: (select: Int, text: String) -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // 权限弹窗类型：0 媒体，1 相机
    val permissionState = remember { mutableIntStateOf(0) }

    val mediaUri = remember { mutableStateOf("") }

    val photoPath = remember { mutableStateOf("") }

    val loading = remember { mutableStateOf(false) }

    // Same permission choice as the other picker: READ_MEDIA_VIDEO only when both the device API
    // level and the app's target are 33 or higher, otherwise READ_EXTERNAL_STORAGE.
    val mediaPermissions = remember {
        mutableStateOf(
            if (Build.VERSION.SDK_INT >= 33 && BaseApplication.instance!!.applicationInfo.targetSdkVersion >= 33) {
                listOf(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        )
    }

    // The media slot always launches this single-item, video-only picker, whatever the caller
    // passes.
    val matisseVideo = remember {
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
                    "video/ogg"
                )
            ),
        )
    }

    // Single-item image-only picker with no MIME filter, opened from the Face icon.
    val matisseImage = remember {
        Matisse(
            maxSelectable = 1,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.ImageOnly,
        )
    }

    val tip = remember {
        mutableStateOf("为什么我们打哈欠时会感到放松？这是因为打哈欠能增加大脑的氧气供应，同时排出二氧化碳。")
    }

    val selectedType = remember { mutableStateOf<MediaType>(MediaType.ImageOnly) }

    val flagState = remember { mutableStateOf(false) }

    // As in the other picker, only the first result counts, and the MIME prefix decides whether
    // VideoOnly or ImageOnly goes to onPhotoClick along with the URI.
    val mediaLauncher = rememberLauncherForActivityResult(MatisseContract()) { result ->
        result?.firstOrNull()?.let {
            mediaUri.value = it.uri.toString()
            selectedType.value = if (it.mimeType.startsWith("video")) MediaType.VideoOnly else MediaType.ImageOnly
            onPhotoClick(mediaUri.value, selectedType.value)
        }
    }

    // The picked image goes to photoPath and onSelect. It does not touch mediaUri, so it neither
    // changes the preview nor enables Create.
    val photoLauncher = rememberLauncherForActivityResult(MatisseContract()) { result ->
        result?.firstOrNull()?.let {
            photoPath.value = it.uri.toString()
            onSelect(photoPath.value)
        }
    }

    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.BottomCenter
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .background(colorResource(R.color.black_bg), RoundedCornerShape(20.dp))
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Box(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .height(200.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(colorResource(R.color.voice_card_bg))
                        .clickable {
                            val granted = mediaPermissions.value.all {
                                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
                            }
                            if (granted) {
                                mediaLauncher.launch(matisseVideo)
                            } else {
                                // When any permission is missing, only the explanation dialog is
                                // shown; dismissing it clears loading, and the picker is not
                                // opened from this path.
                                permissionState.intValue = 0
                                loading.value = true
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    if (mediaUri.value.isNotEmpty()) {
                        Image(
                            painter = rememberAsyncImagePainter(mediaUri.value),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = null,
                            tint = colorResource(R.color.white_60)
                        )
                    }
                }
            }
            item {
                Icon(
                    imageVector = Icons.Filled.Face,
                    contentDescription = null,
                    tint = colorResource(R.color.white_60),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .size(40.dp)
                        .clickable { photoLauncher.launch(matisseImage) }
                )
            }
            item { Spacer(Modifier.height(96.dp)) }
        }

        Column(
            modifier = Modifier
                .padding(bottom = 10.dp)
                .fillMaxWidth()
        ) {
            Spacer(Modifier.weight(1f))
            val createText = stringResource(R.string.create)
            // Example: a picked video with audioOssKey "" gives false; both non-empty gives true.
            // Text plays no part here.
            val createEnable = mediaUri.value.isNotEmpty() && audioOssKey.isNotEmpty()
            commonButton(
                Modifier.height(56.dp),
                createText,
                createEnable,
                {
                    // Only onDone runs after the hide job completes; closing the screen is left to
                    // the caller.
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDone() }
                },
                RoundedCornerShape(40.dp)
            )
            if (loading.value) {
                val (titleRes, contentRes) = when (permissionState.intValue) {
                    0 -> R.string.media_permissions to R.string.media_permissions_content
                    1 -> R.string.camera_permissions to R.string.camera_permissions_content
                    else -> R.string.media_permissions to R.string.media_permissions_content
                }
                permissionDialog(
                    Modifier.fillMaxWidth(),
                    stringResource(titleRes),
                    stringResource(contentRes)
                ) {
                    loading.value = false
                }
            }
        }
    }
}


/**
 * Full-width dialog in the form of a panel 90% of the screen height, holding only a close icon.
 * The Column scrolls vertically, so content added to it can be taller than the panel.
 */
@Composable
fun bottomSheet(
    onDismiss: () -> Unit,

    ) {
    val scrollState = rememberScrollState()
    // Worked value: on an 800dp-tall screen, heightDp is 720, and the panel is fixed at 720dp
    // whatever it holds.
    val heightDp = (LocalConfiguration.current.screenHeightDp * 0.9f)
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {

        Column(

            Modifier
                .height(heightDp.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.black_bg), RoundedCornerShape(20.dp))
                .verticalScroll(scrollState)
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = colorResource(R.color.white),
                modifier = Modifier
                    .padding(16.dp)
                    .clickable { onDismiss() }
            )
        }
    }
}

/**
 * Sheet with a check toggle, a Yes button enabled only while it is checked, and a No button. Each
 * button hides the sheet, calls onDismiss and then onOption1 or onOption2. The check state starts
 * false every time the sheet enters composition.
 */
@Composable
fun optionSheet(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onOption1: () -> Unit,
    onOption2: () -> Unit,

    ) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val checked = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent)
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                .verticalScroll(scrollState)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                tint = if (checked.value) colorResource(R.color.tab_commodity_border) else colorResource(R.color.white_60),
                modifier = Modifier.clickable { checked.value = !checked.value }
            )
            Spacer(Modifier.height(16.dp))
            // The button is disabled until the check icon has been tapped an odd number of times,
            // so onOption1 can only run after an explicit check.
            commonButton(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                stringResource(R.string.yes),
                checked.value,
                {
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        onDismiss()
                        onOption1()
                    }
                },
                RoundedCornerShape(40.dp)
            )
            TextButton(onClick = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    onDismiss()
                    onOption2()
                }
            }) { Text(stringResource(R.string.no)) }
        }
    }
}


/**
 * Sheet listing voice groups from one of two sources, with the currently chosen voice appended as
 * a playable row. Until voices and the active group list are both available, it shows
 * loadingIndicator instead. Tapping a group toggles it as the expanded one and reports the index
 * through onConfirm; the play circle toggles playback through onPlay and onStop with the current
 * tab index.
 */
@Composable
fun voiceGroupList(
    groups: VoiceGroups?,
    groups1: VoiceGroups?,
    voices: Voices?,
    list: VoiceList?,
    onDismiss: () -> Unit,
    onSelect: () -> Unit,
    onConfirm: (
        select: Int
    ) -> Unit,
    onCancel: (
        select: Int
    ) -> Unit,
    onPlay: (
        select: Int
    ) -> Unit,
    onStop: (select: Int) -> Unit
) {
    val tabIndex = remember { mutableIntStateOf(0) }
    val expandedGroup = remember { mutableStateOf<VoiceGroupsItem?>(null) }
    val playingVoice = remember { mutableStateOf<VoiceList?>(null) }
    // The sheet content is capped at 70% of the screen height: on an 800dp screen, maxHeight is
    // 560, and anything taller scrolls inside the LazyColumn.
    val maxHeight = 0.7f * LocalConfiguration.current.screenHeightDp

    val groupList = groups?.list
    val groupList1 = groups1?.list
    val groupId = list?.group_id

    // Re-runs when either list or the chosen voice's group_id changes. Tab 1 is picked only when a
    // voice is chosen, the first list is null or empty and the second is non-empty; every other
    // case picks 0. Example: list set, groups.list empty and groups1.list of 3 gives 1.
    LaunchedEffect(groupList, groupList1, groupId) {
        tabIndex.intValue =
            if (list != null && groups?.list.isNullOrEmpty() && !groups1?.list.isNullOrEmpty()) 1 else 0
    }

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color(0xFF111013),
        contentColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = maxHeight.dp)
                .padding(horizontal = 16.dp)
        ) {
            // Tab 0 reads from groups and tab 1 from groups1. Nothing in this sheet changes
            // tabIndex apart from the effect above.
            val groupItems = (if (tabIndex.intValue == 0) groups else groups1)?.list
            // A null voices or a null active list shows the loading row; an empty list is not
            // null, so it renders the chosen voice row alone, or nothing.
            if (voices == null || groupItems == null) {
                loadingIndicator()
            } else {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    itemsIndexed(groupItems) { index, item ->
                        val isExpanded = expandedGroup.value == item
                        voiceGroupItem(item, isExpanded, isExpanded) {
                            // Tapping the expanded group collapses it and tapping another switches
                            // to it; onConfirm receives the index in both cases, including the
                            // collapse.
                            expandedGroup.value = if (isExpanded) null else item
                            onConfirm(index)
                        }
                    }
                    // The chosen voice is always drawn as selected, and its row's tap goes
                    // straight to onSelect.
                    if (list != null) {
                        item {
                            voicePlayItem(list, true, onSelect) {
                                // playingVoice is compared with == against list. The first tap
                                // stores it and calls onPlay, and a second tap clears it and calls
                                // onStop; both pass the current tab index, not a voice index.
                                if (playingVoice.value == list) {
                                    playingVoice.value = null
                                    onStop(tabIndex.intValue)
                                } else {
                                    playingVoice.value = list
                                    onPlay(tabIndex.intValue)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Row for one voice: a play/pause circle, the name, an optional preview line and, when selected, a
 * border and a radio-style dot. A tap on the row calls onSelect, and a tap on the circle calls
 * onPlay.
 */
@Composable
fun voicePlayItem(
    list: VoiceList,
    selected: Boolean,
    onSelect: () -> Unit,
    onPlay: () -> Unit
) {
    val shape = RoundedCornerShape(10.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 18.dp)
            .clip(shape)
            .background(if (selected) Color(0xFF241E34) else Color(0xFF1A171F))
            .then(
                if (selected) Modifier.border(1.dp, colorResource(R.color.tab_commodity_border), shape)
                else Modifier
            )
            .clickable(onClick = onSelect)
            .padding(horizontal = 10.dp, vertical = 9.dp),

        verticalAlignment = Alignment.CenterVertically

    ) {
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(Brush.linearGradient(listOf(Color(0xFF5B50BB), Color(0xFF32268B)))),
            contentAlignment = Alignment.Center
        ) {
            // This transparent box fills the circle and handles its taps, so a tap inside the
            // circle calls onPlay instead of the row's onSelect.
            Box(
                Modifier
                    .matchParentSize()
                    .clickable(onClick = onPlay)
            )
            // The play or pause icon follows list.isPlaying from the data, not any local state, so
            // it changes only when the caller supplies an updated VoiceList.
            Image(
                painter = painterResource(
                    if (list.isPlaying) R.drawable.icon_pause_white else R.drawable.icon_play_white
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp)
        ) {
            Text(
                text = list.display_name,
                color = colorResource(R.color.white),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The preview line is shown only when preview_text has a non-whitespace character;
            // otherwise the name is centred alone.
            if (!list.preview_text.isBlank()) {
                Text(
                    text = list.preview_text,
                    color = colorResource(R.color.title_card_50),
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // The selected mark is an 8dp filled dot inside a 16dp ring with a 1.5dp border.
        if (selected) {
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .border(1.5.dp, colorResource(R.color.tab_commodity_border), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.tab_commodity_border))
                )
            }
        }
    }
}

/**
 * Tappable row that opens the voice library. With list null it shows the default title and
 * subtitle on a darker background. With a voice chosen, the background switches and the subtitle
 * shows the prefix followed by display_name, cut to one line with an ellipsis.
 */
@Composable
fun voiceSelector(
    list: VoiceList?,
    modifier: Modifier = Modifier,
    title: String = "选择其他声音",
    subtitle: String = "从声音库选择",
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(13.dp))
            .background(if (list != null) Color(0xFF241E34) else Color(0xFF27242E))
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(
                    Brush.linearGradient(listOf(Color(0xFF62589A), Color(0xFF392880))),
                    RoundedCornerShape(10.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
                modifier = Modifier.size(21.dp),
                tint = Color.White
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp)
        ) {
            Text(
                text = title,
                color = colorResource(R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(3.dp))
            // The subtitle argument is used only while no voice is chosen; once list is set, the
            // display_name text replaces it whatever the caller passed.
            Text(
                text = list?.let { "已选：${it.display_name}" } ?: subtitle,
                color = colorResource(R.color.title_card_50),
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(R.color.title_card_50)
        )
    }
}


/**
 * Row for one voice group: cover image, title, member count and an arrow that points down when
 * expanded. selected adds a border and a lighter background; the whole row calls onClick.
 */
@Composable
fun voiceGroupItem(
    item: VoiceGroupsItem, expanded: Boolean, selected: Boolean,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(11.dp)
    Row(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(if (selected) Color(0xFF29203C) else Color(0xFF27242E))
            .then(
                if (selected) Modifier.border(1.dp, colorResource(R.color.tab_commodity_border), shape)
                else Modifier
            )
            .clickable(onClick = onClick)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = rememberAsyncImagePainter(item.cover_url),
            contentDescription = null,
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(Color(0xFF2B2833)),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp)
        ) {
            // A null title renders as an empty string, so the row keeps its layout with no title.
            Text(
                text = item.title ?: "",
                color = colorResource(R.color.white),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The count falls back to 0 when members is null, so a group without a member list
            // reads as zero voices.
            Text(
                text = "${item.members?.size ?: 0} 个声音",
                color = colorResource(R.color.title_card_50),
                fontSize = 10.sp
            )
        }

        Icon(
            imageVector = if (expanded) Icons.Filled.KeyboardArrowDown else Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(R.color.title_card_50)
        )
    }
}


/**
 * Centred 18dp spinner with a caption, used as the content of the voice list sheet while its data
 * is still null.
 */
@Composable
fun loadingIndicator() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = colorResource(R.color.tab_commodity_border),
            strokeWidth = 2.dp
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = "声音加载中",
            color = colorResource(R.color.title_card_50),
            fontSize = 12.sp
        )
    }
}
