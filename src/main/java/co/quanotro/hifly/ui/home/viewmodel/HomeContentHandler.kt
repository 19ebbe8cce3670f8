/*
 * Builds a response callback that, for a non-null result, stores it in pageState and then calls
 * successCall; a null result does nothing.
 */
package co.quanotro.hifly.ui.home.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.home.bean.HomeContent
import kotlinx.coroutines.CoroutineScope

internal fun HomeContentHandler(
    viewModel: HomeViewModel,
    successCall: (HomeContent) -> Unit
): suspend CoroutineScope.(BaseResponse<HomeContent>) -> Unit = { response ->
    response.result?.let { content ->
        viewModel.pageState.value = content
        successCall(content)
    }
}
