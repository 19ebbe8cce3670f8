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
import github.leavesczy.matisse.MediaType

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
