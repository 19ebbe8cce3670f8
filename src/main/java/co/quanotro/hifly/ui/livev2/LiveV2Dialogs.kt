/*
 * Dialogs and bottom sheets of the live v2 wizard. Most of them share LiveV2DialogCard as their
 * frame and LiveV2DialogActions for their two buttons, and each one reports the user's choice only
 * through its callbacks, leaving the caller to act. The voice picker is the only one with state of
 * its own: the open tab, the one expanded group, and a per-voice preview. That preview plays
 * through the shared AudioController, so each new preview and the picker's disposal reset whatever
 * that player was doing. The upload requirements and the 30% edit threshold shown here are plain
 * text and are not checked in this file.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import co.quanotro.hifly.utils.AudioController
import kotlinx.coroutines.launch
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route
import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice
import co.quanotro.hifly.ui.livev2.bean.LiveV2VoiceGroup

/** The frame of the wizard's dialogs: a dark card with a title, a body and the actions below it. */
@Composable
private fun LiveV2DialogCard(
    title: String,
    onDismiss: () -> Unit,
    body: @Composable () -> Unit,
    actions: @Composable () -> Unit,
) {
    // A back press or a tap outside the card calls onDismiss, the same callback the cancel-style
    // buttons usually receive.
    Dialog(onDismissRequest = onDismiss) {
        // The modifier order matters: clip comes before background so the colour takes the rounded
        // corners, and padding comes after background so the 20dp inset sits inside the coloured
        // card.
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(cardColor).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(title, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(14.dp))
            body()
            Spacer(Modifier.height(20.dp))
            actions()
        }
    }
}

/**
 * Two buttons that split the row equally apart from the 12dp gap: the cancel slot on the left and
 * the confirm slot on the right, both enabled and 44dp high.
 */
@Composable
private fun LiveV2DialogActions(
    cancel: String, onCancel: () -> Unit,
    confirm: String, onConfirm: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        showOutlinedButton(cancel, onCancel, Modifier.weight(1f), true, 44.dp)
        Spacer(Modifier.width(12.dp))
        showTextButton(confirm, true, onConfirm, Modifier.weight(1f), 44.dp)
    }
}

/** What a good recording looks like: one example to follow and three to avoid. */
private val shootGuide = listOf(
    ShootGuideItem(R.drawable.live_v2_demo, true, "正面出镜，吐字清晰", "人物居中、光线充足，环境安静，一人连续口播"),
    ShootGuideItem(R.drawable.live_v2_demo_error_1, false, "环境嘈杂", "背景音乐或噪声会影响脚本识别"),
    ShootGuideItem(R.drawable.live_v2_demo_error_2, false, "多人同时说话", "素材里只保留一个人的声音"),
    ShootGuideItem(R.drawable.live_v2_demo_error_3, false, "遮挡或侧脸", "口型被挡住时难以重新对口型"),
)

/**
 * The shooting tutorial. From the top bar it only informs; before a recording it goes on to the
 * camera, once or from then on without this tutorial.
 */
@Composable
fun LiveV2TutorialDialog(
    fromTopBar: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onConfirmNeverPrompt: () -> Unit,
) {
    // The body is capped at 420dp and scrolls. Four guide cards with 150dp images each exceed that
    // cap, so the list always scrolls.
    LiveV2DialogCard(
        title = "拍摄教程",
        onDismiss = onDismiss,
        body = {
            Column(
                modifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // In each card, the cropped image fills a 150dp box and the badge is drawn over
                // its top-left corner, because a Box stacks later children on top and aligns them
                // top-start by default.
                shootGuide.forEach { guide ->
                    Column(modifier = Modifier.clip(RoundedCornerShape(15.dp)).background(Color(0xFF242127))) {
                        Box(modifier = Modifier.fillMaxWidth().height(150.dp)) {
                            Image(
                                painter = painterResource(guide.image),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth().height(150.dp),
                                contentScale = ContentScale.Crop,
                            )
                            // The outer 10dp padding keeps the badge off the image edge. The clip
                            // and background then form the pill, and the inner padding spaces the
                            // label inside it. Green marks the positive example; every other entry
                            // is red.
                            Text(
                                if (guide.positive) "正例" else "反例",
                                modifier = Modifier.padding(10.dp).clip(RoundedCornerShape(7.dp))
                                    .background(Color(if (guide.positive) 0xFF13B263 else 0xFFFF4D55))
                                    .padding(horizontal = 10.dp, vertical = 5.dp),
                                color = Color.White,
                                fontSize = 12.sp,
                            )
                        }
                        Column(modifier = Modifier.padding(12.dp)) {
                            Text(guide.title, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                            Spacer(Modifier.height(6.dp))
                            Text(guide.description, color = Color.White.copy(alpha = 0.55f), fontSize = 11.sp, lineHeight = 17.sp)
                        }
                    }
                }
            }
        },
        actions = {
            if (fromTopBar) {
                // Opened from the top bar, the dialog shows only one full-width button wired to
                // onConfirm, and onConfirmNeverPrompt is never called.
                showTextButton("我知道了", true, onConfirm, Modifier.fillMaxWidth(), 44.dp)
            } else {
                // Before a recording, the left button calls onConfirmNeverPrompt and the right one
                // calls onConfirm. Both leave the dialog, and the caller decides what each one
                // means.
                LiveV2DialogActions("不再提示", onConfirmNeverPrompt, "开始拍摄", onConfirm)
            }
        },
    )
}

/** Before the album opens: the requirements of the file to upload (文件上传要求). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveV2UploadTipDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Unlike the dark cards, this is a white bottom sheet; both swiping it away and the close icon
    // call onDismiss.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 24.dp).padding(bottom = 20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weighted title is centred within the space the close icon leaves, so it sits
                // slightly left of the sheet's centre.
                Text(
                    "文件上传要求",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF2D2B31),
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                )
                Icon(
                    Icons.Default.Close, contentDescription = "关闭",
                    modifier = Modifier.size(26.dp).clickable(onClick = onDismiss), tint = Color(0xFF66636A),
                )
            }
            Spacer(Modifier.height(26.dp))
            // These five rows are fixed text; nothing here checks a chosen file against them.
            LiveV2RequirementRow("视频数量", "1 条")
            LiveV2RequirementRow("视频方向", "竖屏 9:16 优先，横屏按风格策略裁切")
            LiveV2RequirementRow("视频时长", "15 秒～10 分钟")
            LiveV2RequirementRow("文件大小", "不超过 500MB")
            LiveV2RequirementRow("文件格式", "MP4 / MOV")
            Spacer(Modifier.height(24.dp))
            showTextButton(text = "我知道了", onClick = onConfirm, modifier = Modifier.fillMaxWidth(), enabled = true)
        }
    }
}

/** One requirement of the upload: its name and what it allows. */
@Composable
private fun LiveV2RequirementRow(label: String, value: String) {
    // The fixed 80dp label column keeps all values aligned, and a long value wraps within the
    // remaining width.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(label, modifier = Modifier.width(80.dp), color = Color(0xFF77727F), fontSize = 14.sp)
        Text(value, modifier = Modifier.weight(1f), color = Color(0xFF2D2B31), fontSize = 14.sp)
    }
}

/** Switching the script's source replaces the script the user has edited. */
@Composable
fun LiveV2ScriptSourceDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    LiveV2DialogCard(
        title = "切换脚本来源",
        onDismiss = onDismiss,
        body = {
            Text("切换后，当前编辑的脚本将被替换", color = subtitleColor, fontSize = 13.sp, textAlign = TextAlign.Center)
        },
        actions = { LiveV2DialogActions("取消", onDismiss, "确认切换", onConfirm) },
    )
}

/** Many of the kept sentences were edited: go on to step 3, or back to the sentences. */
@Composable
fun LiveV2EditRatioDialog(changedCount: Int, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // changedCount is shown exactly as given; the count and the 30% comparison happen in the
    // caller.
    LiveV2DialogCard(
        title = "修改较多",
        onDismiss = onDismiss,
        body = {
            Text("已修改 $changedCount 句，超过保留句子的 30%，确认继续？", color = subtitleColor, fontSize = 13.sp, textAlign = TextAlign.Center)
        },
        actions = { LiveV2DialogActions("返回修改", onDismiss, "确认继续", onConfirm) },
    )
}

/** A notice with a way to the app's system settings. */
@Composable
fun LiveV2NoticeDialog(message: String, onDismiss: () -> Unit, onOpenSettings: () -> Unit) {
    LiveV2DialogCard(
        title = "提示",
        onDismiss = onDismiss,
        body = { Text(message, color = subtitleColor, fontSize = 13.sp, textAlign = TextAlign.Center) },
        actions = { LiveV2DialogActions("取消", onDismiss, "去设置", onOpenSettings) },
    )
}

/** The generation task exists: what it costs, and the way to the works tab. */
@Composable
fun LiveV2SubmitSuccessDialog(
    points: Int,
    route: LiveV2Route?,
    voiceName: String,
    onDismiss: () -> Unit,
    onManageClick: () -> Unit,
) {
    // This dialog uses a bare Dialog instead of LiveV2DialogCard, and LiveV2ResultContent draws
    // the whole card. A null route falls back to LiveV2Route.Original.
    Dialog(onDismissRequest = onDismiss) {
        LiveV2ResultContent(points, route ?: LiveV2Route.Original, voiceName, onDismiss, onManageClick)
    }
}

/** How the task is generated: the standard mode, or the refined one. */
@Composable
fun LiveV2SubmitModeDialog(onDismiss: () -> Unit, onStandard: () -> Unit, onRefined: () -> Unit) {
    // Here the left, cancel-style slot holds standard generation, so a tap outside the card calls
    // onDismiss rather than either mode.
    LiveV2DialogCard(
        title = "选择生成方式",
        onDismiss = onDismiss,
        body = {
            Text("标准生成更快出片；精细生成对口型更细致，耗时更长", color = subtitleColor, fontSize = 13.sp, textAlign = TextAlign.Center)
        },
        actions = { LiveV2DialogActions("标准生成", onStandard, "精细生成", onRefined) },
    )
}

/**
 * The voice library: the user's own groups, whose voices load when a group opens, and the public
 * voices. A voice is chosen with a tap; the clone link makes a new voice.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveV2VoicePickerDialog(
    voiceGroups: List<LiveV2VoiceGroup>,
    voices: List<LiveV2Voice>,
    loadingVoiceGroupIds: Set<String>,
    selectedVoice: LiveV2Voice?,
    onDismiss: () -> Unit,
    onCloneVoice: () -> Unit,
    onLoadGroup: (LiveV2VoiceGroup) -> Unit,
    onSelect: (LiveV2Voice) -> Unit,
) {
    // Tab 0 lists the user's groups and tab 1 the public voices. openGroup holds the id of the
    // single expanded group, or null when none is open.
    val tab = remember { mutableStateOf(0) }
    val openGroup = remember { mutableStateOf<Int?>(null) }
    // A voice's preview: its known url (fetched once from the server when it has none) played
    // through AudioController; a second tap on the playing voice stops it, and closing the picker
    // stops any preview.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Both ids hold at most one voice each, so at most one preview plays or loads at a time. The
    // url cache is keyed by voice id and lasts as long as the picker stays composed.
    val playingVoiceId = remember { mutableStateOf<Long?>(null) }
    val loadingVoiceId = remember { mutableStateOf<Long?>(null) }
    val previewUrlCache = remember { mutableStateMapOf<Long, String>() }
    // Resets the shared player and clears both ids, so no row is left showing a pause icon or a
    // spinner.
    val stopPreview = {
        AudioController.resetPlayer()
        playingVoiceId.value = null
        loadingVoiceId.value = null
    }
    DisposableEffect(Unit) { onDispose { AudioController.resetPlayer() } }
    // Example: a tap on voice A with a url plays A. A tap on B reads B's url, stops A and plays B.
    // A second tap on B reaches the else branch and stops it.
    val onPlay: (LiveV2Voice) -> Unit = { voice ->
        if (playingVoiceId.value != voice.id) {
            // A cached url wins over voice.previewUrl, and a blank previewUrl counts as having
            // none.
            val url = previewUrlCache[voice.id] ?: voice.previewUrl.takeIf { it.isNotBlank() }
            // The old preview is stopped before the new one starts, so the two never overlap and
            // no earlier spinner is left behind.
            stopPreview()
            if (!url.isNullOrBlank()) {
                AudioController.setUrl(url)
                AudioController.playAudio()
                playingVoiceId.value = voice.id
            } else {
                loadingVoiceId.value = voice.id
                // The coroutine runs in the picker's composition scope, so closing the picker
                // cancels a fetch that is still running.
                scope.launch { PlayVoicePreviewAction(voice, previewUrlCache, context, playingVoiceId, loadingVoiceId)() }
            }
        } else {
            stopPreview()
        }
    }
    // A fixed height of 460dp keeps the sheet's size steady while tabs change or groups open and
    // close.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = cardColor) {
        Column(modifier = Modifier.fillMaxWidth().height(460.dp).padding(horizontal = 18.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                listOf("我的声音", "公共声音").forEachIndexed { index, label ->
                    Text(
                        label,
                        modifier = Modifier.padding(end = 22.dp).clickable { tab.value = index },
                        color = if (tab.value == index) Color.White else subtitleColor,
                        fontSize = 14.sp,
                        fontWeight = if (tab.value == index) FontWeight.SemiBold else FontWeight.Normal,
                    )
                }
                Spacer(Modifier.weight(1f))
                // The clone link only calls onCloneVoice; it does not close the picker itself.
                Text("克隆声音", modifier = Modifier.clickable(onClick = onCloneVoice), color = accentColor, fontSize = 13.sp)
            }
            Spacer(Modifier.height(12.dp))
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (tab.value == 0) {
                    if (voiceGroups.isEmpty()) {
                        item { Text("我的声音库暂无可用声音", color = subtitleColor, fontSize = 13.sp) }
                    }
                    voiceGroups.forEach { group ->
                        item(key = "g${group.id}") {
                            Text(
                                group.title,
                                modifier = Modifier.fillMaxWidth().clickable {
                                    // A tap on the open group collapses it, and a tap on another
                                    // group opens that one and closes the previous. onLoadGroup
                                    // runs on every opening, so reopening a group asks for its
                                    // voices again.
                                    val open = openGroup.value != group.id
                                    openGroup.value = if (open) group.id else null
                                    if (open) onLoadGroup(group)
                                }.padding(vertical = 8.dp),
                                color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium,
                            )
                        }
                        if (openGroup.value == group.id) {
                            // loadingVoiceGroupIds holds ids as strings, so the group id is
                            // converted before the lookup. While the id is present, a spinner
                            // replaces the group's voices.
                            if (group.id.toString() in loadingVoiceGroupIds) {
                                item { CircularProgressIndicator(modifier = Modifier.size(24.dp), color = accentColor) }
                            } else {
                                // After loading, the group's own voices list is shown; an empty
                                // list shows nothing under the header.
                                items(group.voices, key = { "v${group.id}-${it.id}" }) { voice ->
                                    LiveV2VoiceRow(voice, voice.id == selectedVoice?.id, playingVoiceId.value == voice.id, loadingVoiceId.value == voice.id, onPlay, onSelect)
                                }
                            }
                        }
                    }
                } else {
                    if (voices.isEmpty()) {
                        item { Text("公共声音库暂无可用声音", color = subtitleColor, fontSize = 13.sp) }
                    }
                    // Public voices are keyed by both group and voice id, so equal voice ids in
                    // different groups do not clash.
                    items(voices, key = { "p${it.groupId}-${it.id}" }) { voice ->
                        LiveV2VoiceRow(voice, voice.id == selectedVoice?.id, playingVoiceId.value == voice.id, loadingVoiceId.value == voice.id, onPlay, onSelect)
                    }
                }
            }
        }
    }
}

@Composable
private fun LiveV2VoiceRow(
    voice: LiveV2Voice,
    selected: Boolean,
    playing: Boolean,
    loading: Boolean,
    onPlay: (LiveV2Voice) -> Unit,
    onSelect: (LiveV2Voice) -> Unit,
) {
    // A tap anywhere on the row selects the voice, except on the play box, whose own clickable
    // takes the tap and only plays or stops the preview.
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color(0xFF2C2935))
            .clickable { onSelect(voice) }.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The accessibility label follows the play state: it announces stopping the preview while
        // this voice plays, and playing it otherwise.
        Box(
            modifier = Modifier.size(28.dp).clickable { onPlay(voice) }
                .semantics { contentDescription = (if (playing) "停止试听：" else "试听：") + voice.title },
            contentAlignment = Alignment.Center,
        ) {
            // The spinner replaces the icon while this voice's url is being fetched; otherwise a
            // pause icon shows while it plays and a play icon when it does not.
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), color = accentColor, strokeWidth = 2.dp)
            } else {
                Image(
                    painterResource(if (playing) R.drawable.icon_pause_white else R.drawable.icon_play_white),
                    null, Modifier.size(20.dp),
                )
            }
        }
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(voice.title, color = Color.White, fontSize = 14.sp)
            // The group's title is shown only when it is not blank, so public voices without a
            // group title take a single line.
            if (voice.groupTitle.isNotBlank()) {
                Text(voice.groupTitle, color = subtitleColor, fontSize = 11.sp)
            }
        }
        // The selected flag is passed to showPlayButton at the row's end.
        showPlayButton(selected)
    }
}
