/*
 * Forwards every result to openProtocolOnce with the shared firedFlag and onDone. Both
 * callbackKind branches make that same call, and the result itself is never read.
 */
package co.quanotro.hifly.view

import listener.ResultEvent
import listener.ResultListener
import java.util.concurrent.atomic.AtomicBoolean

class GuardedResultListener(
    private val onDone: () -> Unit,
    private val firedFlag: AtomicBoolean,
    private val callbackKind: Int,
) : ResultListener {
    override fun onResult(result: ResultEvent) {
        when (callbackKind) {
            0 -> openProtocolOnce(firedFlag, onDone)
            else -> openProtocolOnce(firedFlag, onDone)
        }
    }
}
