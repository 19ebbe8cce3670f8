/*
 * Renders the body of a voice-picker sheet: a title, two tabs that switch between myVoices and
 * publicVoices, and then either an empty-state message or a lazy list of LiveV2VoiceItem rows. All
 * preview state is hoisted and passed in: the tab index, the playing and loading voice ids, the
 * preview progress and the map of preview files. This lets the sheet and every row share one copy
 * of that state. Switching tabs stops any preview and clears playingVoiceId. Choosing a voice and
 * changing a favourite go back to the caller through callbacks.
 */
package co.quanotro.hifly.ui.livev2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice
import kotlinx.coroutines.CoroutineScope

/**
 * The sheet reads selectedTab and writes only selectedTab and playingVoiceId. Every other
 * parameter is handed unchanged to each LiveV2VoiceItem.
 */
@Composable
fun LiveV2VoicePickerSheet(
    sheetHeight: Dp,
    myVoices: List<LiveV2Voice>,
    publicVoices: List<LiveV2Voice>,
    selectedVoice: LiveV2Voice?,
    onStopPreview: () -> Unit,
    onVoiceSelected: (LiveV2Voice) -> Unit,
    favoriteVoiceIds: Set<String>,
    scope: CoroutineScope,
    context: Context,
    onFavoriteChange: (LiveV2Voice) -> Unit,
    selectedTab: MutableState<Int>,
    playingVoiceId: MutableState<String?>,
    loadingVoiceId: MutableState<String?>,
    previewProgress: MutableState<Float>,
    previewFiles: SnapshotStateMap<String, String>
) {

    // A fixed sheetHeight keeps the sheet the same size whether a tab shows a long list or the
    // empty message. The two padding calls stack, so the bottom inset is 18 + 24 = 42dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(sheetHeight)
            .padding(horizontal = 18.dp, vertical = 18.dp)
            .padding(bottom = 24.dp)
    ) {
        Text(
            "声音",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 15.sp,
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(14.dp))

        // A tab's index is its position in this list: 0 is the user's voices and 1 is the public
        // voices. The list choice and the empty-state text below both rely on this mapping.
        val tabs = listOf("我的声音", "公共声音")
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(22.dp)
        ) {
            tabs.forEachIndexed { index, tab ->
                Column(
                    modifier = Modifier.clickable {
                        // The preview is stopped first, then the tab changes, then playingVoiceId
                        // is cleared, so no row in the newly shown list appears to be playing.
                        // Tapping the tab that is already selected still stops the preview.
                        onStopPreview()
                        selectedTab.value = index
                        playingVoiceId.value = null
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This reads selectedTab.value inside the tab's column, so the label colour
                    // and underline update whenever the tab state changes.
                    val isSelected = selectedTab.value == index
                    Text(
                        text = tab,
                        color = if (isSelected) Color.White else LiveV2SubText,
                        fontSize = 12.sp
                    )
                    // The underline box is always laid out and is only transparent when the tab is
                    // not selected, so the labels keep the same height and do not shift when the
                    // selection moves.
                    Spacer(modifier = Modifier.height(4.dp))
                    // Underline indicator of the selected tab
                    Box(
                        modifier = Modifier
                            .width(30.dp)
                            .height(2.dp)
                            .background(
                                if (isSelected) LiveV2Accent else Color.Transparent,
                                RoundedCornerShape(2.dp)
                            )
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))
        // Any index other than 0 falls through to the public list.
        val voices = if (selectedTab.value == 0) myVoices else publicVoices

        // An empty list for the current tab replaces the whole list with a message, and its text
        // depends on which tab is selected.
        if (voices.isEmpty()) {
            Text(
                text = if (selectedTab.value == 0) "我的声音库暂无可用声音" else "公共声音库暂无可用声音",
                modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
                fontSize = 13.sp,
                color = LiveV2SubText,
                textAlign = TextAlign.Center
            )
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Every row gets both complete lists and the same state objects. When one row
                // writes playingVoiceId, loadingVoiceId, previewProgress or previewFiles, the
                // other rows that read them recompose.
                items(voices) { voice ->
                    LiveV2VoiceItem(
                        voice = voice,
                        selectedVoice = selectedVoice,
                        onStopPreview = onStopPreview,
                        onVoiceSelected = onVoiceSelected,
                        myVoices = myVoices,
                        publicVoices = publicVoices,
                        favoriteVoiceIds = favoriteVoiceIds,
                        playingVoiceId = playingVoiceId,
                        scope = scope,
                        context = context,
                        onFavoriteChange = onFavoriteChange,
                        loadingVoiceId = loadingVoiceId,
                        previewProgress = previewProgress,
                        previewFiles = previewFiles
                    )
                }
            }
        }
    }
}
