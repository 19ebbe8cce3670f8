/*
 * Measures every child with unbounded constraints, so each child takes its own preferred size. The
 * layout reports the incoming max width and height as its own size and passes the placeables, with
 * 3, to v_2 as the placement block.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.pager.v_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object PagerMeasurePolicyThree : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val ts = measurables.map { it.measure(Constraints(0, Int.MAX_VALUE, 0, Int.MAX_VALUE)) }
        return layout(
            constraints.maxWidth,
            constraints.maxHeight, placementBlock = v_2(ts, 3))
    }
}
