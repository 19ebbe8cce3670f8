/*
 * Suspend block with an empty body that returns at once without doing anything.
 */
package co.quanotro.hifly.ui.user.viewmodel

import kotlinx.coroutines.CoroutineScope

class NoOpSuspendLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
