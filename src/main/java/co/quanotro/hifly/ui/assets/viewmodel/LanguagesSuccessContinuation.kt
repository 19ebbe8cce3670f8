/*
 * Selects the first language of a non-null result, stores the rebuilt copy via setLanguages, then
 * calls successCall.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.Languages
import kotlinx.coroutines.CoroutineScope

class LanguagesSuccessContinuation(
    private val viewModel: AssetsViewModel,
    private val successCall: () -> Unit
) : suspend (CoroutineScope, BaseResponse<Languages>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<Languages>) {
        // A null result leaves languages unchanged and skips successCall.
        response.result?.let { languages ->
            // The first language is selected by default
            val newLanguages = languages.copy(
                list = languages.list.mapIndexed { index, language ->
                    if (index == 0) {
                        // For [A, B, C] only A becomes selected; an empty list selects nothing but
                        // is still stored, and successCall still runs.
                        language.copy(isSelected = true)
                    } else {
                        // Later entries keep the isSelected value the response carried.
                        language
                    }
                }
            )
            viewModel.setLanguages(newLanguages)
            successCall.invoke()
        }
    }
}
