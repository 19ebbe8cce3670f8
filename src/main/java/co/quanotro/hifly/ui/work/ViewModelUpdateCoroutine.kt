/*
 * Calls deleteWork on the given view model with the fixed argument 10.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2

private fun ViewModelUpdateCoroutine(viewModel: WorkViewModel2) {
    viewModel.deleteWork(10)
}
