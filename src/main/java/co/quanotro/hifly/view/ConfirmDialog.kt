/*
 * Draws a confirmation dialog in fixed colours rather than theme resources, with both buttons
 * drawn by one private pill-shaped composable that splits the row equally. Neither button closes
 * the dialog itself: confirm only calls onConfirm, so the caller must stop showing the dialog
 * after a confirm as well.
 */
package co.quanotro.hifly.view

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

/**
 * A question with two answers: a title, a body text, and cancel/confirm buttons. Cancel and a tap
 * outside or back run onDismiss; confirm runs onConfirm.
 */
@Composable
fun ConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String,
    content: String,
    cancelText: String,
    confirmText: String,
) {
    // Default DialogProperties keep the platform's dialog width, so fillMaxWidth below fills that
    // width, not the whole screen.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(title, color = Color.Black.copy(alpha = 0.87f), fontSize = 16.sp, fontWeight = FontWeight(600), textAlign = TextAlign.Center)
            Spacer(Modifier.height(12.dp))
            Text(content, color = Color.Black.copy(alpha = 0.6f), fontSize = 14.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(20.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                // weight(1f) on both buttons gives each half of the width left after the 12dp
                // spacer, whatever the lengths of their texts.
                DialogButton(cancelText, Color.Black.copy(alpha = 0.06f), Color.Black.copy(alpha = 0.87f), Modifier.weight(1f), onDismiss)
                Spacer(Modifier.width(12.dp))
                DialogButton(confirmText, Color(0xFF6E5BFF), Color.White, Modifier.weight(1f), onConfirm)
            }
        }
    }
}

/**
 * Clipping before background and clickable keeps the fill and the press ripple inside the rounded
 * shape; a 22dp corner on a 44dp height is half the height, so both ends are fully round.
 */
@Composable
private fun DialogButton(text: String, background: Color, textColor: Color, modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .height(44.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(background)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = textColor, fontSize = 15.sp, fontWeight = FontWeight(500))
    }
}
