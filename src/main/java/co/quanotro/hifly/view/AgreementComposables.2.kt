package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import extensions.noRippleClickable
import icons.EntryIcon
import theme.CardBackground
import theme.PrimaryText

object AgreementComposables {

    /** 积分入口卡片 */
    @Composable
    fun showPointEntry(
        point: String,
        navHostController: NavHostController,
        isPointLoading: Boolean,
        onClickSystemMessage: () -> Unit,
        isShowLog: Boolean,
        isCheckAgreement: Boolean,
        isLoadingLogs: Boolean,
        onGetLogs: () -> Unit,
        onLoadMore: () -> Unit,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // Border comes before background in the chain, so the translucent outline (white at about
        // 10% alpha) draws over the card fill. Both use the same 20dp corner shape so their edges
        // line up.
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .border(1.dp, Color(0x1AFFFFFF), RoundedCornerShape(20.dp))
                .fillMaxWidth()
                .background(CardBackground, RoundedCornerShape(20.dp))
                .padding(horizontal = 24.dp, vertical = 20.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // onClickSystemMessage fires on every tap, even while points are loading.
                        // Only the navigation is skipped during loading.
                        onClickSystemMessage.invoke()
                        if(isPointLoading) return@clickable
                        navHostController.navigate(Screen.PointRecharge.route)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = stringResource(R.string.my_point),
                        style = TextStyle(
                            color = PrimaryText,
                            fontSize = 14.sp, fontWeight = FontWeight(500),
                            letterSpacing = 0.33.sp
                        )
                    )
                    Text(
                        text = point,
                        modifier = Modifier.padding(top = 4.dp),
                        style = TextStyle(
                            color = PrimaryText,
                            fontSize = 32.sp, fontWeight = FontWeight(600),
                            letterSpacing = 1.sp
                        )
                    )
                }
                // This icon is decorative. The row's text carries its meaning, so it has no
                // content description.
                Icon(
                    imageVector = EntryIcon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = PrimaryText
                )
            }
            // This button repeats the header row's tap behaviour, so both entry points behave the
            // same while points load.
            GradientButton(
                modifier = Modifier.padding(top = 18.dp),
                text = stringResource(R.string.point_recharge_entry),
                shape = RoundedCornerShape(80.dp),
                height = 46.dp, padding = PaddingValues(0.dp),
                onClick = {
                    onClickSystemMessage.invoke()
                    if(isPointLoading) return@GradientButton
                    navHostController.navigate(Screen.PointRecharge.route)
                }
            )

            // Optional section: divider, then a row with an info icon and a switch
            if (isShowLog) {
                // Padding comes before height, so the 18dp gap sits above the 1dp divider line
                // rather than inside it.
                Spacer(
                    modifier = Modifier
                        .padding(top = 18.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0x14FFFFFF), RectangleShape)
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .noRippleClickable {
                            // Tapping the row toggles the agreement only while isLoadingLogs is
                            // true, which is also when the switch is enabled. Otherwise the tap
                            // calls onLoadMore and leaves the switch state unchanged.
                            if (isLoadingLogs) onCheckedChange.invoke(!isCheckAgreement) else onLoadMore.invoke()
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.ai_watermark),
                            style = TextStyle(
                                color = PrimaryText, fontSize = 14.sp,
                                fontWeight = FontWeight(500),
                                letterSpacing = 0.33.sp
                            )
                        )
                        Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = null,
                            modifier = Modifier.padding(start = 8.dp).size(18.dp).noRippleClickable {
                                // The inner clickable takes the tap, so tapping the icon calls
                                // onGetLogs without also running the row's handler.
                                onGetLogs.invoke()
                            },
                            tint = PrimaryText
                        )
                    }
                    // The switch is enabled only while isLoadingLogs is true. A disabled checked
                    // track is drawn at 45% alpha, while a disabled unchecked track keeps its
                    // enabled colour.
                    Switch(
                        checked = isCheckAgreement,
                        onCheckedChange = { onCheckedChange.invoke(it) },
                        enabled = isLoadingLogs,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = Color(0xFF6F2CFF),
                            uncheckedThumbColor = Color.White,
                            uncheckedTrackColor = Color(0xFF3B3545),
                            disabledCheckedThumbColor = Color.White,
                            disabledCheckedTrackColor = Color(0xFF6F2CFF).copy(alpha = 0.45f),
                            disabledUncheckedThumbColor = Color.White,
                            disabledUncheckedTrackColor = Color(0xFF3B3545)
                        )
                    )
                }
            }
        }
    }


}
