/*
 * Builds a response callback that writes the result's list into listState, falling back to an
 * empty list when result or list is null.
 */
package co.quanotro.hifly.ui.home.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.agent.bean.ProjectListResponse
import kotlinx.coroutines.CoroutineScope

internal fun ProjectListHandler(
    viewModel: HomeViewModel
): suspend CoroutineScope.(BaseResponse<ProjectListResponse>) -> Unit = { response ->
    viewModel.listState.value = response.result?.list ?: emptyList()
}
