/*
 * Animates the scroll state to an absolute position, suspending until the animation ends.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.ScrollState

suspend fun scrollToTargetCoroutine(scrollState: ScrollState, target: Int) {
    scrollState.animateScrollTo(target)
}
