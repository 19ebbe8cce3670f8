/*
 * Runs the given error callback once, with nothing done around it.
 */
package co.quanotro.hifly.ui.work.viewmodel

internal suspend fun ErrorBlockInvoker(errorBlock: () -> Unit) {
    (errorBlock)()
}
