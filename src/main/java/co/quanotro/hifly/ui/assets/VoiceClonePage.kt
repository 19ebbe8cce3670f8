/*
 * Shows a voice-clone recording screen: the user reads a chosen sample script aloud, records it,
 * and uploads the audio. One integer, recordState, drives everything: -1 is idle, 0 is recording
 * and 1 is paused. Two LaunchedEffects turn its changes into a running clock. The first banks
 * finished seconds and marks when each running stretch starts. The second ticks the displayed time
 * while the clock runs. Recording starts only after a login check, a confirmation dialog and a
 * microphone permission grant. Confirming a paused recording stops it, fetches an upload URL,
 * uploads the file at AudioPlayerUtil.filePath and then moves to the result route.
 */
package co.quanotro.hifly.ui.assets

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.App
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.ui.assets.bean.ReadAloudContent
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.assets.viewmodel.uploadFile
import co.quanotro.hifly.ui.assets.viewmodel.uploadUrl
import co.quanotro.hifly.ui.bean.MediaType
import co.quanotro.hifly.utils.AudioPlayerUtil
import co.quanotro.hifly.utils.PermissionUtil
import co.quanotro.hifly.view.CommonDialog
import co.quanotro.hifly.view.CopyWriterDialog
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.PermissionHintDialog
import co.quanotro.hifly.view.ReadAloudCard
import co.quanotro.hifly.view.TabBtn
import co.quanotro.hifly.view.TitleBarCenter
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.blankj.utilcode.util.ToastUtils
import com.btpj.wanandroid.ext.clickableNoRipple
import com.evbenor.compose.ui.image.PkImageView
import kotlinx.coroutines.delay
import android.net.Uri

/**
 * Splits whole seconds into minutes and seconds, each padded to two digits. For example, 125 gives
 * "02:05". Minutes are not wrapped into hours, so 3600 gives "60:00", and 6000 or more widens to
 * three minute digits.
 */
fun formatTime(seconds: Int): String {
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return String.format("%02d:%02d", minutes, remainingSeconds)
}

/**
 * 声音克隆页
 */
@Composable
fun VoiceClonePage(navHostController: NavHostController, groupId: String?, groupTitle: String?, viewModel: AssetsViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // The cast throws if the context is not a FragmentActivity. The activity is needed later, when
    // PermissionUtil.requestPermission asks for the microphone permission.
    val activity = (context as FragmentActivity)
    // These three remembered sample scripts feed two places: the read-aloud card and
    // CopyWriterDialog. The dialog reports its choice as an index into this same list.
    val contentList = remember {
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
    val showCopyWriter = remember { mutableStateOf(false) }
    val showCreateVoice = remember { mutableStateOf(false) }
    // The first script is shown until the user picks another in CopyWriterDialog.
    val selectedContent = remember { mutableStateOf(contentList[0]) }
    //-1:未录制,0:录音中,点击暂停录音
    // 1：录音暂停，点击继续录音
    val recordState = remember { mutableIntStateOf(-1) }

    // This value is read when the confirm button is tapped, and it becomes the local file that
    // uploadFile sends.
    val filePath = AudioPlayerUtil.filePath.collectAsState()
    val showAudioPermission = remember { mutableStateOf(false) }
    // The list holds only RECORD_AUDIO. The same list is used both to check the permission and to
    // request it.
    val audioPermissions = remember{ mutableStateOf(listOf(Manifest.permission.RECORD_AUDIO))}
    // This is the clock text shown under the card. Only the ticking effect and the reset branch
    // write to it.
    val recorderTime=remember { mutableStateOf("00:00") }
    // Holds the seconds banked from earlier recording stretches, which are the parts that came
    // before each pause.
    val elapsedTime = remember { mutableStateOf(0) }
    // Holds the wall-clock milliseconds at which the current recording stretch began. It is
    // meaningful only while isTimerRunning is true.
    val startTime = remember { mutableStateOf(0L) }
    // Acts as the gate for the ticking loop. It also keys the second LaunchedEffect, so flipping
    // it restarts or cancels that effect.
    val isTimerRunning = remember { mutableStateOf(false) }
    val uiState = viewModel.uiState.collectAsState()
    val showLogin = remember { mutableStateOf(false) }

    // This effect reruns on every state change. Example: recording starts at 0 s, and at 7.4 s a
    // pause adds 7 to elapsedTime, because integer division drops the 0.4. Resuming at 20 s resets
    // startTime, so the 12.6 s spent paused is never counted. Returning to -1 clears every timer
    // field.
    LaunchedEffect(recordState.value) {
        if (recordState.value != -1) {
            if (recordState.value == 1) {
                // The running check stops a pause from banking the same stretch twice.
                if (isTimerRunning.value) {
                    // 暂停计时并保存已录制的时间
                    elapsedTime.value += ((System.currentTimeMillis() - startTime.value) / 1000).toInt()
                    isTimerRunning.value=false
                }
            }else if (recordState.value == 0){
                // Without this check, startTime would be moved again while the clock already runs,
                // which would drop the seconds of the current stretch.
                if (!isTimerRunning.value) {
                    startTime.value = System.currentTimeMillis()
                    isTimerRunning.value=true
                }
            }
        } else {
            // 停止计时并重置时间
            elapsedTime.value = 0
            startTime.value = 0L
            isTimerRunning.value=false
            recorderTime.value = "00:00"
        }
    }
    // When isTimerRunning turns false, the key change cancels this coroutine, so the loop cannot
    // keep writing after a pause or reset.
    LaunchedEffect(isTimerRunning.value){
        if (isTimerRunning.value) {
            while (isTimerRunning.value) {
                // The first update comes one second after a start or resume. Until then the
                // display keeps its last value, or "00:00" after a reset.
                delay(1000) // 每隔 1 秒更新一次
                // The total is banked seconds plus the current stretch. For example, 7 banked plus
                // 3.2 s running gives 10, shown as "00:10".
                val totalElapsed = elapsedTime.value + ((System.currentTimeMillis() - startTime.value) / 1000).toInt()
                recorderTime.value = formatTime(totalElapsed)
            }
        }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TitleBarCenter(stringResource(R.string.voice_clone),
                onBack = {
                    navHostController.popBackStack()
                })
        },
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .padding(horizontal = 24.dp)
                .fillMaxSize()
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only one tab button is laid out in this row.
                TabBtn(Modifier, stringResource(id = R.string.audio_extraction))


            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The card's refresh action opens the script picker rather than reloading
                // anything.
                ReadAloudCard(
                    Modifier,
                    refresh = {
                        showCopyWriter.value = true
                    },
                    readAloudContent = selectedContent.value
                )
                Column(
                    Modifier
                        .padding(bottom = 20.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The clock area appears only after recording has started, whether it is
                    // running or paused.
                    if (recordState.intValue != -1) {
                        // The fixed 27 dp height keeps the clock in place when the animated image
                        // disappears on pause.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(27.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            if (recordState.intValue == 0) {
                                // This animated image shows only while recording.
                                AsyncImage(
                                    model = ImageRequest.Builder(context)
                                        .data(R.drawable.voice_loading_new)
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .wrapContentSize()
                                )
                            }

                        }
                        Row(
                            Modifier
                                .padding(top = 16.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {

                            // A play icon appears beside the time only while paused.
                            if (recordState.intValue == 1) {
                                PkImageView(
                                    painterResource(id = R.drawable.ic_play),
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .size(24.dp),
                                )
                            }
                            Text(
                                text =recorderTime.value,
                                color = colorResource(id = R.color.white),
                                fontSize = 20.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center,
                                lineHeight = 28.sp
                            )
                        }
                    }

                    Row(
                        Modifier
                            .padding(vertical = 16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both conditions together limit the clear and confirm buttons to the
                        // paused state (1).
                        if (recordState.intValue != -1 && recordState.intValue != 0) {
                            PkImageView(
                                painterResource(R.drawable.ic_clear),
                                modifier = Modifier
                                    .size(60.dp)
                                    .clickableNoRipple {
                                        // Setting -1 makes the first effect zero the clock and
                                        // brings back the start hint. No AudioPlayerUtil call is
                                        // made here.
                                        recordState.intValue=-1
                                    },
                            )
                        }
                        PkImageView(
                            painterResource(
                                if (recordState.intValue == 0) R.drawable.ic_stop else R.drawable.ic_record
                            ),
                            modifier = Modifier
                                .size(80.dp)
                                .clickableNoRipple {
                                    // A logged-out user only gets the login dialog, whatever the
                                    // recording state.
                                    if(!App.appViewModel.isLogin().value){
                                        showLogin.value=true
                                        return@clickableNoRipple
                                    }
                                    // From idle the button does not record directly. Recording
                                    // begins only from the success action of the create-voice
                                    // dialog.
                                    if (recordState.intValue == -1) {
                                        showCreateVoice.value = true
                                    } else {
                                        // The button flips between 0 and 1, and both directions
                                        // call resolvePause. Any difference between pausing and
                                        // resuming the recorder therefore has to come from
                                        // AudioPlayerUtil itself.
                                        if (recordState.intValue != 1) {
                                            recordState.intValue = 1
                                            AudioPlayerUtil.resolvePause()
                                        } else {
                                            recordState.intValue = 0
                                            AudioPlayerUtil.resolvePause()
                                        }
                                    }
                                },
                        )
                        if (recordState.intValue != -1 && recordState.intValue != 0) {
                            PkImageView(
                                painterResource(R.drawable.ic_ok),
                                modifier = Modifier
                                    .size(60.dp)
                                    .clickableNoRipple {
                                        // The recorder is stopped before the upload chain starts,
                                        // and only a paused recording can reach this button.
                                        AudioPlayerUtil.resolveStopRecord()
                                        // Two steps run in order: first an upload URL is requested
                                        // for an mp3 audio file, then its upload_url is passed to
                                        // uploadFile. The errorBlock is empty, so a failed URL
                                        // request shows nothing from this code. recordState is not
                                        // reset before navigating away.
                                        viewModel.uploadUrl(
                                            "mp3",
                                            MediaType.AUDIO.value,
                                            errorBlock = {}) {
                                            viewModel.uploadFile(
                                                it.upload_url,
                                                filePath.value
                                            ) {
                                                // This toast and the navigation run only in
                                                // uploadFile's success callback.
                                                ToastUtils.showShort("上传成功")
                                                // A null groupId or groupTitle is put into the route
                                                // as the text "null"; the title goes encoded.
                                                navHostController.navigate("VoiceCloneResultPage/${groupId}/${Uri.encode("$groupTitle")}")
                                            }
                                        }
                                    },
                            )
                        }
                    }
                    // The hint follows recordState. Any value other than 0 or 1 shows the same
                    // start text as idle.
                    Text(
                        text = when (recordState.intValue) {
                            -1 -> {
                                stringResource(id = R.string.click_to_start_recording)
                            }

                            0 -> {
                                stringResource(id = R.string.click_to_stop_recording)
                            }

                            1 -> {
                                stringResource(id = R.string.click_to_continue_recording)
                            }

                            else -> {
                                stringResource(id = R.string.click_to_start_recording)
                            }
                        },
                        color = colorResource(id = R.color.white),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                }

            }
        }
        // The dialog returns an index, and the chosen script replaces the one shown on the card.
        // Closing is left to onDismiss.
        if (showCopyWriter.value) {
            CopyWriterDialog(Modifier, onDismiss = {
                showCopyWriter.value = false
            }, onSuccess = {
                selectedContent.value = contentList[it]
            }, contentList = contentList)
        }
        // On success the code checks whether the permission is already granted. If it is,
        // recording starts at once: state 0 starts the clock, and resolveRecord is called.
        // Otherwise the hint dialog is shown while the system request runs. A grant starts
        // recording the same way, and a refusal hides the hint and shows a toast.
        if (showCreateVoice.value) {
            CommonDialog(onDismiss = {
                showCreateVoice.value = false
            }, onSuccess = {
                if(PermissionUtil.isRequestPermission(audioPermissions.value)){
                    recordState.intValue = 0
                    AudioPlayerUtil.resolveRecord()
                }else{
                    showAudioPermission.value=true
                    PermissionUtil.requestPermission(
                        activity, audioPermissions.value,
                        success = {
                            recordState.intValue = 0
                            showAudioPermission.value=false
                            AudioPlayerUtil.resolveRecord()
                        }, error = {
                            showAudioPermission.value=false
                            ToastUtils.showShort(BaseApplication.appContext.getString(R.string.permission_error))
                        })
                }

            },
                title = stringResource(R.string.create_my_voice),
                content = stringResource(R.string.my_voice_hint),
                btnSuccessText = stringResource(R.string.full_unlocking),
                height = 270.dp)
        }

        // The state is cast to UiState<*> so that showLoading can be read. Dismissing the dialog
        // clears the loading flag through BaseViewModel.setLoading.
        if ((uiState.value as UiState<*>).showLoading) {
            LoadingDialog(onDismiss = {
                BaseViewModel.setLoading(viewModel, false)
            })
        }
        // Confirming this dialog opens the "LoginPage" route.
        if (showLogin.value) {
            CommonDialog(onDismiss = {
                showLogin.value = false
            }, onSuccess = {
                navHostController.navigate("LoginPage")
            },
                title = stringResource(R.string.isLogin),
                content = stringResource(R.string.isLogin_content),
            )
        }
        // The hint stays up only while a permission request is pending. Both request callbacks,
        // and dismissing the hint, hide it.
        if (showAudioPermission.value) {
            PermissionHintDialog(
                Modifier.fillMaxWidth(),
                title = stringResource(id = R.string.audio_permissions),
                content = stringResource(id = R.string.audio_permissions_content),
                onDismiss = { showAudioPermission.value = false }
            )
        }
    }
}
