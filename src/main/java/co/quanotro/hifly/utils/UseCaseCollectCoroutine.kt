package co.quanotro.hifly.utils

import kotlinx.coroutines.CoroutineScope
import usecase.UseCase
import usecase.UseCaseImpl

/**
 * Requires a UseCaseImpl. A Throwable goes to onError, a Pair goes to onComplete and anything else
 * goes to onProgress.
 */
suspend fun CoroutineScope.collectUseCase(useCase: UseCase, onProgress: (Any?) -> Unit, onComplete: (Any?, Any?) -> Unit, onError: (Any?) -> Unit) {
    // The shared flow never completes, so this suspends until the scope is cancelled.
    (useCase as UseCaseImpl).repository.events.collect { event ->
        when (event) {
            is Throwable -> onError(event)
            is Pair<*, *> -> onComplete(event.first, event.second)
            else -> onProgress(event)
        }
    }
}
