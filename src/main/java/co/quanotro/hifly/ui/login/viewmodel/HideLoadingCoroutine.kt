package co.quanotro.hifly.ui.login.viewmodel

/**
 * Only clears loading, with the same effect as DismissLoadingCoroutine.
 */
internal fun LoginViewModel.HideLoadingCoroutine() {
    setLoading(false)
}
