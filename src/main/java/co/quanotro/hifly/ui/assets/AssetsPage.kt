/*
 * Shows the user's voice groups from AssetsViewModel in a three-column grid inside a
 * pull-to-refresh list, with actions to add a voice, open a group's voices, delete a group and
 * play a voice preview. The group list is fetched on first entry, on pull-to-refresh and after a
 * delete, and each fetch's success and error callbacks both clear the refreshing flag. Preview
 * playback goes through the shared AudioPlayerUtil. Tapping a voice fetches its preview URL
 * through WorkInfoViewModel, starts the player and marks that voice as playing in the view model's
 * voices list. When the observed mIsPlay flag turns false, the last tapped voice is marked as not
 * playing again.
 */
package co.quanotro.hifly.ui.assets

import co.quanotro.hifly.ui.assets.viewmodel.ttsVoicesGroupsDel
import co.quanotro.hifly.ui.assets.viewmodel.voiceGroups
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.updateSingleVoice
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.work.viewmodel.WorkInfoViewModel
import co.quanotro.hifly.utils.AudioPlayerUtil
import co.quanotro.hifly.utils.ToastUtil
import co.quanotro.hifly.view.CommonTabView
import co.quanotro.hifly.view.HomeBtn
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.MoreDialog
import co.quanotro.hifly.view.TitleCard
import co.quanotro.hifly.view.VoiceCard
import co.quanotro.hifly.view.VoicesDialog
import co.quanotro.hifly.view.digitalHumanGradient

import com.btpj.wanandroid.ext.clickableNoRipple
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.evbenor.compose.ui.PkGridLayout

import kotlinx.coroutines.launch
import android.net.Uri

/**
 * Both view models default to Hilt-provided instances. WorkInfoViewModel is used only to fetch a
 * voice's preview file.
 */
@Composable
fun DigitalAssetsPage(navHostController: NavHostController,
                      viewModel: AssetsViewModel = hiltViewModel(),
                      wordInfoViewModel: WorkInfoViewModel = hiltViewModel()) {

    val swipeRefreshState = rememberUltraSwipeRefreshState()
    val pageSizeState = remember { mutableIntStateOf(10) }
    val scope = rememberCoroutineScope()
    val showDialog = remember { mutableStateOf(false) }
    val showVoicesDialog = remember { mutableStateOf(false) }
    val dataSet = viewModel.voiceGroups.collectAsState()
    // Holds the id of the group whose card or more button was last tapped, and stays 0 until then.
    // The delete action reads it after the dialog opens.
    val selectId = remember { mutableIntStateOf(0) }
    val mVoices = viewModel.voices.collectAsState()
    val uiStateFlow = viewModel.uiState.collectAsState()
    val mIsPlay = AudioPlayerUtil.mIsPlay.observeAsState()
    // Holds the voice last tapped in the voices dialog, or null before any tap. The
    // playback-stopped effect reads it to know which voice to reset.
    val mVoiceList = remember { mutableStateOf<VoiceList?>(null) }
    // Keyed on Unit, so this runs once when the page enters composition and not on every
    // recomposition. isRefreshing is set first so the header indicator shows during the first
    // request.
    LaunchedEffect(Unit) {
        // 首次进入刷新请求
        swipeRefreshState.isRefreshing = true
        viewModel.voiceGroups(errorBlock = {
            swipeRefreshState.isRefreshing = false
        }) {
            swipeRefreshState.isRefreshing = false
        }
    }

    // This block does nothing until the LiveData has delivered a value.
    mIsPlay.value?.let {
        // Keyed on the play flag, so it runs again each time the flag changes. On false it writes
        // the last tapped voice back as not playing and keeps its previewUrl, so the dialog's play
        // state follows the player.
        LaunchedEffect(it) {
            if (!it){
                if (mVoiceList.value!=null){
                    mVoices.value?.let { voices ->
                        val updated = voices.updateSingleVoice(mVoiceList.value!!.id, false,mVoiceList.value!!.previewUrl)
                        viewModel.setVoices(updated)
                    }

                }

            }
        }
    }



    Scaffold(Modifier.fillMaxSize(), topBar = {}) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(it)
                .padding(24.dp)
        ) {
            TitleCard(title = stringResource(R.string.my_voice))
            CommonTabView(Modifier.padding(top = 13.dp), stringResource(R.string.my_clone))
            HomeBtn(Modifier.padding(top = 20.dp, bottom = 8.dp),
                327.dp, 120.dp, stringResource(R.string.add_voice), R.drawable.ic_start_marking, digitalHumanGradient,
                16.sp,24.sp) {
                // Uses the clone route with empty group id and title segments. The voices dialog
                // fills in the same segments for an existing group.
                navHostController.navigate("VoiceClonePage//")
            }
            UltraSwipeRefresh(
                state = swipeRefreshState,
                onRefresh = {
                    scope.launch {
                        // Uses the same callbacks as the first load, so the header hides whether
                        // the request succeeds or fails.
                        viewModel.voiceGroups(errorBlock = {
                            swipeRefreshState.isRefreshing = false
                        }) {
                            swipeRefreshState.isRefreshing = false
                        }
                    }
                },
                onLoadMore = {
                    scope.launch {
                    }
                },
                modifier = Modifier,
                headerScrollMode = NestedScrollMode.Translate,
                footerScrollMode = NestedScrollMode.Translate,
                loadMoreEnabled = false,
                headerIndicator = { ClassicRefreshHeader(it) },
                footerIndicator = { ClassicRefreshFooter(it) },
            ) {
                LazyColumn(Modifier.fillMaxSize()) {
                    item {
                        // Draws nothing while the group data or its list is null. The whole grid
                        // sits in a single LazyColumn item, so it is laid out in one piece rather
                        // than row by row.
                        dataSet.value?.list?.let { list ->
                            PkGridLayout(3,list.toMutableList(),
                                false, null,12.dp){_,data->
                                val title = if (data.title.isNullOrEmpty()) "" else data.title
                                // A null or empty members list gives "0种风格", and three members
                                // give "3种风格".
                                val members = if (data.members == null || data.members.isEmpty()) "${0}种风格" else "${data.members.size}种风格"

                                VoiceCard(
                                    Modifier.clickableNoRipple {
                                        // The group id is recorded before the request. The voices
                                        // dialog opens only in the success callback, so a failed
                                        // request leaves it closed.
                                        selectId.intValue = data.id
                                        viewModel.ttsVoices(data.id) {
                                            showVoicesDialog.value = true
                                        }

                                    },
                                    title,
                                    members,
                                    data.cover_url,
                                    {
                                        // The more button opens MoreDialog and records this group
                                        // as the target of the delete action.
                                        showDialog.value = true
                                        selectId.intValue = data.id
                                    },
                                    true
                                )
                            }
                        }

                    }

                }

            }

            if (showDialog.value) {
                MoreDialog(
                    { 
                        // Deletes the group recorded in selectId. On success it shows the refresh
                        // header and reloads the group list, which clears the header on either
                        // outcome.
                        viewModel.ttsVoicesGroupsDel(selectId.intValue) {
                            swipeRefreshState.isRefreshing = true
                            viewModel.voiceGroups(errorBlock = {
                                swipeRefreshState.isRefreshing = false
                            }) {
                                swipeRefreshState.isRefreshing = false
                            }
                        }
                    }, {
                        // The download action only shows a toast.
                        ToastUtil.showShort(BaseApplication.appContext, "下载")
                    }, {
                        showDialog.value = false
                    },
                    false
                )
            }
            if (showVoicesDialog.value) {
                // The dialog is drawn only when the voices list is non-empty, so list[0] always
                // exists below. The first voice supplies the group title and id.
                mVoices.value?.takeIf { v -> v.list.isNotEmpty() }?.let {
                    VoicesDialog(it.list[0].group_title ,it, Modifier, {
                        showVoicesDialog.value = false
                        // Closing while mIsPlay is true hands off to resolvePlayPause. The voice's
                        // playing flag is then reset by the play-state effect when mIsPlay turns
                        // false.
                        if(mIsPlay.value==true) {
                            AudioPlayerUtil.resolvePlayPause()
                        }
                    }, {
                        var groupId = it.list[0].group_id
                        var title = it.list[0].group_title
                        // The title is URI-encoded so that spaces or slashes in it stay inside one
                        // route segment.
                        navHostController.navigate("VoiceClonePage/$groupId/${Uri.encode(title)}")


                    }, {
                        // The voice is recorded before any request so that the play-state effect
                        // can reset this voice later.
                        mVoiceList.value = it
                        if (!it.isPlaying) {
                            // If the voice is not playing, its preview URL is fetched first. The
                            // player gets that URL, and the voice is marked as playing with the
                            // URL stored as its previewUrl.
                            wordInfoViewModel.voicesPreviewFile(it.id,it.preview_text) { url ->
                                AudioPlayerUtil.setUrl(url)
                                AudioPlayerUtil.resolvePlayPause()
                                AudioPlayerUtil.resolvePlayRecord()
                                mVoices.value?.let { currentVoices ->
                                    val updated = currentVoices.updateSingleVoice(
                                        it.id, 
                                        true, 
                                        url
                                    )
                                    viewModel.setVoices(updated)
                                }
                            }
                        }else{
                            // If the voice is already playing, the player is called and the voice
                            // is marked as not playing right away, keeping its existing
                            // previewUrl.
                            AudioPlayerUtil.resolvePlayPause()
                            mVoices.value?.let { currentVoices ->
                                val updated = currentVoices.updateSingleVoice(
                                    it.id,
                                    false,
                                    it.previewUrl
                                )
                                viewModel.setVoices(updated)
                            }
                        }
                    })
                }
            }

            val uiState = uiStateFlow.value as UiState<*>
            if (uiState.showLoading) {
                // Visibility comes from this page's uiState, and dismissing clears that flag.
                LoadingDialog({ BaseViewModel.setLoading(viewModel, false) })
            }

        }

    }
}
