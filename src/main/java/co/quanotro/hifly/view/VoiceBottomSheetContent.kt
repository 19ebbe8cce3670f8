/*
 * Builds the body of the voice picker bottom sheet: a centred title, two tabs that switch between
 * the clone groups and the public groups, and then either a message saying there are no voices or
 * a lazy list of groups. The constructor fields hold the data and callbacks, and invoke draws
 * them. The selected tab and the two selection indices are MutableState objects passed in by the
 * caller, so writes made here cause the sheet to recompose and are also seen by the caller. The
 * list rows, with the remaining callbacks, are handed to HideSheetThenSelectTab.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices

/** Content of the voice picker's ModalBottomSheet. */
class VoiceBottomSheetContent(
    val sheetHeight: Dp,
    val myVoiceGroups: VoiceGroups?,
    val publicVoiceGroups: VoiceGroups?,
    val voiceList: VoiceList?,
    val onTabClick: () -> Unit,
    val onVoiceSelect: (VoiceGroupsItem) -> Unit,
    val onPlayClick: (VoiceGroupsItem) -> Unit,
    val voices: Voices,
    val onItemAction: (VoiceGroupsItem) -> Unit,
    val onMoreClick: (VoiceGroupsItem) -> Unit,
    val selectedTab: MutableIntState,
    val voiceSelection: MutableState<Int>,
    val cloneSelection: MutableState<Int>
) {

    /**
     * The column is fixed to sheetHeight, so the sheet keeps the same height whichever tab is
     * shown and however many groups it has.
     */
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        // The two padding modifiers stack: 18dp on the top and sides, and 18 + 24 = 42dp at the
        // bottom.
        Column(
            Modifier
                .fillMaxWidth()
                .height(sheetHeight)
                .padding(horizontal = 18.dp, vertical = 18.dp)
                .padding(bottom = 24.dp)
        ) {
            // 标题
            Text(
                stringResource(R.string.voice),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.white),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(14.dp))
            // Tabs
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(22.dp),
            ) {
                // A tab's index is its position in this list, so 0 is my clones and 1 is public
                // voices. The same number is stored in selectedTab and used below to pick the
                // group source.
                listOf(R.string.my_clones, R.string.public_voices).forEachIndexed { index, tab ->
                    val selected = selectedTab.intValue == index
                    Column(
                        Modifier
                            .clickable {
                                // Any tab click resets both selection indices to -1 before
                                // onTabClick runs, even a click on the tab already selected. An
                                // index chosen in one tab's list is therefore never carried over
                                // into the other tab's list.
                                selectedTab.intValue = index
                                voiceSelection.value = -1
                                cloneSelection.value = -1
                                onTabClick()
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only the selected label is white. The others use title_card_50.
                        Text(
                            stringResource(tab),
                            color = if (selected) colorResource(R.color.white) else colorResource(R.color.title_card_50),
                            fontSize = 12.sp,
                        )
                        // The 30x2dp underline is drawn for every tab and is only transparent when
                        // that tab is not selected. Every tab therefore has the same height.
                        Spacer(Modifier.height(4.dp))
                        // Underline of the selected tab
                        Box(
                            Modifier
                                .width(30.dp)
                                .height(2.dp)
                                .background(
                                    if (selected) colorResource(R.color.tab_commodity_border) else Color.Transparent,
                                    RoundedCornerShape(2.dp)
                                )
                        )
                    }
                }
            }
            Spacer(Modifier.height(10.dp))
            // A selectedTab of 0 reads myVoiceGroups, and any other value reads publicVoiceGroups.
            // Example: groups [A with 3 members, B with none, C with 1] give [(0, A), (2, C)], so
            // each pair keeps its index in the full list.
            val voiceGroups = if (selectedTab.intValue == 0) myVoiceGroups else publicVoiceGroups
            // Keep each group's original position, skip groups without members
            val items = voiceGroups?.list?.mapIndexed { idx, it ->
                idx to it
            }?.filter { !it.second.members.isNullOrEmpty() } ?: emptyList()
            // The list is empty in three cases: the source is null, its list is null, or every
            // group has null or empty members. Each tab shows its own message.
            if (items.isNullOrEmpty()) {
                Text(
                    if (selectedTab.intValue == 0) "我的声音库暂无可用声音" else "公共声音库暂无可用声音",
                    color = colorResource(R.color.title_card_50),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 40.dp)
                )
            } else {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Gets the indexed pairs together with the same selectedTab, voiceSelection
                    // and cloneSelection states that the tab row above resets.
                    HideSheetThenSelectTab(
                        items,
                        selectedTab,
                        voiceSelection,
                        voiceList,
                        onTabClick,
                        onVoiceSelect,
                        onPlayClick,
                        voices,
                        cloneSelection,
                        onItemAction,
                        onMoreClick
                    )
                }
            }
        }
    }

}
