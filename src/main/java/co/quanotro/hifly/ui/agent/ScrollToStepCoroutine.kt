package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.ScrollState

// Snaps the scroll position down to a whole step once the user is not scrolling.
suspend fun scrollToStepCoroutine(scrollState: ScrollState, stepPxInt: Int) {
    if (!scrollState.isScrollInProgress) {
        // Integer division rounds down, so value 250 with step 100 gives 200, and a step of 0
        // throws.
        var target = (scrollState.value / stepPxInt) * stepPxInt
        target = target.coerceIn(0, scrollState.maxValue)
        scrollState.animateScrollTo(target)
    }
}
