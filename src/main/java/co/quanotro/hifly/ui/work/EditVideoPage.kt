/*
 * Builds the edit-video screen: a full-size background image with a bottom card holding a hint
 * row, a fixed promo text and a button that opens the editing dialog for a logged-in user, or a
 * login prompt otherwise. On first composition, a logged-in user's voice groups are loaded, with
 * public voices as the fallback when there are none. The first member of the first group gets a
 * preview URL and becomes the default selected voice, then recommended videos are requested.
 * Dialog callbacks send uploads, group switches, voice previews and video creation to
 * WorkInfoViewModel and AssetsViewModel. Screen-local remembered state (dialog flags, title,
 * public flag, last clicked voice) ties those callbacks together, and AudioPlayerUtil's play flag
 * resets the clicked voice when playback stops.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.App
import co.quanotro.hifly.R
import co.quanotro.hifly.base.local.UserManager
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.updatePlayback
import co.quanotro.hifly.ui.assets.bean.updateSingleVoice
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.bean.MediaType
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.work.viewmodel.WorkInfoViewModel
import co.quanotro.hifly.utils.AudioPlayerUtil
import co.quanotro.hifly.view.Button
import co.quanotro.hifly.view.CommonDialog
import co.quanotro.hifly.view.EditVideoDialog
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.ReportDialog
import co.quanotro.hifly.view.TitleBarCenter
import com.blankj.utilcode.util.ToastUtils
import com.evbenor.compose.ui.divier.PkDivider
import com.evbenor.compose.ui.image.PkImageView

/**
 * Both view models default to hiltViewModel(), so the screen gets instances scoped to its
 * navigation entry unless a caller passes its own.
 */
@Composable
fun EditVideoPage(
    navHostController: NavHostController,
    viewModel: WorkInfoViewModel = hiltViewModel(),
    assetsViewModel: AssetsViewModel = hiltViewModel(),
) {

    // remember keeps one string instance across recompositions; it is only shown in the hint box
    // under the divider.
    val text = remember {
        "告别镜头恐惧和繁琐拍摄!仅需5秒，即可免费生成你的超写实数字分身。让他成为你的专属“演员”，7x24小时待命，轻松实现内容创作自由。"
    }

    // Gates EditVideoDialog: set true only by the button when the user is logged in, and back to
    // false only by the dialog's dismiss callback.
    val showEditDialog = remember { mutableStateOf(false) }

    // Holds the latest upload; editSuccess reads its oss_key, and upLoadFile replaces it with an
    // UpLoad whose only non-empty field is the picked item.
    val upLoad = viewModel.upLoad.collectAsState()

    val voices = assetsViewModel.voices.collectAsState()
    val voiceGroups = assetsViewModel.voiceGroups.collectAsState()
    // Records the group index most recently chosen in the dialog through selectedGroup.
    val selectedGroupIndex = remember { mutableIntStateOf(0) }

    // Delegated with by, so reading uiState.showLoading below recomposes this screen whenever the
    // view model emits new UI state.
    val uiState by viewModel.uiState.collectAsState()
    val recommendVideos = viewModel.getRecommendVideos.collectAsState()
    val showLoginDialog = remember { mutableStateOf(false) }

    // The title and public flag live only in this composable; the dialog writes them through
    // onTitleChanged and isPublicChanged and createVideo reads them, starting from an empty title
    // and false.
    val videoTitle = remember { mutableStateOf("") }
    val isPublic = remember { mutableStateOf(false) }
    val selectedVoiceList = assetsViewModel.selectedVoiceList.collectAsState()
    // The voice last touched in onSelectedVoice or onPlayVoice; the playback-ended effect uses it
    // to know which entry to reset, and while it is null that effect changes nothing.
    val clickVoice = remember { mutableStateOf<VoiceList?>(null) }
    // 音频播放状态监听
    val isPlaying by AudioPlayerUtil.mIsPlay.observeAsState()

    // 监听播放状态变化
    isPlaying?.let {
        // Keyed on the Boolean, so the effect restarts on each change of the play flag and also
        // runs once when the flag first becomes non-null; nothing is launched while the flag is
        // still null.
        LaunchedEffect(it) {
            // Only a false value acts, e.g. a true to false change when a preview finishes or is
            // paused; a change to true does nothing here.
            if (!it) {
                // 播放结束，重置所有播放状态
                val updatedSingleVoice = clickVoice.value?.let { it1 ->
                    voices.value?.updateSingleVoice(
                        videoId = it1.id,
                        playStatus = false,
                        playUrl = it1.previewUrl
                    )
                }
                // updatePlayback(false, previewUrl) clears the playing mark but keeps the URL
                // already fetched, so a later replay can reuse it.
                val updatedSelectedVoice =
                    clickVoice.value?.let { it1 -> it1.updatePlayback(false, it1.previewUrl) }
                // Null when no voice has been clicked yet, in which case the selected voice list
                // stays untouched.
                if (updatedSelectedVoice != null) {
                    assetsViewModel.updateSelectedVoiceList(updatedSelectedVoice)
                }
                // Also null when the voices list itself has not loaded, so setVoices is only
                // called with a real updated list.
                if (updatedSingleVoice != null) {
                    assetsViewModel.setVoices(updatedSingleVoice)
                }
            }
        }
    }

    // The Unit key runs this block once when the screen enters composition, not on recomposition;
    // for a logged-out user nothing is loaded, including recommended videos.
    LaunchedEffect(Unit) {
        if (UserManager.isLogin()) {
            //get voice groups
            assetsViewModel.voiceGroups { groups ->
                if (groups.total == 0) {
                    //get public voices if voice groups is empty

                    assetsViewModel.publicVoices { publicGroups ->
                        if (publicGroups.total != 0 && !publicGroups.list[0].members.isNullOrEmpty()) {
                            // Fallback path: it needs a non-zero public total and a first public
                            // group with members. The VoiceList is built from that group and its
                            // first member, with previewUrl set from the fetched file.
                            viewModel.voicesPreviewFile(
                                voiceId = publicGroups.list[0].members[0].id,
                                previewText = publicGroups.list[0].members[0].preview_text
                            ) { url ->
                                val voiceItem = VoiceList(
                                    title = publicGroups.list[0].members[0].title,
                                    cover_url = publicGroups.list[0].cover_url,
                                    group_id = publicGroups.list[0].id,
                                    group_name = publicGroups.list[0].title ?: "",
                                    id = publicGroups.list[0].members[0].id,
                                    tts_level = publicGroups.list[0].members[0].tts_level,
                                    0,
                                    voice_name = publicGroups.list[0].members[0].voice_name,
                                    preview_text = publicGroups.list[0].members[0].preview_text,
                                    0,
                                    0,
                                    previewUrl = url
                                )
                                // Stores the default selection; later choices in the dialog
                                // overwrite it through the same updateSelectedVoiceList call.
                                assetsViewModel.updateSelectedVoiceList(voiceItem)
                            }
                        }
                    }
                } else if (!groups.list[0].members.isNullOrEmpty()) {
                    // The user's own first group supplies the default voice; if its member list is
                    // null or empty, no default is selected.
                    viewModel.voicesPreviewFile(
                        voiceId = groups.list[0].members[0].id,
                        previewText = groups.list[0].members[0].preview_text
                    ) { url ->
                        val voiceItem = VoiceList(
                            title = groups.list[0].members[0].title,
                            cover_url = groups.list[0].cover_url,
                            group_id = groups.list[0].id,
                            group_name = groups.list[0].title ?: "",
                            id = groups.list[0].members[0].id,
                            tts_level = groups.list[0].members[0].tts_level,
                            0,
                            voice_name = groups.list[0].members[0].voice_name,
                            preview_text = groups.list[0].members[0].preview_text,
                            0,
                            0,
                            previewUrl = url
                        )
                        assetsViewModel.updateSelectedVoiceList(voiceItem)
                    }
                }
            }
            // Issued right after the voice-group request is started, not from inside its callback,
            // so recommended videos load independently of the voice results.
            viewModel.recommendVideos()
        }
    }
    // The cast throws if the hosting context is not a FragmentActivity; the activity is needed
    // only to pass into EditVideoDialog.
    val activity = LocalContext.current as FragmentActivity
    // Set true by the title bar's right icon and cleared by the report dialog's dismiss or
    // confirm.
    val showReportDialog = remember { mutableStateOf(false) }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TitleBarCenter(
                title = stringResource(R.string.edit_video),
                backIconClick = {
                    navHostController.popBackStack()
                }, rightIcon = {
                    showReportDialog.value = true
                })
        },
    ) {
        // padding(it) keeps content below the top bar, and BottomCenter pins the card Column to
        // the bottom over the full-size background.
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Declared first in the Box, so it is drawn beneath the bottom card.
            PkImageView(
                image = painterResource(R.drawable.edit_video_bg),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // The bottom card: hint row, divider, promo text, then the button, with the dialogs
            // declared after them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.bottom_card_bg)),
                Arrangement.Top,
                Alignment.CenterHorizontally
            ) {
                //提示
                Row(
                    Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .height(64.dp), Arrangement.Start, Alignment.CenterVertically
                ) {
                    // Bulb icon at a fixed 32dp, vertically centred in the 64dp hint row.
                    PkImageView(
                        image = painterResource(R.drawable.ic_bulb),
                        modifier = Modifier.size(32.dp)
                    )
                    Text(
                        text = stringResource(R.string.five_second_voiceover),
                        color = colorResource(R.color.white),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 24.sp
                    )
                }
                //divider线
                PkDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.divider_bg))
                )

                //提示文案
                Box(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 6.dp)
                        .fillMaxWidth()
                        .height(66.dp), contentAlignment = Alignment.Center
                ) {
                    // The remembered promo string, centred in a 66dp box.
                    Text(
                        text = text,
                        color = colorResource(R.color.home_card_hint),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 22.sp
                    )
                }
                //模仿同款
                Button(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .height(48.dp),
                    text = stringResource(R.string.make_the_same_style),
                    onClick = {
                        if (App.appViewModel.isLogin().value) {
                            // Login is checked at click time through App.appViewModel, separate
                            // from the UserManager.isLogin check that guards the initial loading.
                            showEditDialog.value = true
                        } else {
                            // Logged-out users get the login CommonDialog instead of the editor.
                            showLoginDialog.value = true
                        }
                    }
                )
                if (showEditDialog.value) {
                    // editSuccess calls createVideo only when both a selected voice and an upload
                    // exist; otherwise it does nothing. The voice's name is sent as voice_id,
                    // together with the remembered title and public flag. upLoadVideo first asks
                    // for an mp4 upload URL of the video media type, then uploads the picked URI
                    // to it; its onError callback does nothing. selectedGroup loads TTS voices for
                    // the chosen group, and get(index) needs an index within the group list.
                    EditVideoDialog(
                        activity = activity,
                        voiceGroups = voiceGroups.value,
                        voices = voices.value,
                        videoList = recommendVideos.value,
                        selectedVoice = selectedVoiceList.value,
                        dismiss = { showEditDialog.value = false },
                        editSuccess = {
                            selectedVoiceList.value?.let { it1 ->
                                upLoad.value?.let { it2 ->
                                    viewModel.createVideo(
                                        video_oss_key = it2.oss_key,
                                        title = videoTitle.value,
                                        voice_id = it1.name,
                                        is_public = isPublic.value) {
                                        // Runs only after createVideo reports success and returns
                                        // the user to the main destination.
                                        navHostController.navigate("main") {
                                            // popUpTo with inclusive false pops everything above
                                            // the existing main entry but keeps that entry, so
                                            // this edit page leaves the back stack.
                                            popUpTo("main") {
                                                inclusive = false
                                            }
                                            // launchSingleTop stops a second main entry being
                                            // pushed on top of the one kept by popUpTo.
                                            launchSingleTop = true
                                        }
                                    }
                                }
                            }
                        },
                        upLoadVideo = {
                            viewModel.uploadUrl(
                                "mp4",
                                UploadType = MediaType.VIDEO.value,
                                onError = {}) { url ->
                                viewModel.uploadFile(
                                    url = url,
                                    uri = it
                                )
                            }
                        },
                        selectedGroup = { index ->
                            selectedGroupIndex.intValue = index
                            voiceGroups.value?.list?.get(index)
                                ?.let { it1 ->
                                    assetsViewModel.ttsVoices(it1.id)
                                }
                        },
                        refreshVideo = {

                            viewModel.recommendVideos()
                        },
                        upLoadFile = {
                            viewModel.setUpLoad(UpLoad("", it, "", "", ""))
                        },
                        onTitleChanged = { title ->
                            videoTitle.value = title
                        },
                        isPublicChanged = { isPublicValue ->
                            isPublic.value = isPublicValue
                        },
                        onSelectedVoice = { voiceList ->
                            clickVoice.value = voiceList
                            voiceList.let { voiceItem ->
                                viewModel.voicesPreviewFile(
                                    voiceId = voiceItem.id,
                                    previewText = voiceItem.preview_text,
                                    successCallBack = {
                                        AudioPlayerUtil.setUrl(it)
                                        AudioPlayerUtil.resolvePlayPause()
                                        AudioPlayerUtil.resolvePlayRecord()

                                        voices.value?.updateSingleVoice(
                                            videoId = voiceItem.id,
                                            playStatus = true,
                                            playUrl = it
                                        )?.let {
                                            // setVoices runs only when the voices list is loaded,
                                            // marking the chosen voice as playing with the new
                                            // URL. The selected-voice entry then gets the same URL
                                            // with isPlaying false.
                                            assetsViewModel.setVoices(it)
                                        }
                                        assetsViewModel.updateSelectedVoiceList(
                                            voiceItem.updatePlayback(
                                                isPlaying = false,
                                                previewUrl = it
                                            )
                                        )
                                    }
                                )
                            }
                        },
                        onPlayVoice = { voiceItem ->
                            clickVoice.value = voiceItem
                            if (!voiceItem.isPlaying) {
                                // A voice not marked playing gets a fresh preview URL. The URL
                                // goes to AudioPlayerUtil, then resolvePlayPause and
                                // resolvePlayRecord are called in that order, and the selected
                                // voice is marked playing with that URL.
                                viewModel.voicesPreviewFile(
                                    voiceId = voiceItem.id,
                                    previewText = voiceItem.preview_text,
                                    successCallBack = {
                                        AudioPlayerUtil.setUrl(it)
                                        AudioPlayerUtil.resolvePlayPause()
                                        AudioPlayerUtil.resolvePlayRecord()
                                        val updatedSelectedVoice =
                                            voiceItem.updatePlayback(isPlaying = true, it)
                                        assetsViewModel.updateSelectedVoiceList(updatedSelectedVoice)
                                    }
                                )
                            } else {
                                // A voice already marked playing gets no new fetch; the player is
                                // toggled once more and the selected voice is marked not playing
                                // with its existing URL.
                                AudioPlayerUtil.resolvePlayPause()
                                val updatedSelectedVoice =
                                    voiceItem.updatePlayback(false, voiceItem.previewUrl)
                                // After either branch, the matching entry in the voices list is
                                // set to playStatus false with the item's previous previewUrl.
                                assetsViewModel.updateSelectedVoiceList(updatedSelectedVoice)
                            }
                            // Update voices list
                            val updatedSingleVoice = voices.value?.updateSingleVoice(
                                videoId = voiceItem.id,
                                playStatus = false,
                                playUrl = voiceItem.previewUrl
                            )

                            updatedSingleVoice?.let { assetsViewModel.setVoices(it) }

                        }
                    )
                }
                // Shown whenever uiState.showLoading is true. Its dismiss calls
                // App.appViewModel.showLoading(false) rather than anything on WorkInfoViewModel.
                if (uiState.showLoading) {
                    LoadingDialog(dismiss = {
                        App.appViewModel.showLoading(false)
                    })
                }
                //登录弹窗
                if (showLoginDialog.value) {
                    // Confirm navigates to LoginPage without clearing showLoginDialog; only
                    // dismissRequest resets the flag.
                    CommonDialog(
                        dismissRequest = {
                            showLoginDialog.value = false
                        }, confirmRequest = {
                            navHostController.navigate("LoginPage")
                        }, title = stringResource(R.string.isLogin),
                        subtitle = stringResource(R.string.isLogin_content)
                    )
                }
                if (showReportDialog.value) {
                    // Confirm checks the text: non-empty text is sent with report, empty text
                    // shows a toast instead. Either way, the dialog closes at once, before any
                    // report result arrives.
                    ReportDialog(modifier = Modifier, dismiss = {
                        showReportDialog.value = false
                    }, confirm = {
                        if (it.isNotEmpty()) {
                            viewModel.report(it) {
                                // This toast appears only when report invokes its success
                                // callback; no message is shown on failure.
                                ToastUtils.showShort("举报成功")
                            }
                        } else {
                            // This toast tells the user the report text cannot be empty; no
                            // request is sent in this case.
                            ToastUtils.showShort("举报内容不能为空")
                        }
                        showReportDialog.value = false
                    })
                }
            }
        }
    }
}
