/*
 * A single function object that plays one of two roles, chosen by the secondary constructor that
 * builds it and stored in variant, which invoke switches on. Built with a callback, scroll state
 * and scope, it takes a TimelinePatch, forwards it and may scroll to a blocked position. Built
 * with placeables and offsets, it takes a placement scope and places every child. Fields the other
 * role needs stay null and are read with !!, so each instance must only get the argument type
 * matching its constructor.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.E1_2
import androidx.compose.ui.layout.a0
import androidx.compose.ui.layout.l0_2
import androidx.compose.ui.layout.m0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.StackChildData
import layout.VerticalStackPolicy

class PagerScrollLambda private constructor(
    private val variant: Int,
    private val step: Int = 0,
    private val callback: ((TimelinePatch) -> Unit)? = null,
    private val scrollState: ScrollState? = null,
    private val scope: CoroutineScope? = null,
    private val layoutState: E1_2? = null,
    private val placeables: Array<m0_2>? = null,
    private val density: VerticalStackPolicy? = null,
    private val measureScope: a0? = null,
    private val offsets: IntArray? = null,
) : (Any?) -> Unit {

    constructor(
        callback: ((TimelinePatch) -> Unit)?,
        step: Int,
        scrollState: ScrollState,
        scope: CoroutineScope,
        layoutState: E1_2,
    ) : this(
        variant = 0,
        step = step,
        callback = callback,
        scrollState = scrollState,
        scope = scope,
        layoutState = layoutState,
    )

    /**
     * Here step is the space that each child's a is subtracted from before alignment.
     */
    constructor(
        placeables: Array<m0_2>,
        density: VerticalStackPolicy,
        step: Int,
        measureScope: a0,
        offsets: IntArray,
    ) : this(
        variant = 1,
        step = step,
        placeables = placeables,
        density = density,
        measureScope = measureScope,
        offsets = offsets,
    )

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                // Forwards the patch, then scrolls to the blocked position if there is one.
                val patch = p1 as TimelinePatch
                // The callback runs first, and the collision check still runs when the callback is
                // null.
                callback?.invoke(patch)
                val blocked = TimelineUiHelpers.resolveCollisionEnd(layoutState!!, patch)
                if (blocked != null) {
                    // With blocked 3, step 120 and a maxValue of 300, the target is 360 clamped to
                    // 300.
                    val target = (blocked * step).coerceIn(0, scrollState!!.maxValue)
                    // scrollTo suspends, so it runs in the given scope and invoke returns before
                    // scrolling ends.
                    scope!!.launch {
                        scrollState.scrollTo(target)
                    }
                }
            }
            else -> {
                // Places each child at its horizontal alignment and its precomputed vertical offset.
                val placementScope = p1 as l0_2
                for (index in placeables!!.indices) {
                    val layoutDirection = measureScope!!.layoutDirection
                    // A child's own StackChildData crossAlignment overrides the policy's
                    // horizontalAlignment. The vertical position comes from offsets, which must
                    // have an entry for every placeable.
                    l0_2.f(
                        placementScope,
                        placeables[index],
                        (placeables[index].E() as? StackChildData)?.crossAlignment?.align(
                            (step - placeables[index].a),
                            layoutDirection
                        ) ?: density!!.horizontalAlignment.align(
                            0,
                            (step - placeables[index].a),
                            layoutDirection
                        ),
                        offsets!![index]
                    )
                }
            }
        }
    }
}
