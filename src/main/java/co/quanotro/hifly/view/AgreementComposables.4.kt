/*
 * Builds reusable Compose pieces for a membership screen: a tab header with its title over an
 * indicator image, a row of commodity tabs whose selected tab gets a level-dependent background,
 * and a fixed-height box holding a three-column language grid. TabRow keeps the selected index in
 * its own saveable state and reports taps through a callback. LanguageList keeps no state and
 * passes grid taps straight to its caller.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.DrawableRes
import co.quanotro.hifly.ColorResources
import co.quanotro.hifly.ui.user.bean.Commodity
import co.quanotro.hifly.ui.user.bean.MembershipLevel
import app.compose.util.UiHelpers

object AgreementComposables {

    @Composable
    fun TabTitleHeader(
        modifier: Modifier,
        tabTitle: String,
        height: Dp = 22.dp
    ) {
        // The outer and inner boxes share one height, so the title is centred while the indicator
        // sits at the bottom edge; with the default 22dp, the 6dp image plus 4dp padding above and
        // below takes the lower 14dp.
        Box(
            modifier = modifier.height(height),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = tabTitle,
                color = colorResource(ColorResources.white),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Medium
            )

            // Indicator pinned to the bottom of the header
            Box(
                modifier = Modifier
                    .padding(bottom = 0.dp)
                    .fillMaxWidth()
                    .height(height),
                contentAlignment = Alignment.BottomCenter
            ) {
                Image(
                    painter = painterResource(id = DrawableRes.ic_tab_indicator),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .width(32.dp)
                        .height(6.dp)
                )
            }
        }
    }

    @Composable
    fun TabRow(
        tabs: List<Commodity>,
        onSelectTabListener: (Int) -> Unit,
        key: Int
    ) {
        // The state is keyed on tabs.size and key, so it resets to key whenever either changes and
        // is otherwise kept across recompositions and configuration changes. For example, with key
        // 1 and a list that grows from 3 to 4 items, the selection returns to index 1. If key is
        // outside the list's indices, no tab is highlighted.
        val selectedIndex = rememberSaveable(tabs.size, key) {
            mutableIntStateOf(key)
        }

        Row(
            modifier = Modifier
                .padding(top = 34.dp)
                .fillMaxWidth()
                .height(49.dp)
                .background(colorResource(ColorResources.tab_row_bg), RoundedCornerShape(12.dp))
                .padding(6.dp)
        ) {
            // Every tab gets weight(1f), so all tabs share the row's width equally after its 6dp
            // inner padding.
            tabs.forEachIndexed { idx1, item ->
                val isSelected = selectedIndex.intValue == idx1
                val currentIndex = selectedIndex.intValue

                // The selected tab gets a background brush matching its membership level
                val tabModifier = if (currentIndex == idx1) {
                    // The level is compared with each MembershipLevel description string. Any
                    // unmatched level gets the same background as beginner. tabs[currentIndex] is
                    // only read when currentIndex equals a valid loop index, so it cannot go out
                    // of bounds.
                    val backgroundBrush = when (tabs[currentIndex].level) {
                        MembershipLevel.MEMBERSHIP_LEVEL_BEGINNER.description -> CardBorderColor
                        MembershipLevel.MEMBERSHIP_LEVEL_ADVANCED.description -> advancedTabBrush
                        MembershipLevel.MEMBERSHIP_LEVEL_DIAMOND.description -> diamondTabBrush
                        else -> CardBorderColor
                    }
                    // The selected and unselected modifiers differ only in the background, so the
                    // height and width stay the same and tabs do not shift when the selection
                    // moves.
                    Modifier
                        .fillMaxWidth()
                        .height(37.dp)
                        .weight(1f)
                        .background(backgroundBrush, RoundedCornerShape(12.dp))
                } else {
                    Modifier
                        .fillMaxWidth()
                        .height(37.dp)
                        .weight(1f)
                }

                // A click first updates the local index and then calls the listener. The listener
                // also fires when the already selected tab is tapped again.
                Tab(
                    selected = isSelected,
                    onClick = {
                        selectedIndex.intValue = idx1
                        onSelectTabListener.invoke(idx1)
                    },
                    modifier = tabModifier,
                    text = {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            contentAlignment = Alignment.Center
                        ) {
                            // A single ellipsized line keeps long commodity names from growing
                            // past the tab's 37dp height.
                            Text(
                                text = item.name,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                color = colorResource(ColorResources.white),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                )
            }
        }
    }

    @Composable
    fun LanguageList(
        modifier: Modifier,
        languages: List<String>,
        onSelectLanguage: (Int, String) -> Unit
    ) {
        // The box is fixed at 132dp tall, with 12dp horizontal and 6dp vertical inner padding. The
        // grid receives a new mutable copy of languages on each recomposition, and its index and
        // language are forwarded to onSelectLanguage unchanged.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(132.dp)
                .background(
                    color = colorResource(ColorResources.upload_bg),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(12.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Three-column grid of the available languages
            UiHelpers.VerticalGrid(3, languages.toMutableList(), spacing = 12.dp) { index: Int, language: String ->
                onSelectLanguage(index, language)
            }
        }
    }

}
