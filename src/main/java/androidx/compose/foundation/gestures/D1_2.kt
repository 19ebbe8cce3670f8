/*
 * Suspend lambda of arity 2 that waits on pressScope.c and then completes with Unit. invoke builds
 * a fresh copy through create and starts it with a successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.gestures

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class D1_2(
    private val pressScope: F0_2,
    completion: Continuation<Any?>,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        D1_2(pressScope, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as D1_2).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED.let {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    // label becomes 1 before c is called, so a later resume enters the second
                    // branch. If c returns the suspension marker it is passed up; otherwise the
                    // body finishes at once.
                    label = 1
                    if (pressScope.c(this) === it) return it
                }
                1 -> {
                    // On resume a failure from c is rethrown here, and any label above 1 is
                    // rejected.
                    result.getOrThrow()
                }
                else -> {
                    throw java.lang.IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            return Unit
        }
    }
}
