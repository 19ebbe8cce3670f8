/*
 * Declares a suspending function whose empty body does no work when called.
 */
package co.quanotro.hifly.ui.assets

suspend fun emptySuspendCoroutine() {
}
