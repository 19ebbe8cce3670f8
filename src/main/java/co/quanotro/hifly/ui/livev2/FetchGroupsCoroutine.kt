package co.quanotro.hifly.ui.livev2

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.assets.api.AssetsRepository

class FetchGroupsCoroutine : suspend (CoroutineScope) -> BaseResponse<*>? {

    /**
     * Any exception except cancellation is swallowed and returned as null, like a missing response.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<*>? =
        runCatching { AssetsRepository.voiceGroups(0, 0, true) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
}
