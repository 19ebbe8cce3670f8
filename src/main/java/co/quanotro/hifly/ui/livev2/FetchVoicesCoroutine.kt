package co.quanotro.hifly.ui.livev2

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.assets.api.AssetsRepository

class FetchVoicesCoroutine : suspend (CoroutineScope) -> BaseResponse<*>? {

    /**
     * Any exception is swallowed and returned as null, like a missing response.
     */
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<*>? =
        runCatching { AssetsRepository.publicVoices(0, 0, true) }.getOrNull()
}
