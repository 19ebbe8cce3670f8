/*
 * Shared error path: clears loading, runs errorBlock, then reports false.
 */
package co.quanotro.hifly.ui.work.viewmodel

internal suspend fun WorkViewModel2.errorCoroutine(errorBlock: NoArgAction): Boolean {
    setLoading(false)
    errorBlock()
    return false
}
