package co.quanotro.hifly.view

import androidx.compose.foundation.Image
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.bean.ReadAloudContent
import co.quanotro.hifly.ui.user.bean.RightAndInterests
import github.leavesczy.matisse.MediaType
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import co.quanotro.hifly.navigation.PageRoutes
import com.btpj.wanandroid.ext.clickableNoRipple

/**
 * Stateless holder for shared brushes and composables; every brush and shape here is created once
 * and reused across calls.
 */
object AgreementComposables {

    // ─────────────────────────────────────────────────────────── SHARED BRUSHES
    val cardBackground  = SolidColor(Color(0xFF1E2A3A))
    val CardBorderColor = SolidColor(Color(0xFF2A3A52))
    val diamondTabBrush = Brush.horizontalGradient(listOf(Color(0xFF22D3EE), Color(0xFF6366F1)))
    val accentColor     = SolidColor(Color(0xFF22D3EE))
    val gradientEndBrush = Brush.horizontalGradient(listOf(Color(0xFF22D3EE), Color(0xFF818CF8)))
    val dividerColor    = SolidColor(Color(0xFF253347))
    val cardShape: Shape = RoundedCornerShape(12.dp)
    val CardBackgroundColor = SolidColor(Color(0xFF1A2435))

    // ══════════════════════════════════════════════════════════════════════════
    //  HOME / LOGIN HELPERS
    // ══════════════════════════════════════════════════════════════════════════

    // ── HomeCard ────────────────────────────────────────────────────────────
    @Composable
    fun HomeCard(
        modifier: Modifier = Modifier,
        title: String,
        hint: String,
        url: Painter,
        painter: Int,
        onNavigate: (()->Unit),
    ) {
        // aspectRatio(0.75f) makes height = width / 0.75, so a 300dp-wide card is 400dp tall.
        Box(modifier = modifier
            .clickable { onNavigate() }
            .fillMaxWidth()
            .aspectRatio(0.75f)
        ) {
            // Only the image is clipped to 16dp corners; the Box itself and its click area keep
            // square corners.
            Image(
                painter = url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Crop,
            )

            // The Box stacks children in order, so this Row draws over the top of the image.
            Row(
                modifier = Modifier.padding(12.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
            ) {
                // weight(1f) gives the text column all the width left after the 36dp icon.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = title,
                        color = colorResource(R.color.white),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(600),
                        lineHeight = 22.sp,
                    )

                    Text(
                        text = hint,
                        modifier = Modifier.padding(top = 2.dp),
                        color = colorResource(R.color.home_card_hint),
                        fontSize = 11.sp,
                        fontWeight = FontWeight(400),
                    )
                }

                // painter is a resource id; the Painter for the background arrives as url.
                Image(
                    painter = painterResource(painter),
                    contentDescription = null,
                    modifier = Modifier.width(36.dp).height(18.dp),
                )
            }
        }
    }

    // ── ActionButton ──────────────────────────────────────────────────────────
    // The background brush reflects the enabled state; the button itself stays clickable.
    @Composable
    fun ActionButton(
        modifier: Modifier,
        btnText: String,
        enabled: Boolean = true,
        onClick: ()->Unit,
    ) {
        // The container colour is transparent so the brush set on the modifier shows through. The
        // enabled flag is not passed to Button.
        Button(
            onClick = onClick,
            modifier = modifier.height(44.dp)
                .background(if (enabled) cardBackground else accentColor, RoundedCornerShape(12.dp)),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.transparent),
                contentColor = colorResource(R.color.white),
            ),
        ) {
            Text(btnText)
        }
    }

    // ── MediaPreviewDialog ────────────────────────────────────────────────────

    @Composable
    fun MediaPreviewDialog(mediaPath: String, mediaType: MediaType, onClose: () -> Unit) {
        // usePlatformDefaultWidth = false lets the dialog fill the screen width instead of the
        // platform's default dialog width.
        Dialog(
            onDismissRequest = onClose,
            properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
        ) {
            // A tap anywhere on the content closes the dialog; only the path and the type's string
            // form are shown.
            Column(modifier = Modifier.fillMaxSize().clickable(onClick = onClose)) {
                Text(mediaPath)
                Text(mediaType.toString())
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  SHARED REUSABLE COMPONENTS
    // ══════════════════════════════════════════════════════════════════════════

    // ── BrushedText ─────────────────────────────────────────────────────────

    @Composable
    fun BrushedText(
        modifier: Modifier,
        fillMultiplier: Dp,
        content: String,
        lineSpacing: Int,
        brush: Brush,
        textSize: TextUnit,
        lineHeight: TextUnit,
        onNavigate: (()->Unit),
    ) {
        // The column's height is fixed to fillMultiplier, and its content is centred both ways
        // within that height.
        Column(
            modifier = modifier
                .then(Modifier.fillMaxWidth())
                .height(fillMultiplier)
                .background(brush = brush, shape = RoundedCornerShape(12.dp))
                .clickable { onNavigate() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // lineSpacing goes to painterResource, so it must be a drawable resource id.
            Image(
                painter = painterResource(lineSpacing),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 8.dp).size(32.dp),
            )
            Text(
                text = content,
                color = colorResource(R.color.white),
                fontSize = textSize,
                fontWeight = FontWeight(500),
                lineHeight = lineHeight,
            )
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  INPUT FIELD (single-line text field with placeholder)
    // ══════════════════════════════════════════════════════════════════════════

    @Composable
    fun InputField(text: String,
                   modifier: Modifier,
                   keyboardType: KeyboardType = KeyboardType.Number,
                   onDone: ()->Unit = {},
                   onValueChange: (String) -> Unit,
                   s: String = "",
    ) {
        // The initial text is read only on first composition; later changes to s are ignored while
        // this call stays in the composition, and the field keeps its own copy from then on.
        var value by remember { mutableStateOf(s) }
        // Padding comes before background, so the 28dp on each side stays outside the filled 50dp
        // rounded box.
        Row(modifier = modifier.padding(horizontal = 28.dp).fillMaxWidth()
            .height(50.dp).background(colorResource(R.color.input_field_bg), RoundedCornerShape(12.dp)),
            verticalAlignment = Alignment.CenterVertically) {

            // Local state is updated before the callback, so the field shows each edit even if the
            // caller does not feed the value back.
            TextField(
                value = value,
                onValueChange = { value = it; onValueChange(it) },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(
                    color = colorResource(R.color.black),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                ),
                placeholder = { Text(text) },
                prefix = {},
                suffix = { Box(modifier = Modifier.clickable(onClick = onDone)) },
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                singleLine = true,
                shape = RoundedCornerShape(0.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = colorResource(R.color.transparent),
                    unfocusedContainerColor = colorResource(R.color.transparent),
                    focusedIndicatorColor = colorResource(R.color.transparent),
                    unfocusedIndicatorColor = colorResource(R.color.transparent),
                    disabledIndicatorColor = colorResource(R.color.transparent),
                ),
            )
        }
    }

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
                .background(CardBackgroundColor, RoundedCornerShape(20.dp))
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
                        navHostController.navigate(PageRoutes.POINT_RECHARGE)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = stringResource(R.string.my_point),
                        style = TextStyle(
                            color = colorResource(R.color.white),
                            fontSize = 14.sp, fontWeight = FontWeight(500),
                            letterSpacing = 0.33.sp
                        )
                    )
                    Text(
                        text = point,
                        modifier = Modifier.padding(top = 4.dp),
                        style = TextStyle(
                            color = colorResource(R.color.white),
                            fontSize = 32.sp, fontWeight = FontWeight(600),
                            letterSpacing = 1.sp
                        )
                    )
                }
                // This icon is decorative. The row's text carries its meaning, so it has no
                // content description.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.white)
                )
            }
            // This button repeats the header row's tap behaviour, so both entry points behave the
            // same while points load.
            GradientButton(
                modifier = Modifier.padding(top = 18.dp),
                text = stringResource(R.string.point_recharge_entry),
                shape = RoundedCornerShape(80.dp),
                height = 46.dp, contentPadding = PaddingValues(0.dp),
                onClick = {
                    onClickSystemMessage.invoke()
                    if(isPointLoading) return@GradientButton
                    navHostController.navigate(PageRoutes.POINT_RECHARGE)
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
                        .clickableNoRipple {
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
                                color = colorResource(R.color.white), fontSize = 14.sp,
                                fontWeight = FontWeight(500),
                                letterSpacing = 0.33.sp
                            )
                        )
                        Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = null,
                            modifier = Modifier.padding(start = 8.dp).size(18.dp).clickableNoRipple {
                                // The inner clickable takes the tap, so tapping the icon calls
                                // onGetLogs without also running the row's handler.
                                onGetLogs.invoke()
                            },
                            tint = colorResource(R.color.white)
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

//  权利与权益
@Composable
fun RightsAndInterests(
    modifier: Modifier,
    title: String,
    data: MutableList<RightAndInterests>
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(57.dp)
                .padding(horizontal = 12.dp), contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                color = colorResource(R.color.white)
            )
        }
        // One row per entry. An empty list shows only the title header.
        for (item in data) {
            // The first padding sits outside the background, so the 10dp side and 8dp vertical
            // margins are not painted. The second padding insets the icon and text 12dp inside the
            // painted box. The 73dp height is set after the outer padding, so each row takes 73 +
            // 2 * 8 = 89dp.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 8.dp)
                    .height(73.dp)
                    .background(
                        colorResource(R.color.rights_and_interests_bg),
                        RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The end padding comes after size(48.dp), so the picture is drawn in 36dp of
                // width and the 12dp gap to the text is part of the 48dp.
                Image(
                    painter = painterResource(id = item.iconLocal),
                    contentDescription = null,
                    Modifier
                        .size(48.dp)
                        .padding(end = 12.dp)
                )
                // weight(1f) gives the text column all the width left after the icon.
                Column(Modifier.weight(1f)) {
                    Text(
                        text = item.title, modifier = Modifier.padding(bottom = 4.dp),
                        fontSize = 14.sp, color = colorResource(R.color.white),
                        fontWeight = FontWeight(590)
                    )
                    Text(
                        text = item.content,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(590),
                        color = colorResource(R.color.membership_status)
                    )
                }
            }
        }
    }
}

@Composable
fun ReadAloudCard(
    modifier: Modifier, refresh: () -> Unit,
    readAloudContent: ReadAloudContent
) {
    // The height is fixed at 238dp. Padding comes after the background, so the fill covers the
    // padded area and only the content is inset.
    Column(
        modifier
            .background(colorResource(R.color.upload_bg), shape = RoundedCornerShape(12.dp))
            .fillMaxWidth(1f)
            .height(238.dp)
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Row(
            Modifier
                .fillMaxWidth(1f)
                .height(48.dp), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.please_read_the_following_content),
                color = colorResource(id = R.color.white),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp
            )
            // Horizontal padding is applied before clickable, so the 8dp on each side is outside
            // the tap area. fillMaxHeight stretches the target to the 48dp header height.
            Row(
                Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxHeight()
                    .clickable {
                        refresh()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_refresh_gray),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(14.dp)
                )
                Text(
                    text = stringResource(id = R.string.upload_text),
                    color = colorResource(id = R.color.white),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            }
        }
        DividerLine(Modifier, colorResource(R.color.voice_card_bg), horizontal = true)
        Text(
            text = readAloudContent.title,
            Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth(1f),
            colorResource(id = R.color.title_card),
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            lineHeight = 22.sp
        )
        // No maxLines is set. The body is bounded by the space left below the 48dp header, the
        // divider and the title, inside the fixed card height.
        Text(
            text = readAloudContent.content,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 22.sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}
