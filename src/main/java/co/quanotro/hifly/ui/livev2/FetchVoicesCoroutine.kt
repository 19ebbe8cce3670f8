package co.quanotro.hifly.ui.livev2

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException
import co.quanotro.hifly.ui.assets.api.AssetsRepository

class FetchVoicesCoroutine : suspend (CoroutineScope) -> BaseResponse<*>? {

    /**
     * Any exception other than cancellation is swallowed and returned as null, like a missing response.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<*>? =
        runCatching { AssetsRepository.publicVoices(0, 0, true) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
}
