/*
 * Lays out a centered dialog card with a title, a body text of a given height, and a row of one or
 * two buttons. Each button runs its own callback and then onDismiss, so neither onConfirm nor
 * onCancel has to close the dialog itself.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R

/**
 * cardHeight and contentHeight are plain numbers turned into dp. Children are centered vertically,
 * so a card taller than its content leaves equal space above and below.
 */
@Composable
fun InputFieldContent(
    cardHeight: Float,
    title: String,
    contentHeight: Float,
    content: String,
    hideCancel: Boolean,
    cancelText: String,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    confirmText: String,
    onConfirm: () -> Unit
) {
    // Modifier order matters here. The first 12 dp padding insets the card from the screen edges
    // before width and height apply, and the padding after background keeps the text inside the
    // rounded fill.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .height(cardHeight.dp)
            .background(dialogBackground, RoundedCornerShape(20.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title's height is fixed at 42 dp whatever its length.
        Text(
            text = title,
            modifier = Modifier.height(42.dp),
            color = colorResource(R.color.input_field_left_text),
            fontSize = 18.sp,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
            lineHeight = 26.sp
        )
        // The body takes contentHeight plus 12 dp above and below, so a contentHeight of 60 uses
        // 84 dp of the card.
        Text(
            text = content,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .height(contentHeight.dp),
            color = colorResource(R.color.input_field_left_text),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
        // Both buttons use weight 1f, so when cancel is shown they split the row evenly with a 5
        // dp gap on each side. When hideCancel is true, the confirm button fills the row alone.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            if(!hideCancel) InputField(
                text = cancelText,
                modifier = Modifier.padding(end = 5.dp).weight(1f),
                isPrimary = false,
                onClick = {
                    onCancel()
                    onDismiss()
                }
            )
            // onConfirm runs before onDismiss within the same click.
            InputField(
                text = confirmText,
                modifier = Modifier.padding(start = 5.dp).weight(1f),
                onClick = {
                    onConfirm()
                    onDismiss()
                }
            )
        }
    }
}
