/*
 * Builds the voice-clone screen's state and hands all of it, with a setter for each value, to
 * AssetsContent inside a Scaffold topped by AssetsTopBar. It keeps three sample read-aloud
 * scripts, a recording timer, a one-video picker whose pick is uploaded through
 * AssetsViewModel.uploadVideo, and two actions wrapped by rememberLoginDialogActions: one turns
 * recording on, the other opens the picker or asks for the video permission. Two effects drive the
 * timer: a change of voiceNavController resets the counters and starts timing for any value but
 * -1, and the timing flag runs a once-a-second loop that writes the mm:ss text into voiceLanguage.
 * All of this state lives in remember, so it is lost when the screen leaves composition.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.navigation.navigateToActorRecord
import co.quanotro.hifly.navigation.navigateToActorUpload
import co.quanotro.hifly.navigation.navigateToVoiceClone
import co.quanotro.hifly.navigation.navigateToVoiceLibrary
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.view.ActionButton
import co.quanotro.hifly.view.CreateActorDialog
import co.quanotro.hifly.view.DeleteConfirmDialog
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.PrimaryGradient
import co.quanotro.hifly.view.SubTabItem
import co.quanotro.hifly.view.TitleCard
import co.quanotro.hifly.view.VoiceGroupSheet
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.navigation.rememberLoginDialogActions
import co.quanotro.hifly.ui.assets.bean.ReadAloudContent
import co.quanotro.hifly.utils.AudioController
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaType
import kotlinx.coroutines.delay
import navigator.rememberAppNavigator
import permission.hasPermission
import java.util.Locale

/**
 * The newer voice-clone page (route VoiceClonePage/{groupId}/{groupTitle} in the newer graph):
 * record or upload a voice sample into a group. Moved here from AssetsScreen.kt.
 */
@Composable
fun AssetsScreen(
    navHostController: NavHostController,
    title: String,
    subtitle: String,
    assetsViewModel: AssetsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The cast throws ClassCastException unless the screen is hosted in a FragmentActivity, so
    // that host is a precondition of this screen.
    val activity = context as FragmentActivity
    // A state list of three scripts, each with its text and a label. Because it is remembered, the
    // list is built once per composition of this screen.
    val readAloudContent = remember {
        mutableStateListOf(
            ReadAloudContent(
                "今天咱们来聊聊植物的光合作用。植物通过叶子里的叶绿体，吸收阳光、二氧化碳和水，就能制造出氧气和有机物。这可是地球生命存在的关键。要是没有光合作用，就没有足够的氧气供我们呼吸，也没有食物让我们生存。小小的叶子，有着大大的能量，是不是很神奇呢？",
                "知识分享"
            ),
            ReadAloudContent(
                "亲情是我们生命中最温暖的港湾。当我们遇到挫折，父母总是第一个伸出援手，给予我们鼓励和支持。他们的爱无私而深沉，从我们出生的那一刻起，就默默地守护着我们成长。每一次生病时的照顾，每一次取得成绩时的骄傲，都饱含着他们满满的爱。珍惜这份亲情，多陪伴家人，让爱永远在我们身边环绕。",
                "情感博主"
            ),
            ReadAloudContent(
                "家人们！想象一下，每天工作到很晚，早上起来眼睛发干，颈椎发酸，咱们工作党、学生党老是对着电脑，是不是深有体会？别担心，您想要的福利来啦！这就是咱们的多功能水杯！它方便极了，大容量能装一天的水，杯身能清晰看到水位，又方便携带，放办公室或者带出去都毫无压力。而且保温效果超棒，冷热两用，春夏秋冬都合适。食品级材质，安全又健康。杯子包装精美，送人有面儿，自己用也舒心。它不仅仅是个杯子，更是您健康生活的贴心伴侣！",
                "带货直播"
            )
        )
    }


    var showSheet by remember { mutableStateOf(false) }
    var recordingStatus by remember{ mutableStateOf(false) }
    // The first script is preselected, so the screen never starts with no script.
    var voiceText by remember { mutableStateOf(readAloudContent[0]) }
    // The value -1 means that no timer is running; any other value starts one through the first
    // LaunchedEffect below.
    var voiceNavController by remember { mutableIntStateOf(-1) }
    // AudioController is shared app-wide, so this reflects any playback, not only playback started
    // here.
    val voiceController by AudioController.playState.collectAsState()
    var showVideoPermissionDialog by remember { mutableStateOf(false) }
    var hasRecordPermission by remember { mutableStateOf(hasPermission(Manifest.permission.RECORD_AUDIO)) }
    // Despite its name, this holds the timer's mm:ss text, starting at "00:00".
    var voiceLanguage by remember { mutableStateOf("00:00") }
    var elapsedSeconds by remember { mutableStateOf(0) }
    var time by remember { mutableStateOf(0L) }
    var isTiming by remember { mutableStateOf(false) }
    // The groups flow of the view model, read as state so that each emission recomposes
    // AssetsContent.
    val assets by assetsViewModel.groups.collectAsState()
    val navigator = rememberAppNavigator()
    var selectedTab by remember { mutableIntStateOf(0) }
    var fileName by remember{ mutableStateOf("") }

    // Evaluated once, when first composed; the upload tap checks again.
    val videoPermissionGranted by remember { mutableStateOf(isVideoPermissionGranted()) }

    val matisse = remember() {
        // Only one video can be picked. The type set goes to Matisse's DefaultMediaFilter, whose
        // first parameter lists MIME types to leave out of the picker, so these formats are
        // hidden.
        Matisse(
            maxSelectable = 1,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.VideoOnly,
            mediaFilter = DefaultMediaFilter(
                setOf(
                    "video/x-msvideo",  // AVI
                    "video/x-ms-wmv",   // WMV
                    "video/x-matroska", // MKV
                    "video/x-flv",      // FLV
                    "video/3gpp",       // 3GPP
                    "video/3gpp2",      // 3GPP2
                    "video/avi",        // AVI
                    "video/msvideo",    // 另一种 AVI 类型
                    "video/x-flv",      // 另一种 FLV 类型
                    "video/x-m4v",      // M4V
                    "video/x-mpeg",     // MPEG
                    "video/x-sgi-movie",// SGI MOVIE
                    "video/webm",       // WebM
                    "video/ogg"         // Ogg Video
                )
            )
        )
    }
    // A cancelled picker gives a null or empty result; firstOrNull then yields null and nothing
    // changes.
    val mediaPickerLauncher = rememberLauncherForActivityResult(MatisseContract()) { result ->
        val media = result?.firstOrNull()
        if (media != null) {
            // The name is stored before the upload starts, so the screen can show which file is
            // being sent.
            fileName = media.name
            assetsViewModel.uploadVideo(media.path)
        }
    }
    // Resetting voiceNavController to -1 makes the first LaunchedEffect stop any running timer and
    // zero its text before recording is switched on.
    val loginDialog = rememberLoginDialogActions(navHostController) {
        voiceNavController = -1
        recordingStatus = true
    }
    val uploadLoginDialog = rememberLoginDialogActions(navHostController) {
        // The remembered flag covers a grant seen at first composition; the fresh call covers a
        // grant given later, for example from system settings after the permission dialog.
        if (videoPermissionGranted || isVideoPermissionGranted()) {
            mediaPickerLauncher.launch(matisse)
        } else {
            // Without the permission, the picker is not launched and the permission dialog is
            // shown.
            showVideoPermissionDialog = true
        }
    }

    // Restart the recording timer whenever the selected voice changes
    LaunchedEffect(voiceNavController) {
        // Counters are zeroed on every change of voiceNavController, including changes between two
        // values that are not -1. isTiming then stays true, so the tick loop keeps running and
        // simply counts again from zero.
        elapsedSeconds = 0
        time = 0L
        voiceLanguage = "00:00"
        isTiming = voiceNavController != -1
    }

    // Ticks once per second while timing and shows the elapsed time as mm:ss
    LaunchedEffect(isTiming) {
        // When isTiming turns false, the effect's key changes and its coroutine is cancelled, even
        // in the middle of a delay. The while check only ends the loop once its current delay is
        // over.
        while (isTiming) {
            delay(1000)
            time += 1000
            // Example: after 75 ticks, time is 75000, elapsedSeconds is 75, and the text becomes
            // "01:15". Minutes are not wrapped at 60, so after 100 minutes the text would read
            // "100:00".
            elapsedSeconds = (time / 1000).toInt()
            // A default-locale formatter is used because %02d may print the locale's own digits.
            voiceLanguage = String.format(
                Locale.getDefault(),
                "%02d:%02d",
                elapsedSeconds / 60,
                elapsedSeconds % 60
            )
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { AssetsTopBar(navHostController) }
    ) { innerPadding ->
        AssetsLoadEffect(assetsViewModel)
        // AssetsContent receives every value together with its setter; all state stays owned by
        // this function and only changes through those callbacks.
        AssetsContent(
            innerPadding = innerPadding,
            readAloudContent = readAloudContent,
            activity = activity,
            loginDialog = loginDialog,
            uploadLoginDialog = uploadLoginDialog,
            navigator = navigator,
            assets = assets,
            selectedTab = selectedTab,
            onSelectedTabChange = { selectedTab = it },
            showSheet = showSheet,
            onShowSheetChange = { showSheet = it },
            voiceText = voiceText,
            onVoiceTextChange = { voiceText = it },
            voiceNavController = voiceNavController,
            onVoiceNavControllerChange = { voiceNavController = it },
            context = context,
            voiceLanguage = voiceLanguage,
            assetsViewModel = assetsViewModel,
            voiceController = voiceController,
            navHostController = navHostController,
            title = title,
            subtitle = subtitle,
            fileName = fileName,
            onFileNameChange = { fileName = it },
            recordingStatus = recordingStatus,
            onRecordingStatusChange = { recordingStatus = it },
            hasRecordPermission = hasRecordPermission,
            onRecordPermissionChange = { hasRecordPermission = it },
            showVideoPermissionDialog = showVideoPermissionDialog,
            onShowVideoPermissionDialogChange = { showVideoPermissionDialog = it }
        )
    }
}

// READ_MEDIA_VIDEO applies only when both the device and the target SDK are Android 13 or later;
// otherwise storage access falls back to READ_EXTERNAL_STORAGE. Checked at the moment of use, so a
// permission granted after first composition is seen.
private fun isVideoPermissionGranted(): Boolean =
    if (
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        BaseApplication.appContext().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
    ) {
        hasPermission(Manifest.permission.READ_MEDIA_VIDEO)
    } else {
        hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
