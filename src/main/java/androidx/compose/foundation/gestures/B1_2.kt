/*
 * Suspend lambda of arity 2 that, once started, calls pressScope.b() once and completes with Unit
 * without suspending. invoke builds a fresh copy through create and runs its body at once with a
 * successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.gestures

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class B1_2(
    private val pressScope: F0_2,
    completion: Continuation<Any?>,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        B1_2(pressScope, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as B1_2).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED.let {
            return if (label != 0) throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine") else {
                // A failed incoming result is rethrown here before pressScope.b() runs, and any
                // label other than 0 is rejected.
                result.getOrThrow()
                pressScope.b()
                Unit
            }
        }
    }
}
