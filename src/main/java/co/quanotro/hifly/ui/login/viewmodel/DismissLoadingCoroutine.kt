/*
 * Sets this view model's loading flag to false.
 */
package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.base.BaseViewModel

internal fun LoginViewModel.DismissLoadingCoroutine() {
    BaseViewModel.setLoading(this, false)
}
