/*
 * Receives one value and routes it by kind: to a ServiceLocator, to the pending listeners stored
 * for a key, or to a wrapped ValueConsumer.
 */
package app.util

import service.ServiceLocator
import util.pool.ValueConsumer

class CallbackListener(
    val kind: Int,
    var target: Any? = null,
) : ValueConsumer {
    /**
     * The no-argument form uses kind 2, so target must be set to a ValueConsumer before accept is
     * called.
     */
    constructor() : this(2)

    override fun accept(p0: Any?) {
        when (kind) {
            0 -> {
                // A null result is replaced by ViewModelCoroutine(-3) before it is passed to
                // onResult.
                val param = p0 as ViewModelCoroutine? ?: ViewModelCoroutine(-3)
                (target as ServiceLocator).onResult(param)
            }

            1 -> {
                val param = p0 as ViewModelCoroutine?
                val key = target as String
                val listeners: ArrayList<ValueConsumer>?
                synchronized(PendingRequests.lock) {
                    // The lookup and removal happen under one lock, so each pending list is taken
                    // by exactly one caller. The listeners then run outside the lock.
                    listeners = PendingRequests.pending.get(key) as ArrayList<ValueConsumer>?
                    PendingRequests.pending.remove(key)
                }
                listeners?.forEach { it.accept(param) }
            }

            else -> {
                // If target is null, accept throws NullPointerException instead of dropping the
                // value.
                val listener = target as ValueConsumer? ?: throw NullPointerException("Listener is not set.")
                listener.accept(p0)
            }
        }
    }
}
