/*
 * Chooses a navigation transition for an animated content change, reading the departing entry in
 * case 0 and the arriving entry in every other case. Both branches delegate to one of two injected
 * actions: exitTransition when neither the holder's isAnimating flag nor popState is set, and
 * enterTransition otherwise. The result is cast to the transition type of the branch.
 */
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.MutableState
import functions.NavControllerOneArgAction
import navigation.BackStackEntry
import navigation.NavDestinationHierarchy

// 按 caseIndex 选择转场：0 为基于 initialState 的退出转场，其余为基于 targetState 的进入转场。
class NavTransitionLambda(
    val destinationHolder: NavEntryHolder,
    val enterTransition: NavControllerOneArgAction,
    val exitTransition: NavControllerOneArgAction,
    val popState: MutableState<Boolean>,
    val caseIndex: Int
) : NavControllerOneArgAction {
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = arg as AnimatedContentTransitionScope<BackStackEntry>
                val initialEntry = scope.initialState
                // The destination must be a ComposeNavigatorDestination or the cast throws.
                val composeDest = initialEntry.destination as ComposeNavigatorDestination
                if (!destinationHolder.isAnimating.value && !popState.value) {
                    // 遍历层级，不产生结果
                    for (navDestination in NavDestinationHierarchy.hierarchy(composeDest)) {
                    }
                    // Either delegate used in this branch must return an ExitTransition or null,
                    // because the result is cast to that type.
                    exitTransition.invoke(scope) as ExitTransition?
                } else {
                    for (navDestination in NavDestinationHierarchy.hierarchy(composeDest)) {
                    }
                    enterTransition.invoke(scope) as ExitTransition?
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val scope = arg as AnimatedContentTransitionScope<BackStackEntry>
                val targetEntry = scope.targetState
                val composeDest = targetEntry.destination as ComposeNavigatorDestination
                if (!destinationHolder.isAnimating.value && !popState.value) {
                    for (navDestination in NavDestinationHierarchy.hierarchy(composeDest)) {
                    }
                    // In this branch the same delegates must return an EnterTransition or null
                    // instead.
                    exitTransition.invoke(scope) as EnterTransition?
                } else {
                    for (navDestination in NavDestinationHierarchy.hierarchy(composeDest)) {
                    }
                    enterTransition.invoke(scope) as EnterTransition?
                }
            }
        }
    }
}
