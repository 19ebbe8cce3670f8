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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import coil3.compose.AsyncImage

// The project overview's pieces that its decompiled callers name under AgentActionsKt:
// the scene card, its menu, the menu items and the gradient buttons of the action row.

/** What a scene card's menu does, by the code SceneMenuContent sends (2 to 5). */
enum class SceneAction(val code: Int) {
    DUPLICATE(2),
    INSERT_BEFORE(3),
    INSERT_AFTER(4),
    REMOVE(5);

    companion object {
        fun fromCode(code: Int): SceneAction? = entries.firstOrNull { it.code == code }
    }
}

/**
 * One scene of the project overview: its number, cover, background music and a menu button.
 * A tap on the card opens the scene editor; the music line picks the scene's music; [menu] holds
 * the card's menu, shown while the card is the selected one.
 */
@Composable
fun SceneItemCard(
    number: Int,
    coverUrl: String?,
    selectedIndex: Int,
    bgmName: String?,
    hasBgm: Boolean,
    onMore: () -> Unit,
    onClick: () -> Unit,
    onBgm: () -> Unit,
    menu: @Composable () -> Unit,
) {
    // selectedIndex counts from 0 while the card's number counts from 1.
    val current = number - 1 == selectedIndex
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .border(1.dp, if (current) Color(0xFF6E5BFF) else Color.Black.copy(alpha = 0.06f), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(width = 54.dp, height = 72.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF2F3034)),
            contentAlignment = Alignment.Center
        ) {
            if (!coverUrl.isNullOrBlank()) {
                AsyncImage(model = coverUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.matchParentSize())
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.scene_number, number),
                color = Color.Black.copy(alpha = 0.87f),
                fontSize = 14.sp,
                fontWeight = FontWeight(500)
            )
            Spacer(Modifier.height(6.dp))
            // Without music the line offers to add some.
            Text(
                text = if (hasBgm) bgmName?.takeIf { it.isNotBlank() } ?: stringResource(R.string.background_music)
                else stringResource(R.string.add_background_music),
                color = Color.Black.copy(alpha = 0.6f),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.Black.copy(alpha = 0.05f))
                    .clickable(onClick = onBgm)
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            )
        }
        Box {
            Image(
                painter = painterResource(R.drawable.ic_more),
                contentDescription = stringResource(R.string.more),
                modifier = Modifier
                    .size(32.dp)
                    .clickable(onClick = onMore)
                    .padding(6.dp)
            )
            menu()
        }
    }
}

/**
 * A scene card's menu: copy, insert before or after and, while the project holds more than one
 * scene, delete. Each pick goes to [onAction]; [onDismiss] closes the menu.
 */
@Composable
fun renderPanel(isSelected: Boolean, onDismiss: () -> Unit, hasMultiple: Boolean, onAction: (SceneAction) -> Unit) {
    DropdownMenu(expanded = isSelected, onDismissRequest = onDismiss) {
        SceneMenuContent({ code -> SceneAction.fromCode(code)?.let(onAction) }, hasMultiple)
    }
}

/** One item of a scene card's menu; a danger item is drawn in red. */
@Composable
fun agentActionItem(iconRes: Int, text: String, danger: Boolean = false, onClick: () -> Unit) {
    val color = if (danger) Color(0xFFF53F3F) else Color.Black.copy(alpha = 0.87f)
    DropdownMenuItem(
        text = { Text(text, color = color, fontSize = 14.sp) },
        leadingIcon = { Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(18.dp)) },
        onClick = onClick
    )
}

/** A button of the overview's action row: a gradient pill with a text, after a prefix or an icon. */
@Composable
fun gradientButton(modifier: Modifier, text: String, prefix: String?, iconRes: Int?, brush: Brush, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .height(40.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(brush)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (prefix != null) {
            Text(prefix, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight(500))
            Spacer(Modifier.width(4.dp))
        }
        if (iconRes != null) {
            Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(16.dp))
            Spacer(Modifier.width(4.dp))
        }
        Text(text, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight(500))
    }
}
