/*
 * Suspend block that fetches styles from AICoverRepository and writes the returned list into the
 * shared templates state, replacing whatever it held.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.work.api.AICoverRepository
import kotlinx.coroutines.CoroutineScope

internal class LoadTemplatesCoroutine(
    private val templates: MutableState<List<Any?>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any failure while loading leaves an empty template list.
        val list = scope.runCatching {
            // A null result or a null list also yields an empty list.
            AICoverRepository.styles(0).result?.list ?: emptyList()
        }.getOrDefault(emptyList())
        this.templates.value = list
    }
}
