/*
 * Adapts stored values to a one-argument function that branches on kind: 0 updates a scene
 * segment, and any other value places an element in a box. Each branch casts its untyped values,
 * so a mismatch throws ClassCastException.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import androidx.compose.ui.layout.X_2
import androidx.compose.ui.layout.a0
import androidx.compose.ui.layout.l0_2
import androidx.compose.ui.layout.m0_2
import boxlayout.AlignedBoxPolicy
import boxlayout.BoxPlacement
import co.quanotro.hifly.ui.agent.bean.ProjectScene

/** Runs one of two single-argument callbacks, picked by [kind]. */
class CallbackWrapper(
    val firstValue: Any?,
    val secondValue: Any?,
    val thirdValue: Any?,
    val firstInt: Int,
    val secondInt: Int,
    val fourthValue: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val vm = firstValue as SceneListViewModel
            val key = secondValue as String
            val face = thirdValue as String
            val audio = fourthValue as String
            // Returns whatever updateSegment returns for the scene argument; the two ints go to
            // AgentSceneLambda.
            vm.updateSegment(arg as ProjectScene, key, AgentSceneLambda(vm, face, firstInt, secondInt, audio))
        }
        else -> {
            val placeable = firstValue as m0_2
            val measurable = secondValue as X_2
            val measureScope = thirdValue as a0
            val policy = fourthValue as AlignedBoxPolicy
            val placementScope = arg as l0_2
            val layoutDirection = measureScope.layoutDirection
            // The layout direction comes from the third value; the two ints and the policy's
            // alignment go to placeInBox.
            BoxPlacement.placeInBox(placementScope, placeable, measurable, layoutDirection, firstInt, secondInt, policy.alignment)
            Unit
        }
    }
}
