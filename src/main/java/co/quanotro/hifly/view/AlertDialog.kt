/*
 * A Compose alert dialog with a title, centred content and one or two text buttons, sized by plain
 * numbers turned into dp. Back and a tap outside always call onDismiss, whatever cancelable is;
 * cancelable affects only what the confirm button does.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.quanotro.hifly.R

/**
 * height sets each button's height, not the dialog's; the dialog itself grows with its text.
 */
@Composable
fun alertDialog(
    onDismiss: () -> Unit,
    onCancel: (() -> Unit)? = null,
    onConfirm: () -> Unit = {},
    width: Float = 210f,
    title: String,
    content: String,
    height: Float = 40f,
    cancelText: String = stringResource(R.string.no),
    confirmText: String = stringResource(R.string.yes),
    cancelable: Boolean = false
) {
    // usePlatformDefaultWidth = false lets the given width set the dialog's width instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // width and height are plain numbers turned into dp. For example, the default 210 gives
        // 210.dp.
        Column(
            modifier = Modifier
                .width(width.dp)
                .background(colorResource(R.color.white), RoundedCornerShape(16.dp))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title has no textAlign, so inside the centred column a one-line title looks
            // centred, but a wrapped title is start-aligned, unlike the content below.
            Text(
                text = title,
                color = colorResource(R.color.black),
                fontWeight = FontWeight(500),
                fontSize = 16.sp
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = content,
                color = colorResource(R.color.black),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(20.dp))
            // spacedBy puts 12dp between the buttons only when both are shown; with cancel hidden,
            // confirm stands alone.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // A null onCancel hides the cancel button entirely.
                if (onCancel != null) {
                    // The cancel button runs only onCancel, never onDismiss, so a caller that
                    // wants it to close the dialog must do that inside onCancel, as
                    // DeleteConfirmDialog does.
                    TextButton(onClick = onCancel, modifier = Modifier.height(height.dp)) { Text(cancelText) }
                }
                // With cancelable false, confirm leaves the dialog up, and the caller must stop
                // showing it.
                TextButton(
                    onClick = {
                        onConfirm()
                        if (cancelable) onDismiss()
                    },
                    modifier = Modifier.height(height.dp)
                ) { Text(confirmText) }
            }
        }
    }
}
