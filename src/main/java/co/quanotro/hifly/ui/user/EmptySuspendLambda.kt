/*
 * Suspend function with an empty body; calling it does nothing and returns immediately.
 */
package co.quanotro.hifly.ui.user

suspend fun EmptySuspendLambda() {
}
