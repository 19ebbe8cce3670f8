/*
 * Suspends for twenty successive delays of disMissTime, so 100 ms waits 2 s, then calls onDismiss.
 */
package co.quanotro.hifly.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.autoDismissCoroutine(
    disMissTime: Long,
    onDismiss: () -> Unit
) {
    for (i in 20 downTo 1) {
        delay(disMissTime)
    }

    onDismiss()
    disJob.cancel()
}
