/*
 * Renders the credit estimate panel, ending with a total row on every route. For the Original
 * route it first itemises the composition charge, adds the edit charge when sentences were edited,
 * and draws a divider. Rates come from state.config, while amounts and the total come from the
 * passed LiveV2Cost.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.ui.livev2.bean.LiveV2Cost
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route

/**
 * 费用预估区。
 *
 * 原声路线额外列出剪辑合成与修改两项明细。
 */
@Composable
internal fun LiveV2CostPanel(
    state: LiveV2UiState,
    cost: LiveV2Cost,
) {
    showContentBox {
        val config = state.config
        // Other routes skip the breakdown and the divider and show only the total row.
        if (state.route == LiveV2Route.Original) {
            // The charge is seconds times the per-second rate; for example, 30 seconds at 2
            // credits per second shows 60.
            LiveV2CostLine(
                "剪辑合成（${cost.durationSeconds} 秒 × ${config.creditCostPerSecond} 积分/秒）",
                cost.durationSeconds * config.creditCostPerSecond,
            )
            // Shown only when at least one sentence was changed; for example, 3 edits at 5 credits
            // each shows 15.
            if (cost.editedSentenceCount > 0) {
                LiveV2CostLine(
                    "修改 ×${cost.editedSentenceCount}（${config.creditCostPerTextChange} 积分/处）",
                    cost.editedSentenceCount * config.creditCostPerTextChange,
                )
            }
            // The 9dp spacers on both sides keep the 1dp divider evenly separated from the
            // breakdown and the total.
            Spacer(modifier = Modifier.height(9.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFF3B3742)),
            )
            Spacer(modifier = Modifier.height(9.dp))
        }

        // 总计
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "预计消耗",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
            )
            // The weighted spacer takes the remaining width, pushing the amount to the row's right
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            // Until the config (the rates) has loaded, "--" is shown and totalCredits is not displayed.
            Text(
                text = if (state.configLoaded) "${cost.totalCredits} 积分" else "-- 积分",
                color = accentColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.W700,
            )
        }
    }
}
