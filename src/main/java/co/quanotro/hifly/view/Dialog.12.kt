/*
 * Builds a scrollable column for editing a video job: choosing a source video by local pick or by
 * recording, taking a recommended video, switching a function tab and entering copy with voice
 * choices. The upload mode, function tab index, chosen video path and copy text are kept in
 * remembered state. User choices go to the caller through the callback parameters. Two
 * activity-result launchers supply the video: a GetContent picker for local files and a
 * StartActivityForResult launch of RecordActivity. The pickState flags decide whether a picker
 * result is accepted.
 */
package co.quanotro.hifly.view

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.work.bean.RecommendVideo
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import com.btpj.wanandroid.ext.clickableNoRipple
import github.leavesczy.matisse.MediaType

@Composable
fun EditVideoDialog(
    onVideoUrlChange: (String) -> Unit = {},
    onRecommendMore: () -> Unit = {},
    onRecommendSelect: (RecommendVideo) -> Unit = {},
    recommendVideos: RecommendVideos = RecommendVideos(),
    onFunctionChange: (Boolean) -> Unit = {},
    onTextChange: (String) -> Unit = {},
    voiceGroups: VoiceGroups = VoiceGroups(),
    voices: Voices = Voices(),
    voiceList: VoiceList,
    onVoiceGroupChange: (Int) -> Unit = {},
    onVoiceChange: (VoiceList) -> Unit = {},
    onConfirm: (VoiceList) -> Unit = {},
) {
    // Upload mode. 0 is local upload and 1 is manual recording. It picks which launcher the upload
    // area opens and which pill gets the highlighted border. It is reset to 0 whenever a picker
    // result is accepted.
    val uploadIndex = remember { mutableIntStateOf(0) }//选择视频
    val functionIndex = remember { mutableIntStateOf(0) }
    // Path passed to UpLoad. It is cleared by UpLoad's trailing lambda and when a recommended
    // video is selected.
    var videoPath by remember { mutableStateOf("") }
    // Holds the latest copy text reported by Copywriting, alongside the onTextChange call.
    var text by remember { mutableStateOf("") }

    val context = LocalContext.current
    // The hosting context must be a FragmentActivity, or this cast throws ClassCastException. The
    // activity is then used as the Intent context for RecordActivity.
    val activity = context as FragmentActivity

    // While any of these flags is true, a GetContent result is dropped. pickState3 is raised just
    // before recording starts, and the recording result clears pickState1 and pickState3.
    var pickState1 = remember { mutableStateOf(false) }
    var pickState2 = remember { mutableStateOf(false) }
    var pickState3 = remember { mutableStateOf(false) }
    val videoLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent(),/* 选择类型 */
            onResult = {
                //拿到视频地址后再显示
                if(!pickState1.value && !pickState2.value && !pickState3.value){
                    //拿到视频后再显示name
                    uploadIndex.intValue = 0
                    // The Uri's path component is stored, not the full URI string. A cancelled
                    // pick gives a null Uri, so the path becomes empty and onVideoUrlChange still
                    // fires with the empty value.
                    videoPath = it?.path ?:""
                    onVideoUrlChange(it?.path ?: "")
                }
            })
    //录制视频消息返回
    val recordLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(), onResult = {
        pickState1.value = false
        pickState3.value = false
    })

    // A single item holds every section, so they scroll together as one block.
    LazyColumn {
        item {
            Row(
                modifier = Modifier.padding(top = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 1f lets the title take the remaining width and pushes both mode pills to
                // the end of the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.video),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.title_card),
                    fontWeight = FontWeight(500),
                    lineHeight = 22.sp
                )
                // Each pill only sets uploadIndex. The selected pill gets tab_commodity_border and
                // the other gets select_border. For example, tapping the recording pill sets 1,
                // which swaps the two border colors.
                Box(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .border(
                            width = 1.dp,
                            color = if (uploadIndex.intValue == 0) {
                                colorResource(id = R.color.tab_commodity_border)
                            } else {
                                colorResource(id = R.color.select_border)
                            },
                            shape = RoundedCornerShape(46.dp)
                        )
                        .clickableNoRipple {
                            uploadIndex.intValue = 0
                        }
                        .width(72.dp)
                        .height(28.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.local_up),
                        fontSize = 12.sp,
                        color = colorResource(id = R.color.title_card),
                        fontWeight = FontWeight(400),
                        lineHeight = 20.sp
                    )
                }
                Box(
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = if (uploadIndex.intValue == 1) {
                                colorResource(id = R.color.tab_commodity_border)
                            } else {
                                colorResource(id = R.color.select_border)
                            },
                            shape = RoundedCornerShape(46.dp)
                        )
                        .clickableNoRipple {
                            uploadIndex.intValue = 1
                        }
                        .width(72.dp)
                        .height(28.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.manual_recording),
                        fontSize = 12.sp,
                        color = colorResource(id = R.color.title_card),
                        fontWeight = FontWeight(400),
                        lineHeight = 20.sp
                    )
                }
            }

            UpLoad(
                Modifier.clickableNoRipple {
                    when (uploadIndex.intValue) {
                        0 -> {
                            videoLauncher.launch("video/*")
                        }

                        1 -> {
                            // Raised before the launch so that, until the recording activity
                            // returns, any picker result that arrives is ignored.
                            pickState3.value = true
                            recordLauncher.launch(Intent(activity, RecordActivity::class.java))
                        }
                    }
                },
                MediaType.VideoOnly,
                uploadIndex,
                videoPath
            ) {
                // Removing the shown video only clears the local path. No callback tells the
                // caller.
                videoPath = ""
            }

            Recommend(
                Modifier,
                { onRecommendMore() },
                {
                    // The caller is notified first, then the local path is cleared, so the upload
                    // area stops showing a previously picked file.
                    onRecommendSelect(it)
                    videoPath = ""
                },
                recommendVideos
            )

            // The tab index is stored here so the same value can also be passed to Copywriting.
            // The first lambda updates it, and the trailing lambda forwards a Boolean to
            // onFunctionChange.
            FunctionTab(
                Modifier,
                functionIndex.intValue,
                { functionIndex.intValue = it }
            ) {
                onFunctionChange(it)
            }

            // The voice data and the voiceList parameter pass straight through, with the current
            // tab index.
            Copywriting(
                voiceGroups,
                voices,
                voiceList,
                Modifier,
                functionIndex.intValue,
                { onVoiceGroupChange(it) },
                {
                    // The caller is notified and the text is also stored locally.
                    onTextChange(it)
                    text = it
                },
                { onVoiceChange(it) },
                { onConfirm(it) }
            )
        }
    }
}
