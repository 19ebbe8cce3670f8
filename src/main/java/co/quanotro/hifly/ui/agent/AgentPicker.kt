/*
 * Shows a dark bottom panel for choosing a subtitle color scheme, or for removing subtitle colors.
 * SubtitlePicker puts a null "remove" marker in front of colorSchemes, splits the result into rows
 * of five, and draws one ColorChip per cell. Tapping a chip calls onSelect with that scheme's font
 * and border hex strings, or with two nulls for the remove cell. ColorChip turns the hex strings
 * into Compose colors through parseColor and draws a T-shaped preview.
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R

/**
 * List order sets grid order, offset by one because the remove cell comes first. The 17 schemes
 * plus that cell make 18 cells, so the rows hold 5, 5, 5 and 3.
 */
val colorSchemes: List<ColorScheme> = listOf(
    ColorScheme(fontColor = "#FFFFFF", borderColor = "#000000"),
    ColorScheme(fontColor = "#000000", borderColor = "#FFFFFF"),
    ColorScheme(fontColor = "#FFDE00", borderColor = "#000000"),
    ColorScheme(fontColor = "#FFFFFF", borderColor = "#FE8A80"),
    ColorScheme(fontColor = "#B7DCF6", borderColor = "#000000"),
    ColorScheme(fontColor = "#FFD9E8", borderColor = "#FF619D"),
    ColorScheme(fontColor = "#C0F1F5", borderColor = "#469DF3"),
    ColorScheme(fontColor = "#C3CF47", borderColor = "#3C5C37"),
    ColorScheme(fontColor = "#90C2CD", borderColor = "#465773"),
    ColorScheme(fontColor = "#FFFFFF", borderColor = "#FF1837"),
    ColorScheme(fontColor = "#AB4A37", borderColor = "#FFFFFF"),
    ColorScheme(fontColor = "#F9F3C4", borderColor = "#4A4238"),
    ColorScheme(fontColor = "#FFD9C6", borderColor = "#A74F59"),
    ColorScheme(fontColor = "#FFFFFF", borderColor = "#008000"),
    ColorScheme(fontColor = "#FFFFFF", borderColor = "#FFA500"),
    ColorScheme(fontColor = "#FFFFFF", borderColor = "#651FFF"),
    ColorScheme(fontColor = "#000000", borderColor = "#76FF03"),
)

/**
 * A null height falls back to 360dp. onDismiss runs only from the close button, and onSelect gets
 * (fontColor, borderColor) as hex strings, or (null, null) for the remove cell.
 */
@Composable
fun SubtitlePicker(
    modifier: Modifier,
    height: Dp?,
    onDismiss: () -> Unit,
    onSelect: (String?, String?) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color(0xFF1F2024), shape = RectangleShape)
            .height(height ?: 360.dp)
            .padding(horizontal = 20.dp),
    ) {
        // The title and the close button share one Box, so the title stays centered across the
        // full width while the button is pinned to the end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                stringResource(R.string.subtitle_picker_title),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 22.sp,
            )
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.CenterEnd)
                    .clickable { onDismiss() },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.agent_picker_close),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
        // The first cell is the "remove" option, followed by the color schemes
        val rows = buildList {
            // The null entry marks the remove cell, and the loop below tests for it. Any code that
            // reads these rows must handle null.
            add(null)
            addAll(colorSchemes)
        }.chunked(5)
        // weight(1f) gives the grid whatever height is left after the header and the 20dp bottom
        // spacer. The rows sit in a plain Column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Worked example: the last row has 3 items, so 5 - 3 = 2 spacers are added, and each
            // cell stays one fifth of the row minus the gaps.
            rows.forEach { items ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Both branches build the same chip and differ only in passing the scheme's
                    // colors or nulls.
                    items.forEach { scheme ->
                        if (scheme != null) {
                            ColorChip(
                                modifier = Modifier.weight(1f),
                                fontColor = scheme.fontColor,
                                borderColor = scheme.borderColor,
                                onClick = { onSelect(scheme.fontColor, scheme.borderColor) },
                            )
                        } else {
                            ColorChip(
                                modifier = Modifier.weight(1f),
                                fontColor = null,
                                borderColor = null,
                                onClick = { onSelect(null, null) },
                            )
                        }
                    }
                    // Fill the last row so every cell keeps the same width
                    repeat(5 - items.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Draws one square grid cell. When both colors are given it shows a T preview, otherwise a remove
 * label. The test tag depends only on fontColor.
 */
@Composable
fun ColorChip(
    modifier: Modifier,
    fontColor: String?,
    borderColor: String?,
    onClick: () -> Unit,
) {
    // When an argument is null, the stroke falls back to 20% white and the fill to
    // Color.Unspecified.
    val strokeColor = if (borderColor != null) parseColor(borderColor) else Color.White.copy(alpha = 0.2f)
    val fillColor = if (fontColor != null) parseColor(fontColor) else Color.Unspecified
    // aspectRatio(1f), applied to the width set by the caller's weight, makes the cell square.
    // padding comes after clickable, so the 6dp inset is still part of the tap area.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .testTag(if (fontColor != null) "subtitle_color" else "subtitle_remove")
            .background(Color(0xFF2F3034), RoundedCornerShape(10.dp))
            .clickable { onClick() }
            .padding(6.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (fontColor != null && borderColor != null) {
            // A "T" glyph preview drawn in the scheme's fill and stroke colors
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The crossbar is 32x10dp. border() paints its 2dp outline over the fill, inside
                // the bounds.
                Box(
                    modifier = Modifier
                        .width(32.dp)
                        .height(10.dp)
                        .shadow(4.dp, ambientColor = Color(0x80000000), spotColor = Color(0x80000000))
                        .background(fillColor, RectangleShape)
                        .border(2.dp, strokeColor, RectangleShape),
                )
                // The -8dp offset overlaps the stem with the lower 8dp of the 10dp crossbar, so
                // the two boxes read as one glyph. The stem is composed second, so it paints over
                // the crossbar where they overlap.
                Box(
                    modifier = Modifier
                        .offset(y = (-8).dp)
                        .width(10.dp)
                        .shadow(4.dp, ambientColor = Color(0x80000000), spotColor = Color(0x80000000))
                        .height(22.dp)
                        .background(fillColor, RectangleShape)
                        .drawBehind {
                            // A stroked drawRect is centered on the box edge, so half of its 2dp
                            // width falls outside the stem. The crossbar's border() stays inside
                            // its own bounds.
                            drawRect(color = strokeColor, style = Stroke(width = 2.dp.toPx()))
                        },
                )
            }
        } else {
            // The remove cell shows this text instead of a preview.
            Text(
                stringResource(R.string.subtitle_remove),
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

// Hex values without an alpha component are treated as fully opaque
fun parseColor(hex: String): Color {
    val normalized = hex.removePrefix("#")
    // toLong(16) throws NumberFormatException on empty or non-hex input. parseColor does not catch
    // it.
    val value = normalized.toLong(16)
    // Example: "#FFDE00" becomes 0xFFDE00 with length 6, and the OR makes it 0xFFFFDE00, which is
    // opaque. An 8-digit string is passed on as ARGB, with its first two digits as alpha.
    return if (normalized.length <= 6) Color(value or 0xFF000000) else Color(value)
}
