package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Scrolls the timeline to the cursor position of the active patch unless the user is scrubbing.
 * [invoke] is a `suspend` function and must be invoked inside a coroutine scope.
 */
private class ScrollToActivePatch(
    private val isScrubbing: State<Boolean>,
    private val activePatchId: String?,
    private val trackPatches: List<List<TimelinePatch>>,
    private val stepPxInt: Int,
    private val scrollState: ScrollState,
    private val cursorIndex: MutableState<Int>
) {
    suspend operator fun invoke() {
        // Skipped while scrubbing, so the auto-scroll does not move the timeline under the user's
        // drag.
        if (isScrubbing.value) return
        val id = activePatchId ?: return
        // All tracks are searched and the first matching patch wins. No match means no scroll.
        val matched = trackPatches.flatten().firstOrNull { it.patchId == id } ?: return
        val collisionEnd = TimelineUiHelpers.resolveCollisionEnd(cursorIndex, matched) ?: return

        // For example, collisionEnd 10 with stepPxInt 24 gives 240px, kept within 0..maxValue.
        val px = (collisionEnd * stepPxInt).coerceIn(0, scrollState.maxValue)
        scrollState.animateScrollTo(px)
    }
}
