/*
 * Invokes the supplied error callback directly, with no extra handling or state.
 */
package co.quanotro.hifly.ui.work.viewmodel

internal suspend fun ErrorBlockRunner(errorBlock: () -> Unit) {
    (errorBlock)()
}
