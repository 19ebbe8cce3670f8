/*
 * A placement callback that positions one measured placeable inside a layout scope; the
 * constructor chosen decides which axis the offset moves.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.ui.layout.l0_2
import androidx.compose.ui.layout.m0_2

class PlacementLayoutLambda private constructor(
    val placeable: m0_2,
    val offset: Int,
    val useHalvedOffset: Boolean,
) : (l0_2) -> Unit {

    /**
     * Putting offset first selects the halved horizontal shift, e.g. offset 15 places at x 7
     * because integer division truncates.
     */
    constructor(offset: Int, placeable: m0_2) : this(placeable, offset, true)

    constructor(placeable: m0_2, offset: Int) : this(placeable, offset, false)

    // Shifts right by half the offset, or down by the full offset.
    override fun invoke(scope: l0_2) {
        if (useHalvedOffset) {
            l0_2.i(scope, placeable, offset / 2, 0)
        } else {
            l0_2.i(scope, placeable, 0, offset)
        }
    }
}
