/*
 * Shows the confirmation panel for a newly created generation task. A rounded card with a gradient
 * holds an illustration, a heading, a one-line summary and a full-width button that calls
 * onManageClick. A round close button below the card calls onDismiss. The composable holds no
 * state of its own: it only formats the values it is given and passes both taps to the caller.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route

@Composable
fun LiveV2ResultContent(
    points: Int,
    route: LiveV2Route,
    voiceName: String,
    onDismiss: () -> Unit,
    onManageClick: () -> Unit
) {
    // The outer column centres the card and, beneath it, the close button, so the button sits
    // outside the card's clipped gradient area.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Result card with a light gradient background
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(Brush.verticalGradient(listOf(Color(0xFFF2F0FF), Color(0xFFFFFFFF))))
                .padding(horizontal = 22.dp, vertical = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes the illustration decorative, so screen readers skip
            // it.
            Image(
                painter = painterResource(R.drawable.live_v2_submit_success),
                contentDescription = null,
                modifier = Modifier.size(155.dp),
                contentScale = ContentScale.Fit
            )
            Text("生成任务已创建", color = Color(0xFF35323A), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(8.dp))
            // Only LiveV2Route.AiRedub gets the first label, and every other route gets the
            // second. The parts are joined with " · ". For example, points = 30 and voiceName =
            // "A" put "· A ·" in the middle and "30" in the points segment at the end.
            Text(
                "${if (route == LiveV2Route.AiRedub) "AI 重新配音" else "原声精剪"} · 智能包装 · $voiceName · 本次消耗 $points 积分",
                color = Color(0xFF77727F),
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            // This button is always enabled, so the link to works management is usable as soon as
            // the panel appears.
            showTextButton(
                text = "去作品管理查看",
                onClick = onManageClick,
                modifier = Modifier.fillMaxWidth(),
                height = 48.dp,
                enabled = true
            )
        }
        Spacer(modifier = Modifier.height(18.dp))
        // clickable comes after size and background, so the whole 34dp translucent circle is the
        // tap target for onDismiss.
        Box(
            modifier = Modifier
                .size(34.dp)
                .background(Color.White.copy(alpha = 0.28f), CircleShape)
                .clickable(onClick = onDismiss),
            contentAlignment = Alignment.Center
        ) {
            // Unlike the card image, the icon has a description, so screen readers announce the
            // close button.
            Icon(Icons.Filled.Close, contentDescription = "关闭", modifier = Modifier.size(20.dp), tint = Color.White)
        }
    }
}
