/*
 * Provides Jetpack Compose building blocks for the app's screens: cards, buttons, a text input, a
 * points entry with a watermark switch, a membership selector, a media picker tile, video players
 * and status cards, plus a helper that reads image dimensions. The AgreementComposables object
 * holds one set of shared brushes and some components. Top-level functions hold the rest, next to
 * a second set of top-level brushes, some of which share names with the object's. Each composable
 * keeps only its own remembered UI state, such as input text, a selected index, a playing flag or
 * a player reference. It reports user actions through callbacks; showPointEntry also navigates
 * through the NavHostController it is given. MediaPickerItem picks a placeholder, nothing, an
 * image or a SurfaceView-backed MediaPlayer from its path and MediaType, and loadImageSize decodes
 * only image bounds, on the IO dispatcher for http URLs.
 */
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
import co.quanotro.hifly.ui.theme.accentColor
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
import androidx.annotation.DrawableRes
import androidx.compose.material3.Tab
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import co.quanotro.hifly.ui.user.bean.Commodity
import co.quanotro.hifly.ui.user.bean.MembershipLevel
import android.media.MediaPlayer
import android.net.Uri
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.rememberAsyncImagePainter
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import android.graphics.BitmapFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.CircularProgressIndicator
import co.quanotro.hifly.ui.work.bean.VideoStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URL

/**
 * Callers outside the object reach these members as AgreementComposables.X. Inside it, the member
 * brushes diamondTabBrush, gradientEndBrush and accentColor take precedence over the top-level and
 * imported values of the same names, because a member in scope wins over a top-level or imported
 * name.
 */
object AgreementComposables {

    // ─────────────────────────────────────────────────────────── SHARED BRUSHES
    val cardBackground  = SolidColor(Color(0xFF1E2A3A))
    /**
     * Declared here with the other shared brushes but not read by any code in this object.
     */
    val CardBorderColor = SolidColor(Color(0xFF2A3A52))
    /**
     * Inside the object this name refers to this horizontal gradient, while top-level code gets
     * the diagonal linearGradient of the same name further down.
     */
    val diamondTabBrush = Brush.horizontalGradient(listOf(Color(0xFF22D3EE), Color(0xFF6366F1)))
    /**
     * ActionButton paints its background with this brush when enabled is false. Because it is a
     * member, it shadows the imported theme accentColor for code inside the object only; top-level
     * functions such as MembershipCard still get the theme value.
     */
    val accentColor     = SolidColor(Color(0xFF22D3EE))
    val gradientEndBrush = Brush.horizontalGradient(listOf(Color(0xFF22D3EE), Color(0xFF818CF8)))
    val dividerColor    = SolidColor(Color(0xFF253347))
    /**
     * Shape with 12dp corners, matching the RoundedCornerShape(12.dp) that the components write
     * out inline.
     */
    val cardShape: Shape = RoundedCornerShape(12.dp)
    /**
     * Fill for showPointEntry's outer card. It is painted with a 20dp rounded shape, which differs
     * from cardShape.
     */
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
        // The clickable comes first in the chain, so the whole sized card reacts to taps.
        // aspectRatio(0.75f) makes the height width / 0.75: a card 300dp wide is 400dp tall.
        Box(modifier = modifier
            .clickable { onNavigate() }
            .fillMaxWidth()
            .aspectRatio(0.75f)
        ) {
            // The Painter passed as url fills the card and is cropped to it. The clip rounds only
            // the image; later children of the Box draw on top of it.
            Image(
                painter = url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Crop,
            )

            // With no alignment given, the row sits at the Box's top-start, 12dp in from the image
            // edges, so the title and badge overlay the image.
            Row(
                modifier = Modifier.padding(12.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
            ) {
                // weight(1f) gives the text column the width left after the 36dp badge, so long
                // titles wrap instead of pushing the badge off the card.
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

                // The Int parameter named painter is a drawable resource id, loaded here into a
                // fixed 36x18dp badge.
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
        // The container colour is transparent, so the brush from the background modifier shows
        // through. enabled=true paints cardBackground and enabled=false paints accentColor.
        // enabled is never passed to Button itself.
        Button(
            onClick = onClick,
            modifier = modifier.height(44.dp)
                .background(if (enabled) cardBackground else accentColor, RoundedCornerShape(12.dp)),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.transparent),
                contentColor = colorResource(R.color.white),
            ),
        ) {
            // The label takes the white contentColor set in the button colours.
            Text(btnText)
        }
    }

    // ── MediaPreviewDialog ────────────────────────────────────────────────────

    @Composable
    fun MediaPreviewDialog(mediaPath: String, mediaType: MediaType, onClose: () -> Unit) {
        // usePlatformDefaultWidth=false lets the dialog content span the full screen width instead
        // of the platform's dialog width. Back presses and outside taps call onClose through
        // onDismissRequest.
        Dialog(
            onDismissRequest = onClose,
            properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
        ) {
            // A tap anywhere on the full-size column also closes the dialog. The content is only
            // the raw path and the MediaType's toString text.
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
        // The caller's modifier comes first, then full width and a fixed height taken from
        // fillMultiplier. The clickable sits after the rounded background, so the whole tile calls
        // onNavigate.
        Column(
            modifier = modifier
                .then(Modifier.fillMaxWidth())
                .height(fillMultiplier)
                .background(brush = brush, shape = RoundedCornerShape(12.dp))
                .clickable { onNavigate() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The lineSpacing value is used here as a drawable resource id for the 32dp icon,
            // which sits 8dp above the text.
            Image(
                painter = painterResource(lineSpacing),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 8.dp).size(32.dp),
            )
            // Colour and weight are fixed here, while size and line height come from the caller.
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
        // The text is seeded from s only on first composition. If the caller later passes a
        // different s, the field keeps what the user has typed.
        var value by remember { mutableStateOf(s) }
        // The 28dp horizontal padding is applied before fillMaxWidth and the background, so the
        // grey rounded field is inset 28dp from each side of the space it is given.
        Row(modifier = modifier.padding(horizontal = 28.dp).fillMaxWidth()
            .height(50.dp).background(colorResource(R.color.input_field_bg), RoundedCornerShape(12.dp)),
            verticalAlignment = Alignment.CenterVertically) {

            // Each edit updates the local state first and then forwards the new string. The
            // colours make container and indicator transparent so the Row's rounded background is
            // the only visible frame. The suffix is a clickable Box that calls onDone.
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
        onPointsClick: () -> Unit,
        showWatermarkRow: Boolean,
        watermarkChecked: Boolean,
        canToggleWatermark: Boolean,
        onWatermarkInfoClick: () -> Unit,
        onWatermarkLockedClick: () -> Unit,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // The border is drawn before the background and the inner 24/20dp padding comes last, so
        // both the outline and the fill cover the full padded card.
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .border(1.dp, Color(0x1AFFFFFF), RoundedCornerShape(20.dp))
                .fillMaxWidth()
                .background(CardBackgroundColor, RoundedCornerShape(20.dp))
                .padding(horizontal = 24.dp, vertical = 20.dp)
        ) {
            // The whole points row, label, number and arrow, is one tap target.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // onPointsClick fires on every tap, even while points are loading.
                        // Only the navigation is skipped during loading.
                        onPointsClick.invoke()
                        if(isPointLoading) return@clickable
                        // navigate pushes the recharge destination onto the back stack. A second
                        // tap before it finishes would push another copy.
                        navHostController.navigate(PageRoutes.POINT_RECHARGE)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) keeps the arrow pinned to the row's end whatever the length of the
                // point string.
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
                    // The point string is shown exactly as given. Any formatting or loading
                    // placeholder has to be done by the caller.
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
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.white)
                )
            }
            // Uses the same order as the row tap: onPointsClick first, then navigation unless
            // points are loading. Both entry points therefore behave the same.
            GradientButton(
                modifier = Modifier.padding(top = 18.dp),
                text = stringResource(R.string.point_recharge_entry),
                shape = RoundedCornerShape(80.dp),
                height = 46.dp, contentPadding = PaddingValues(0.dp),
                onClick = {
                    onPointsClick.invoke()
                    if(isPointLoading) return@GradientButton
                    navHostController.navigate(PageRoutes.POINT_RECHARGE)
                }
            )

            // Optional section: divider, then a row with an info icon and a switch
            if (showWatermarkRow) {
                // A 1dp full-width Spacer with a faint fill serves as the divider above the
                // watermark row.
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
                            // Tapping the row toggles the watermark only while canToggleWatermark is
                            // true, which is also when the switch is enabled. Otherwise the tap
                            // calls onWatermarkLockedClick and leaves the switch state unchanged.
                            if (canToggleWatermark) onCheckedChange.invoke(!watermarkChecked) else onWatermarkLockedClick.invoke()
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This inner row takes the remaining width, so the Switch stays at the end of
                    // the watermark row.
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
                                // onWatermarkInfoClick without also running the row's handler.
                                onWatermarkInfoClick.invoke()
                            },
                            tint = colorResource(R.color.white)
                        )
                    }
                    // The switch is enabled only while canToggleWatermark is true. A disabled checked
                    // track is drawn at 45% alpha, while a disabled unchecked track keeps its
                    // enabled colour.
                    Switch(
                        checked = watermarkChecked,
                        onCheckedChange = { onCheckedChange.invoke(it) },
                        enabled = canToggleWatermark,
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
    // Draws a 57dp header with the title, then one row per list item in list order. An empty list
    // leaves only the header.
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
        // The rows are drawn in a plain loop without keys, so Compose matches them to items by
        // position when the list changes.
        for (item in data) {
            // The 8dp vertical padding is outside the 73dp height, so each item takes 89dp. Only
            // the inner 73dp carries the rounded background.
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
                // The 12dp end padding comes after size(48.dp), so the icon is fitted into a
                // 36x48dp area, leaving a 12dp gap before the text.
                Image(
                    painter = painterResource(id = item.iconLocal),
                    contentDescription = null,
                    Modifier
                        .size(48.dp)
                        .padding(end = 12.dp)
                )
                // weight(1f) lets the text take the rest of the row after the icon.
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
    // The card has a fixed 238dp height and no top padding. The 48dp header row supplies the top
    // spacing.
    Column(
        modifier
            .background(colorResource(R.color.upload_bg), shape = RoundedCornerShape(12.dp))
            .fillMaxWidth(1f)
            .height(238.dp)
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        // SpaceBetween puts the instruction text at the start and the refresh control at the end.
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
            // fillMaxHeight stretches the refresh control to the header's 48dp, so the tap area is
            // taller than the 14dp icon and its label.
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
        // Separates the header from the title, using the voice card background colour.
        DividerLine(Modifier, colorResource(R.color.voice_card_bg), horizontal = true)
        // The second and third positional arguments are the modifier and the colour.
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
        // No colour is passed, so this body text takes the default text colour from the
        // composition rather than the white used elsewhere in the card.
        Text(
            text = readAloudContent.content,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 22.sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun CommodityMembership(
    commodity:Commodity?,
    onSelect: (Int) -> Unit
) {
    // Saveable, so the selection survives configuration changes. It starts at 0, so the first card
    // shows as selected, but onSelect is not called until a tap. Another commodity (a tab switch,
    // where the page resets its index to 0) starts again at 0.
    val selectedIndex = rememberSaveable(commodity) { mutableIntStateOf(0) }
    // The row neither scrolls nor wraps. Each card takes 120dp plus 5dp padding on each side, so
    // three cards need 390dp plus the row's 16dp horizontal padding.
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 24.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null commodity or a null membership list draws no cards at all.
        commodity?.membership?.forEachIndexed { index, membershipItem ->
            val isSelected = selectedIndex.intValue == index
            // remember keeps one lambda per index and callback. A tap first writes the new index,
            // which recomposes every card's border, and then reports the index to onSelect.
            val onClick = remember(selectedIndex, index, onSelect) {
                {
                    selectedIndex.intValue = index
                    onSelect(index)
                }
            }
            // Only the selected card gets a border tinted by its membership level
            val cardModifier = if (selectedIndex.intValue == index) {
                Modifier
                    .padding(5.dp)
                    .width(120.dp)
                    .height(150.dp)
                    .border(
                        2.dp,
                        when (MembershipLevel.fromLevel(membershipItem.level).description) {
                            MembershipLevel.MEMBERSHIP_LEVEL_BEGINNER.description ->
                                colorResource(R.color.tab_commodity_border_10)
                            MembershipLevel.MEMBERSHIP_LEVEL_ADVANCED.description ->
                                colorResource(R.color.tab_commodity_border_20)
                            MembershipLevel.MEMBERSHIP_LEVEL_DIAMOND.description ->
                                colorResource(R.color.tab_commodity_border_30)
                            else -> colorResource(R.color.tab_commodity_border)
                        },
                        RoundedCornerShape(12.dp)
                    )
            } else {
                Modifier
                    .padding(5.dp)
                    .width(120.dp)
                    .height(150.dp)
            }
            // The fill uses the same description match as the border. A level resolving to the
            // ADVANCED description gets tab_commodity_bg_20, and any unmatched level gets
            // tab_commodity_bg.
            val backgroundColor = when (MembershipLevel.fromLevel(membershipItem.level).description) {
                MembershipLevel.MEMBERSHIP_LEVEL_BEGINNER.description ->
                    colorResource(R.color.tab_commodity_bg_10)
                MembershipLevel.MEMBERSHIP_LEVEL_ADVANCED.description ->
                    colorResource(R.color.tab_commodity_bg_20)
                MembershipLevel.MEMBERSHIP_LEVEL_DIAMOND.description ->
                    colorResource(R.color.tab_commodity_bg_30)
                else -> colorResource(R.color.tab_commodity_bg)
            }
            // isSelected drives the Tab's selected state, while the border comes from
            // cardModifier. The label is the level's description string.
            Tab(
                selected = isSelected,
                onClick = onClick,
                modifier = cardModifier.background(backgroundColor, RoundedCornerShape(12.dp)),
                text = {
                    Text(text = MembershipLevel.fromLevel(membershipItem.level).description)
                }
            )
        }
    }
}

/**
 * onIconClick makes the whole 30dp title column clickable, not just the indicator image.
 */
@Composable
fun TitleCard(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes iconRes: Int=R.drawable.ic_indicator,
    selected:Boolean = true,
    onIconClick: (() -> Unit)? = null) {
    // Without a callback no clickable modifier is added, so the title takes no taps and shows no
    // ripple. The remember keyed on onIconClick keeps the wrapping lambda stable across
    // recompositions.
    val clickModifier = if (onIconClick != null) {
        Modifier.clickable(onClick = remember(onIconClick) { { onIconClick() } })
    } else {
        Modifier
    }
    // 30dp holds the 24sp line height plus the 6dp indicator shown when selected (24 + 6 = 30).
    Column(
        modifier = modifier
            .then(clickModifier)
            .fillMaxWidth(1f)
            .height(30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 72dp text width matches the 72x6dp indicator, so the underline spans the title's
        // box.
        Text(text = title,
            modifier = Modifier.width(72.dp),
            color = colorResource(id = if (selected) R.color.title_card else R.color.work_text),
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            lineHeight = 24.sp)
        // The indicator is drawn only for the selected title. Unselected titles leave the bottom
        // 6dp empty.
        if(selected) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(72.dp, 6.dp))
        }
    }
}

// Brushes
val accentBrush: Brush = Brush.linearGradient(listOf(Color(0xFF4ADECE), Color(0xFF7BE495)))
/**
 * Like the other linearGradient brushes here, this one runs from the top-left to the bottom-right
 * of the area it fills, because no start or end offsets are given. MembershipCard uses accentBrush
 * for both its border and its fill.
 */
val advancedTabBrush: Brush = Brush.linearGradient(listOf(Color(0xFF2EC4B6), Color(0xFF1A7F8E)))
/**
 * Outside the object this top-level brush is the one unqualified code gets. AgreementComposables
 * has its own horizontal brush with the same name.
 */
val diamondTabBrush: Brush = Brush.linearGradient(listOf(Color(0xFF9B6CFF), Color(0xFF6A3DE8)))
/**
 * The same split applies to gradientEndBrush: top-level code gets this diagonal one, and code
 * inside the object gets its horizontal one.
 */
val gradientEndBrush: Brush = Brush.linearGradient(listOf(Color(0xFF4ADECE), Color(0xFFC6F36B)))
val tabHeadingBrush: Brush = Brush.linearGradient(listOf(Color(0xFF4ADECE), Color(0xFF2EC4B6)))
val aquaBrush: Brush = Brush.linearGradient(listOf(Color(0xFF4ADECE), Color(0xFF3FA9F5)))
val limeBrush: Brush = Brush.linearGradient(listOf(Color(0xFF7BE495), Color(0xFFC6F36B)))
/**
 * A SolidColor fills uniformly, unlike the gradient brushes around it.
 */
val accentSolidBrush: SolidColor = SolidColor(Color(0xFF4ADECE))
val cardBackgroundBrush: Brush = Brush.linearGradient(listOf(Color(0x4DFFFFFF), Color(0x1AFFFFFF)))
val darkCardBrush: Brush = Brush.linearGradient(listOf(Color(0xFF0F1629), Color(0xFF1B2540)))
val dividerBrush: Brush = Brush.linearGradient(listOf(Color(0x334ADECE), Color(0x337BE495)))
val highlightBrush: Brush = Brush.linearGradient(listOf(Color(0xFFFFFF00), Color(0xFFFFD600)))
val tertiaryBrush: Brush = Brush.linearGradient(listOf(Color(0xFF7BE495), Color(0xFF4ADECE)))
val cardBorderBrush: Brush = Brush.linearGradient(listOf(Color(0x664ADECE), Color(0x667BE495)))
/**
 * Uses the same two colours as darkCardBrush in reverse order, so its gradient runs the other way.
 */
val cardBrush: Brush = Brush.linearGradient(listOf(Color(0xFF1B2540), Color(0xFF0F1629)))

@Composable
fun MediaPickerItem(
    modifier: Modifier,
    path: String,
    mediaType: MediaType,
    close: () -> Unit,
    onPreviewClick: () -> Unit,
    onLoaded: (path: String, mediaType: MediaType) -> Unit = { _, _ -> }
) {
    // Latest lifecycle event of the hosting owner
    val lifecycleEvent = remember { mutableStateOf<Lifecycle.Event?>(null) }
    // The owner captured here is the key of the observer effect, so a new owner re-registers the
    // observer.
    val lifecycleOwner = LocalLifecycleOwner.current
    // onLoaded runs after the first composition and again whenever path or mediaType changes. It
    // also runs for the empty and "loading" paths.
    LaunchedEffect(path, mediaType) {
        onLoaded(path, mediaType)
    }
    // The observer is added when the effect starts and removed on dispose or on an owner change.
    // On registration the lifecycle replays events up to its current state, so lifecycleEvent is
    // set right away.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> lifecycleEvent.value = event }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // The caller's modifier goes to the inner tile, not to this Box, which only fills the width
    // and centres the 88dp tile.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The vertical padding comes before the size, so the tile takes 104dp of height and only
        // the inner 88x88dp carries the rounded background.
        Column(modifier = modifier
                .padding(vertical = 8.dp)
                .width(88.dp)
                .height(88.dp)
                .background(color = colorResource(R.color.upload_bg), shape = RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {

            // The path string selects the state: an empty path shows the upload icon, the literal
            // "loading" shows an empty tile, and any other value is treated as media.
            if (path.isEmpty()) {

                Image(
                    painter = painterResource(R.drawable.icon_upload_media),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                )
            } else if (path == "loading") {
                // Nothing is shown while the media is loading
            } else {

                // A tap anywhere on the media opens the preview. The close icon is a later child,
                // so it draws above the media with its own click handler, placed at the start edge
                // and vertically centred by CenterStart.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickableNoRipple { onPreviewClick() },
                    contentAlignment = Alignment.CenterStart
                ) {

                    when (mediaType) {
                        // Coil loads the path string asynchronously, crops it to fill the tile,
                        // and rounds the corners by 8dp.
                        MediaType.ImageOnly -> {
                            Image(
                                painter = rememberAsyncImagePainter(path),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(8.dp)),
                                contentScale = ContentScale.Crop
                            )

                        }
                        MediaType.VideoOnly -> {
                            // The factory runs once per view instance and is where the player
                            // logic lives. update runs on recomposition.
                            AndroidView(
                                factory = { context ->
                                    SurfaceView(context).apply {
                                        holder.addCallback(object : SurfaceHolder.Callback {

                                            // A player is built each time the surface is created,
                                            // with the data source bound to the path captured when
                                            // the factory ran; update below only rewrites the tag.
                                            var mediaPlayer: MediaPlayer? = null

                                            // setDataSource must come before prepare in
                                            // MediaPlayer's state machine. prepare() is
                                            // synchronous, so this callback waits until the source
                                            // is ready. No start() call is made here.
                                            override fun surfaceCreated(holder: SurfaceHolder) {
                                                mediaPlayer = MediaPlayer().apply {
                                                    setDataSource(context, Uri.parse(path))
                                                    setSurface(holder.surface)
                                                    prepare()
                                                }
                                            }

                                            // Size and format changes are ignored; the player
                                            // keeps the surface it was given in surfaceCreated.
                                            override fun surfaceChanged(
                                                holder: SurfaceHolder,
                                                format: Int,
                                                width: Int,
                                                height: Int
                                            ) {
                                            }

                                            override fun surfaceDestroyed(holder: SurfaceHolder) {
                                                // The surface goes away here, so playback is stopped
                                                // and the player released before it loses its output.
                                                mediaPlayer?.stop()
                                                // release frees the decoder and other native
                                                // resources. The player cannot be used again after
                                                // this.
                                                mediaPlayer?.release()
                                                // Clearing the reference makes a later destroy
                                                // without a create a no-op through the safe calls,
                                                // and leaves surfaceCreated to build a fresh player.
                                                mediaPlayer = null
                                            }

                                        })
                                    }
                                },
                                modifier = Modifier.fillMaxSize(),
                                update = { surfaceView ->
                                    surfaceView.tag = path
                                }
                            )

                        }
                        else -> {
                            // Other MediaType values go through the same async loader as images,
                            // but without the 8dp clip.
                            Image(
                                painter = rememberAsyncImagePainter(path),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }

                    // The clickable comes before the padding, so the full 24dp square closes the
                    // item while the icon is drawn 20dp inside it.
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickableNoRipple { close() }
                            .padding(horizontal = 2.dp, vertical = 2.dp)
                    )
                }
            }
        }
    }
}

@Composable
fun MembershipCard(
    userName: String,

    state: String,
    currentMembership: String,

    showSilver: Boolean,
    onSelectGold: () -> Unit,
    onSelectSilver: () -> Unit,
) {
    // height(96.dp) comes after the 2dp padding, so the card is 100dp tall. The background starts
    // 2dp inside the border's outer edge. The 20dp vertical inner padding leaves 96 - 40 = 56dp of
    // content height, which is exactly the avatar size.
    Row(
        modifier = Modifier
            .border(4.dp, accentBrush, RoundedCornerShape(12.dp))
            .padding(2.dp)
            .background(accentBrush, RoundedCornerShape(12.dp), alpha = 0.9f)
            .fillMaxWidth()
            .height(96.dp)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_avatar),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .size(56.dp),
            contentScale = ContentScale.Crop
        )
        // A tap on the name column calls onSelectSilver only when showSilver is true; otherwise it
        // does nothing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 10.dp)
                .clickableNoRipple { if (showSilver) onSelectSilver() }
        ) {
            // This function is top-level, so accentColor here resolves to the imported theme
            // value, not the object's SolidColor.
            Text(
                userName,

                color = accentColor,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )

            // The state line shows only together with the silver tap action, and both are driven
            // by showSilver.
            if (showSilver) {
                Text(
                    state,
                    color = colorResource(R.color.membership_status),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 18.sp,
                )
            }
        }
        // The clickable comes after the padding, so only the label's text area calls onSelectGold.
        // Taps on the surrounding 12/10dp of the pill do not.
        Text(
            currentMembership,
            modifier = Modifier
                .background(accentColor, RoundedCornerShape(41.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .clickableNoRipple { onSelectGold() },
            color = colorResource(R.color.open_membership_btn),
            fontSize = 14.sp,
            fontWeight = FontWeight(600),
            letterSpacing = 0.33.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A separate top-level overload with no enabled parameter. Unqualified calls outside
 * AgreementComposables resolve here, not to the object's version.
 */
@Composable
fun ActionButton(
    modifier: Modifier,
    btnText: String,
    onClick: () -> Unit,
) {
    // The clickable is applied last, so the whole 48dp pill is the tap target, and fillMaxWidth
    // always stretches it across its parent.
    Row(
        modifier = modifier.fillMaxWidth().height(48.dp).background(
            color = colorResource(R.color.user_center_btn_bg),
            shape = RoundedCornerShape(42.dp)
        ).clickableNoRipple { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text and arrow sit together at the centre of the pill.
        Text(
            text = btnText,
            color = colorResource(R.color.white),
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            lineHeight = 18.sp,
        )
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White,
        )
    }
}

/**
 * The view is created with videoPath once. The update block is empty, so a later videoPath is not
 * applied to an existing player.
 */
@Composable
fun VideoPlayer(
    videoPath: String,
    onClose: () -> Unit
) {
    // Holds the created VideoView so the dispose block can reach it after composition ends.
    val player = remember { mutableStateOf<android.widget.VideoView?>(null) }
    AndroidView(
        factory = { ctx ->
            android.widget.VideoView(ctx).apply {
                setVideoPath(videoPath)
                // Playback starts automatically as soon as the video is prepared.
                setOnPreparedListener { mp ->
                    mp.start()
                }
                // The end of the video is reported as a close, so the caller can dismiss the
                // player.
                setOnCompletionListener {
                    onClose()
                }
                // Stores the new view so the dispose block can reach it after composition ends.
                player.value = this
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = {
        }
    )
    val owner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, this runs its cleanup when the player leaves composition or
    // the owner changes.
    DisposableEffect(owner) {
        onDispose {
            // Passes a null URI to the view and then drops the reference held in state.
            player.value?.setVideoURI(null)
            player.value = null
        }
    }
}


@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun VoiceCard(
    modifier: Modifier,
    title: String,
    subtitle: String,
    imgUrl: String,
    moreClick: () -> Unit,
    showMore: Boolean
) {
    // The top padding comes first, so the background and border cover only the 100x120dp card,
    // 12dp below where the modifier starts.
    Box(
        modifier = modifier.padding(top = 12.dp).background(
            color = colorResource(R.color.voice_card_bg),
            shape = RoundedCornerShape(12.dp)
        ).border(
            width = 1.dp,
            color = colorResource(R.color.select_border),
            shape = RoundedCornerShape(12.dp),
        ).width(100.dp).height(120.dp),
        contentAlignment = Alignment.Center
    ) {
        // The more icon is drawn at the top-end before the content column, so the column's content
        // draws over it.
        if (showMore) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopEnd
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_more),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp).size(28.dp).clickableNoRipple { moreClick() },
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty URL shows the bundled voice icon; otherwise Glide loads the URL. In both
            // cases the image is a 36dp circle, since the 100dp corner radius exceeds half the
            // size.
            if (imgUrl.isEmpty()) {
                Image(
                    painter = painterResource(R.drawable.ic_voice),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp).clip(RoundedCornerShape(100.dp)),
                )
            } else {
                GlideImage(
                    model = imgUrl,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp).clip(RoundedCornerShape(100.dp)),
                    contentScale = ContentScale.Crop
                )
            }
            // The title is limited to one line with an ellipsis. The subtitle below has no line
            // limit.
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 2.dp),
                color = colorResource(R.color.title_card),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = subtitle,
                color = colorResource(R.color.work_text),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp,
            )
        }
    }
}

@Composable
internal fun PlayableCard(
    modifier: Modifier,
    type: String,
    status: Int,
    selected: Boolean,
    onPlayClick: () -> Unit,
    isPlaying: Boolean,
) {
    // The playing flag is seeded from isPlaying and flipped locally on tap, so the icon changes
    // before the parent reacts.
    var playing by remember { mutableStateOf(isPlaying) }
    // Status code 3 marks a failed item
    val isFailed = status == 3

    // Re-syncs the local flag only when isPlaying changes. For example, if isPlaying stays false,
    // a tap sets playing to true and the stop icon stays until the parent passes a different
    // value.
    LaunchedEffect(isPlaying) {
        playing = isPlaying
    }

    // A selected card gets the commodity border colour and an unselected one the normal select
    // border. The width is 1dp in both cases.
    val borderColor = if (selected) {
        colorResource(R.color.tab_commodity_border)
    } else {
        colorResource(R.color.select_border)
    }

    Box(
        modifier = modifier
            .padding(top = 12.dp)
            .background(colorResource(R.color.voice_card_bg), RoundedCornerShape(12.dp))
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(12.dp))
            .width(100.dp)
            .height(120.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A failed item shows the failure text in place of the play button, so it offers no
            // play control. The type label is still drawn below.
            if (isFailed) {
                Text(
                    text = stringResource(R.string.video_status_failed),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = colorResource(R.color.work_text),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
            } else {
                // Shows the stop icon while playing and the play icon otherwise.
                val playerPainter = if (playing) {
                    painterResource(R.drawable.ic_stop_black)
                } else {
                    painterResource(R.drawable.ic_play_black)
                }
                Image(
                    painter = playerPainter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .size(36.dp)
                        .clip(RoundedCornerShape(100.dp))
                        .clickable {
                            // The local flag flips before onPlayClick, so the parent sees the tap
                            // after the icon has already changed.
                            playing = !playing
                            onPlayClick()
                        },
                )
            }
            // The type label can take up to two lines before it is cut with an ellipsis.
            Text(
                text = type,
                color = colorResource(R.color.title_card),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun VideoStatusCard(
    modifier: Modifier,
    result: String,
    leftRes: Int = R.drawable.ic_more,
    title: String,
    duration: String,
    status: VideoStatus?,
    onClick: () -> Unit,
    moreClick: () -> Unit,
) {
    // A null status matches neither flag, so the card has no overlay and stays fully interactive.
    val isProcessing = status == VideoStatus.PROCESSING
    val isFailed = status == VideoStatus.FAILED

    // Remembered so the overlay's clickable keeps the same interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .padding(bottom = 20.dp)
            .width(153.dp)
            .height(204.dp)
            .clickable { onClick() },
    ) {
        // Glide loads the result string as the card's full-bleed image, rounded by 16dp.
        GlideImage(
            model = result,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop,
        )
        Box(
            modifier = Modifier.padding(5.dp).fillMaxWidth(),
            contentAlignment = Alignment.TopEnd,
        ) {
            // The icon from leftRes (ic_more by default) is drawn at the top-end corner and calls
            // moreClick on tap.
            Image(
                painter = painterResource(leftRes),
                contentDescription = null,
                modifier = Modifier.size(28.dp).clickable { moreClick() },
            )
        }
        // Bottom arrangement stacks the title and duration at the card's lower edge over the
        // image.
        Column(
            modifier = Modifier.padding(12.dp).fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
        ) {
            Text(
                text = title,
                color = colorResource(R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight(600),
                lineHeight = 22.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = duration,
                color = colorResource(R.color.home_card_hint),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // The overlay is the last child, so it covers the image, the text and the more icon. With
        // indication null and an empty onClick, taps show no ripple and neither onClick nor
        // moreClick runs.
        if (isProcessing || isFailed) {
            // Overlay swallows clicks while the video is processing or failed
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
                    .background(color = Color(0x99000000))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {},
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The spinner and its 8dp gap appear only while processing. A failed card
                    // shows just the message.
                    if (isProcessing) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(28.dp),
                            color = colorResource(R.color.white),
                            strokeWidth = 2.dp,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // FAILED takes precedence in the message choice. Any other status that reaches
                    // here is PROCESSING and gets the generating hint.
                    val message = if (isFailed) {
                        stringResource(R.string.video_status_failed)
                    } else {
                        stringResource(R.string.video_generating_hint)
                    }
                    Text(
                        text = message,
                        color = colorResource(R.color.white),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 18.sp,
                    )
                }
            }
        }
    }
}

/**
 * inJustDecodeBounds makes BitmapFactory fill outWidth and outHeight without allocating pixels.
 * Remote images call the callback later on an IO dispatcher thread, and local files call it
 * synchronously on the caller's thread.
 */
fun loadImageSize(imageUrl: String, callback: (Int, Int) -> Unit) {
    // These options are shared by both branches and carry the decoded size to the callback.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // The prefix check sends both http and https URLs to the network branch. Any other string is
    // treated as a local file path.
    if (imageUrl.startsWith("http")) {
        // 网络图片，异步解码
        CoroutineScope(Dispatchers.IO).launch {
            // If the stream cannot be opened, the coroutine ends quietly and the callback is
            // never called.
            runCatching { URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it, null, options) } }
                .onFailure { return@launch }
            // This runs on the IO dispatcher thread, so a caller that updates UI state must switch
            // threads itself.
            callback(options.outWidth, options.outHeight)
        }
        // Returns at once, before the size is known, so the local-file branch below is skipped for
        // URLs.
        return
    }
    // 本地文件
    BitmapFactory.decodeFile(imageUrl, options)
    // For local files the callback runs on the caller's thread with whatever size the bounds-only
    // decode wrote into the options.
    callback(options.outWidth, options.outHeight)
}
