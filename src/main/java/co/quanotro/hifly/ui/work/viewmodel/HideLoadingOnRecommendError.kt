/*
 * Clears the view model's loading flag, runs the error callback, then always returns false.
 */
package co.quanotro.hifly.ui.work.viewmodel

internal suspend fun HideLoadingOnRecommendError(viewModel: co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2, errorBlock: () -> Unit): Boolean {
    viewModel.setLoading(false)
    (errorBlock)()
    return false
}
