/*
 * Stateless composable that draws the clone authorization card: title, description, selectable
 * rows for source, target, an optional voice row and a restricted row, a tip, then cancel and
 * confirm buttons. The caller supplies every selected flag and click handler, so the card only
 * mirrors the state it is given and forwards clicks back.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.view.GradientButton
import androidx.compose.ui.res.stringResource as stringRes

/**
 * Each selected flag pairs with the handler after it; voiceSelected and onVoiceClick go unused
 * when voiceVisible is false.
 */
@Composable
fun CloneAuthContent(sourceSelected: Boolean, onSourceClick: () -> Unit, targetSelected: Boolean, onTargetClick: () -> Unit, voiceVisible: Boolean, voiceSelected: Boolean, onVoiceClick: () -> Unit, restrictedSelected: Boolean, onRestrictedClick: () -> Unit, onCancel: () -> Unit, confirmEnabled: Boolean, onConfirm: () -> Unit) {
    // clip comes before background so the dark fill takes the 18dp rounded corners, and padding
    // comes last so the 20dp inset sits inside the fill.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(Color(0xFF201D26)).padding(20.dp)
    ) {
        Text(stringRes(StringResourceIds.video_clone_auth_title), color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text(stringRes(StringResourceIds.video_clone_auth_desc), color = Color.White.copy(alpha = 0.65f), fontSize = 12.sp)
        Spacer(Modifier.height(12.dp))
        WorkActions(stringRes(StringResourceIds.video_clone_auth_source), sourceSelected, onSourceClick)
        WorkActions(stringRes(StringResourceIds.video_clone_auth_target), targetSelected, onTargetClick)
        // With voiceVisible false the row is not composed at all, so the remaining rows close up
        // without a gap.
        if(voiceVisible)WorkActions(stringRes(StringResourceIds.video_clone_auth_voice), voiceSelected, onVoiceClick)
        WorkActions(stringRes(StringResourceIds.video_clone_auth_restricted), restrictedSelected, onRestrictedClick)
        Spacer(Modifier.height(8.dp))
        Text(stringRes(StringResourceIds.video_clone_auth_tip), color = Color.White.copy(alpha = 0.45f), fontSize = 11.sp, lineHeight = 16.sp)
        Spacer(Modifier.height(18.dp))
        // Both buttons take weight 1f, so they split the width equally around the 10dp gap.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The cancel button keeps the default enabled state.
            GradientButton(Modifier.weight(1f), stringRes(StringResourceIds.cancel), onClick = onCancel, shape = RoundedCornerShape(22.dp), background = SolidColor(CancelButtonColor), height = 44.dp, contentPadding = PaddingValues(0.dp), textColor = CancelTextColor)
            // Arguments are positional here; confirmEnabled fills the enabled slot that the cancel
            // button leaves at its default.
            GradientButton(Modifier.weight(1f), stringRes(StringResourceIds.video_clone_auth_confirm), confirmEnabled, onConfirm, RoundedCornerShape(22.dp), ConfirmButtonBrush, 44.dp, PaddingValues(0.dp))
        }
    }
}
