package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import co.quanotro.hifly.ui.agent.bean.ProjectCreationResponse
import co.quanotro.hifly.ui.work.bean.RecommendVideo

/**
 * Single-argument callback over two states; [kind] selects the behaviour:
 *   kind 0 → stores the measured width and height
 *   kind 1 → primary = false, secondary = true
 *   kind 2, 3 → disposable effect result for both states
 *   other → stores a video's oss key and its preview url
 */
class AgentStateCallback(
    val primaryState: MutableState<Any?>,
    val secondaryState: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts p0 to the type its kind expects. An argument of any other type throws
     * ClassCastException.
     */
    override operator fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // The size comes from LayoutCoordinates and is in pixels. The width goes to
                // primaryState and the height to secondaryState.
                val coordinates = p0 as LayoutCoordinates
                val w = coordinates.size.width.toFloat()
                primaryState.value = w
                val h = coordinates.size.height.toFloat()
                secondaryState.value = h
                return Unit
            }
            1 -> {
                // Only the type is checked here; none of the response's fields are read.
                p0 as ProjectCreationResponse
                primaryState.value = false
                secondaryState.value = true
                return Unit
            }
            2 -> {
                p0 as DisposableEffectScope
                // Kinds 2 and 3 differ only in the mode given to PairRunnable, 0 versus 1.
                return PairRunnable(primaryState, secondaryState, 0)
            }
            3 -> {
                p0 as DisposableEffectScope
                return PairRunnable(primaryState, secondaryState, 1)
            }
            else -> {
                val item = p0 as RecommendVideo
                val id = item.oss_key
                primaryState.value = id
                // Falls back to the video url when there is no image url
                val imgKey = item.imageUrl
                // A whitespace-only image url also counts as blank. For example, imageUrl "  "
                // stores url.
                val imgKey2 = if (imgKey.isBlank()) item.url else imgKey
                secondaryState.value = imgKey2
                return Unit
            }
        }
    }
}
