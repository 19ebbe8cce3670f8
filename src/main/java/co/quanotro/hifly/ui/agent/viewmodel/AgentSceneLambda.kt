/*
 * Bundles three function bodies behind one (Any?) -> Any? object, chosen by kind. Kind 0 adds an
 * annotation to a ProjectSegment and returns the changed segment, kind 1 passes a ProjectScene to
 * SceneListViewModel.updateSegment with a TextSegmentEditor, and any other kind runs a placement
 * step and returns Unit. Each secondary constructor fixes kind and stores its arguments in the
 * same five generic fields. invoke casts these fields back by position, so each branch relies on
 * the constructor that matches it.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import androidx.compose.ui.layout.a0
import androidx.compose.ui.layout.l0_2
import androidx.compose.ui.layout.m0_2
import co.quanotro.hifly.ui.agent.bean.ProjectAnnotation
import co.quanotro.hifly.ui.agent.bean.ProjectScene
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.bean.ProjectSegmentText
import layout.PlacementOwner
import unit.IntOffset
import unit.IntSize
import app.compose.util.StringResolver

/**
 * Several lambdas merged into one class; `kind` selects which body [invoke] runs.
 */
class AgentSceneLambda private constructor(
    val kind: Int,
    val receiver: Any,
    val target: Any,
    val extra: Any,
    val first: Int,
    val second: Int,
) : (Any?) -> Any? {

    /** kind 0: adds a coloured annotation to a segment's text */
    constructor(viewModel: SceneListViewModel, target: String, start: Int, end: Int, style: String) : this(
        kind = 0,
        receiver = viewModel,
        target = target,
        extra = style,
        first = start,
        second = end,
    )

    /** kind 1: updates one segment of a scene */
    constructor(viewModel: SceneListViewModel, segmentId: String, value: String, start: Int, end: Int) : this(
        kind = 1,
        receiver = viewModel,
        target = segmentId,
        extra = value,
        first = start,
        second = end,
    )

    /** kind 2: places a measured child inside the given bounds */
    constructor(owner: PlacementOwner, width: Int, placeable: m0_2, height: Int, measureScope: a0) : this(
        kind = 2,
        receiver = owner,
        target = placeable,
        extra = measureScope,
        first = width,
        second = height,
    )

    /**
     * Only kind picks the branch; if arg is not the type that branch casts to, the cast throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewModel = receiver as SceneListViewModel
                val annotationId = target as String
                val style = extra as String
                val segment = arg as ProjectSegment
                // A segment with no text gets a fresh ProjectSegmentText, so the first annotation
                // still has somewhere to go.
                val text = segment.text ?: ProjectSegmentText()
                // toMutableList builds a new list, so adding to it leaves the original text's
                // annotations untouched.
                val annotations = (text.annotations ?: emptyList()).toMutableList()
                val colors = StringResolver.toList(
                    arrayOf(
                        "#d3dffc", "#ccf6d6", "#e6f8cc", "#f6f7cc",
                        "#f8decc", "#faccec", "#cceff7", "#cbf7e9"
                    )
                )
                // Colours cycle with the number of existing annotations
                val color = colors[annotations.size % colors.size]
                // With eight colours, 9 existing annotations give 9 % 8 = 1, the second colour;
                // start and end come from first and second.
                annotations.add(ProjectAnnotation(annotationId, first, second, color, style))
                viewModel.textStyleFlow.set(annotationId)
                // Nothing here writes to the passed segment, so callers must keep the returned
                // copy.
                segment.copy(text = text.copy(annotations = annotations))
            }
            1 -> {
                val viewModel = receiver as SceneListViewModel
                val scene = arg as ProjectScene
                // Whatever updateSegment returns becomes invoke's result.
                viewModel.updateSegment(
                    scene, target as String, TextSegmentEditor(extra as String, first, second, 0)
                )
            }
            else -> {
                val owner = receiver as PlacementOwner
                val placeable = target as m0_2
                val measureScope = extra as a0
                val scope = arg as l0_2
                val alignment = owner.alignment
                // Free space packed as (width << 32) | height
                val packed = ((first - placeable.a).toLong() shl 32) or
                    ((second - placeable.b).toLong() and 0xffffffffL)
                // With first 100 and a 60 the high half is 40; with second 50 and b 70 the low
                // half is -20, masked to 0xFFFFFFEC so its sign bits cannot overwrite the high
                // half.
                l0_2.h(scope, placeable, alignment(IntSize(packed), measureScope.layoutDirection).packedValue)
                Unit
            }
        }
    }
}
