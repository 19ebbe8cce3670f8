package co.quanotro.hifly.ui.work

/**
 * The works pages' no-argument lambdas that capture nothing, by kind. Kind 10 is the picture
 * task's finish callback, which has nothing left to do (the task clears the page's loading).
 */
class NoArgAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> Unit
        }
    }
}
