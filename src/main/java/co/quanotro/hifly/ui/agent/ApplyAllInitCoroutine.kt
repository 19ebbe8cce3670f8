package co.quanotro.hifly.ui.agent

/**
 * Copies the initial "apply to all" flag into its state.
 */
fun initApplyAll(initialApplyAll: Boolean, applyAll: androidx.compose.runtime.MutableState<Boolean>) {
    // Overwrites any current value, so each call restores the initial flag.
    applyAll.value = initialApplyAll

}
