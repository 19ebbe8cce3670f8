/*
 * A Compose sheet for choosing a text-to-speech voice. It offers four tabs of voice groups, and
 * opening a group lists its voices, each of which can be previewed or picked. voicePicker owns all
 * the state: VoiceGroupsLoader fills the four group lists, and GroupVoicePlayCoroutine is handed a
 * members setter each time the open group's id changes. The shared AudioController.playing flag
 * moves a voice from loading to playing. Tab switches, the back row, a new preview and leaving the
 * composition each stop the preview; the other composables only render, and VoiceSelector offers
 * static helpers over MutableState.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.ProjectTtsVoice
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup
import co.quanotro.hifly.ui.agent.bean.TtsVoiceItem
import co.quanotro.hifly.utils.AudioController
import androidx.compose.runtime.MutableState
import coil3.compose.AsyncImage

/**
 * Builds the whole picker. A non-null dp fixes the column's height, while null lets it wrap its
 * content. onSelectVoice gets the tapped member together with the group that was open when the
 * list was built. Preview playback itself is left to onPreviewVoice; this function only tracks
 * which item is loading or playing.
 */
@Composable
fun voicePicker(
    modifier: Modifier,
    dp: Dp?,
    voice: ProjectTtsVoice?,
    onDismiss: () -> Unit,
    onPreviewVoice: ((TtsVoiceItem) -> Unit)?,
    onSelectVoice: (TtsVoiceItem, TtsVoiceGroup) -> Unit
) {
    // This scope belongs to the composition, so the work launched through the loader and the play
    // coroutine is cancelled when the picker leaves the screen.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // 0 is mine, 1 public, 2 market and 3 favourites; any other value falls back to the favourites
    // list in currentGroups.
    var selectedTab by remember { mutableStateOf(0) }
    // While this is null the tab's group cards are shown; once it is set, that group's members are
    // shown instead, along with a back row.
    var selectedGroup by remember { mutableStateOf<TtsVoiceGroup?>(null) }

    var myGroups by remember { mutableStateOf<List<TtsVoiceGroup>>(emptyList()) }
    var publicGroups by remember { mutableStateOf<List<TtsVoiceGroup>>(emptyList()) }
    var marketGroups by remember { mutableStateOf<List<TtsVoiceGroup>>(emptyList()) }
    var favoriteGroups by remember { mutableStateOf<List<TtsVoiceGroup>>(emptyList()) }

    var groupMembers by remember { mutableStateOf<List<TtsVoiceItem>>(emptyList()) }
    // A voice is in loadingItem from the tap on play until the player reports it is playing. Rows
    // compare against both values with ==.
    var loadingItem by remember { mutableStateOf<TtsVoiceItem?>(null) }
    // Holds the voice whose pause icon is shown. Only the effect below moves a voice into it, from
    // loadingItem.
    var playingItem by remember { mutableStateOf<TtsVoiceItem?>(null) }
    // The player tells when the preview plays: the loading voice is then the playing one, and once
    // it stops or ends no voice is playing.
    val previewPlaying by AudioController.playing.observeAsState(false)
    // The effect restarts on every change of the flag. Example: tapping voice A sets
    // loadingItem=A; when the flag turns true, playingItem becomes A and loadingItem becomes null;
    // when it turns false, playingItem is cleared. If the flag turns true while nothing is
    // loading, playingItem is left as it was.
    LaunchedEffect(previewPlaying) {
        if (!previewPlaying) {
            playingItem = null
        } else if (loadingItem != null) {
            playingItem = loadingItem
            loadingItem = null
        }
    }
    val playingVoiceIds = remember { mutableStateListOf<TtsVoiceItem>() }

    // Stops the preview audio and clears the preview state. The shared player is kept, so a later
    // preview, here or elsewhere in the app, can play.
    fun stopPreview() {
        // The player is reset before the two fields are cleared, so a row never shows play while
        // its audio is still going.
        AudioController.resetPlayer()
        playingItem = null
        loadingItem = null
    }

    val defaultPreviewText = stringResource(R.string.default_preview_text)

    // Recomputed on every recomposition. The filter drops groups that have no voices. Example:
    // member_count=null with 3 members is kept, member_count=0 with a 2-member list is kept, and 0
    // with an empty or null list is dropped.
    val currentGroups = when (selectedTab) {
        0 -> myGroups
        1 -> publicGroups
        2 -> marketGroups
        3 -> favoriteGroups
        else -> favoriteGroups
    }.filter { (it.member_count ?: 0) > 0 || !it.members.isNullOrEmpty() }

    // Keyed on Unit, so this runs once per entry into the composition. Each setter writes
    // remembered state, so a tab's cards show up as soon as its list arrives.
    LaunchedEffect(Unit) {
        VoiceGroupsLoader.load(scope,
            setMyGroups = { myGroups = it },
            setPublicGroups = { publicGroups = it },
            setMarketGroups = { marketGroups = it },
            setFavoriteGroups = { favoriteGroups = it })
    }

    // Keyed on the id rather than the group object, so picking a group with the same id does not
    // run this again. Going back to null runs it again with a null group. selectedTab is passed as
    // its value at launch time.
    LaunchedEffect(selectedGroup?.id) {
        GroupVoicePlayCoroutine.play(
            selectedGroup,
            scope,
            context,
            selectedTab,
            setMembers = { groupMembers = it },
            stopPreview = { stopPreview() }
        )
    }

    // Stops the audio when the picker leaves the composition, so a preview does not play on after
    // the sheet closes.
    DisposableEffect(Unit) {
        onDispose { stopPreview() }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFF1F2024))
            .then(if (dp != null) Modifier.height(dp) else Modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This empty 24dp box balances the 24dp close button, so SpaceBetween keeps the title
            // centred.
            Spacer(modifier = Modifier.size(24.dp))
            Text(
                text = stringResource(R.string.select_voice_title),
                color = Color.White,
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onDismiss() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.agent_picker_close),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Every tab click does the same three steps. Closing the open group matters because
            // groupMembers belongs to a group from the tab being left.
            voiceTab(stringResource(R.string.my_voice), selectedTab == 0) {
                selectedTab = 0
                selectedGroup = null
                stopPreview()
            }
            voiceTab(stringResource(R.string.public_voices), selectedTab == 1) {
                selectedTab = 1
                selectedGroup = null
                stopPreview()
            }
            voiceTab(stringResource(R.string.voice_market), selectedTab == 2) {
                selectedTab = 2
                selectedGroup = null
                stopPreview()
            }
            voiceTab(stringResource(R.string.my_favorites), selectedTab == 3) {
                selectedTab = 3
                selectedGroup = null
                stopPreview()
            }
        }
        // The back row is only shown while a group is open. Unlike a tab switch, it also empties
        // groupMembers.
        if (selectedGroup != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .clickable {
                        selectedGroup = null
                        groupMembers = emptyList()
                        stopPreview()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.size(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_back),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Text(
                    text = selectedGroup?.title.orEmpty(),
                    color = Color.White.copy(alpha = 0.87f),
                    fontSize = 12.sp,
                    lineHeight = 20.sp
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Copied into a local val so the compiler can treat it as non-null inside the
                // lambdas below. It also gives onSelect the group that was open when the rows were
                // built.
                val group = selectedGroup
                if (group == null) {
                    items(currentGroups) { item ->
                        voiceGroupCard(
                            group = item,
                            selected = false,
                            onClick = { selectedGroup = item },
                        )
                    }
                } else {
                    // Each row gets two flags: playing (really "loading") shows a spinner, and
                    // showPause marks the voice that is sounding.
                    items(groupMembers) { member ->
                        voiceItemRow(
                            item = member,
                            selected = false,
                            playing = loadingItem == member,
                            showPause = playingItem == member,
                            onPlay = {
                                if (playingItem == member || loadingItem == member) {
                                    stopPreview()
                                } else {
                                    stopPreview()
                                    loadingItem = member
                                    // If onPreviewVoice is null, the voice stays marked as loading
                                    // until something else clears it.
                                    onPreviewVoice?.invoke(member)
                                }
                            },
                            onSelect = { onSelectVoice(member, group) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * A card for one voice group. Selected cards get a purple border. Because clickable comes after
 * padding, taps on the padded margin fall outside the click area.
 */
@Composable
fun voiceGroupCard(
    group: TtsVoiceGroup,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF2A2733), shape)
            .then(if (selected) Modifier.border(1.dp, Color(0xFF8E1CFF), shape) else Modifier)
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val coverUrl = group.cover_url
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF1F2024)),
            contentAlignment = Alignment.Center
        ) {
            // With a null or blank cover URL, only the dark 44dp square is drawn.
            if (!coverUrl.isNullOrBlank()) {
                AsyncImage(model = coverUrl, contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
            }
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = group.title.orEmpty(),
                color = Color.White,
                fontSize = 12.sp,
                lineHeight = 20.sp
            )
            // member_count wins when present; otherwise the size of the members list is used, and
            // then 0. Example: member_count=null with 5 members shows 5.
            val count = group.member_count ?: group.members?.size ?: 0
            Text(
                text = stringResource(R.string.voice_style_count, count),
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp,
                lineHeight = 20.sp
            )
        }
    }
}

/**
 * One voice row. A tap on the row selects the voice, while the round button on its left has its
 * own clickable, so tapping it previews without selecting.
 */
@Composable
fun voiceItemRow(
    item: TtsVoiceItem,
    selected: Boolean,
    playing: Boolean,
    showPause: Boolean,
    onPlay: () -> Unit,
    onSelect: () -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF2A2733), shape)
            .then(if (selected) Modifier.border(1.dp, Color(0xFF8E1CFF), shape) else Modifier)
            .padding(horizontal = 12.dp, vertical = 12.dp)
            .clickable { onSelect() },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(Color.Black)
                .clickable { onPlay() },
            contentAlignment = Alignment.Center
        ) {
            // The spinner has priority over the pause icon, so a row flagged both ways shows
            // loading.
            if (playing) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else if (showPause) {
                Image(
                    painter = painterResource(R.drawable.icon_pause_white),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.icon_play_white),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.group_title.orEmpty(),
                color = Color.White.copy(alpha = 0.87f),
                fontSize = 12.sp,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The display name is used first, then the plain name, then an empty string when both
            // are null.
            Text(
                text = item.display_name ?: item.name.orEmpty(),
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // A null is_premium counts as not paid.
        voiceBadges(item.level, item.model, item.is_premium == true)
    }
}

/**
 * One tab label. The underline is always laid out and is transparent when the tab is not selected,
 * so all tabs keep the same height and the label does not shift when selection changes.
 */
@Composable
fun voiceTab(text: String, selected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            color = if (selected) Color.White else Color.White.copy(alpha = 0.6f),
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight(600) else FontWeight.Normal,
            lineHeight = 20.sp
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .width(24.dp)
                .height(3.dp)
                .background(
                    Brush.linearGradient(
                        if (selected) listOf(Color(0xFFA143FF), Color(0xFF2634FF))
                        else listOf(Color.Transparent, Color.Transparent)
                    ),
                    RoundedCornerShape(20.dp)
                )
        )
    }
}

@Composable
fun gradientLabel(text: String, colors: List<Color>) {
    // A small pill with white text over a gradient of the given colors. The lists passed in here
    // always have two colors.
    Box(
        modifier = Modifier
            .background(Brush.linearGradient(colors), RoundedCornerShape(10.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 10.sp,
            lineHeight = 14.sp
        )
    }
}

/**
 * Stacks the badges on the right. The premium badge is shown on its own terms, alongside at most
 * one level/model badge.
 */
@Composable
fun voiceBadges(level: Int?, model: Int?, isPaid: Boolean) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.End
    ) {
        if (isPaid) {
            gradientLabel(
                stringResource(R.string.voice_premium),
                listOf(Color(0xFFFFB73B), Color(0xFFFF7A00))
            )
        }
        when {
            // Only these exact pairs get a badge. Example: level 20 with model 101 gets high
            // fidelity, while level 20 with model 8, or a null level, gets no second badge.
            level == 20 && model == 101 -> gradientLabel(
                stringResource(R.string.voice_high_fidelity),
                listOf(Color(0xFFFFD35B), Color(0xFFFF9E2D))
            )

            level == 10 && model == 8 -> gradientLabel(
                stringResource(R.string.voice_trial),
                listOf(Color(0xFFFFD35B), Color(0xFFFF9E2D))
            )

            level == 20 && model == 102 -> gradientLabel(
                stringResource(R.string.voice_high_fidelity_v2),
                listOf(Color(0xFFFFD35B), Color(0xFFFF9E2D))
            )
        }
    }
}

/** The picker's shared helpers that its decompiled callbacks call by this name. */
object VoiceSelector {
    /** No voice playing or loading any more (the ids or items are cleared). */
    @JvmStatic
    fun <A, B> resetSelection(playing: MutableState<A?>, loading: MutableState<B?>) {
        // This clears the same two kinds of state as stopPreview does, but leaves the audio player
        // alone.
        playing.value = null
        loading.value = null
    }

    /** The tab the picker shows (0 mine, 1 public, 2 market, 3 favourites). */
    @JvmStatic
    fun selectedTab(tabIndex: MutableState<Int>): Int = tabIndex.value
}
