package co.quanotro.hifly.ui.login.viewmodel

/**
 * Only clears loading, with the same effect as HideLoadingCoroutine.
 */
internal fun LoginViewModel.DismissLoadingCoroutine() {
    setLoading(false)
}
