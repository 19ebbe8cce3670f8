/*
 * Suspend function object that packs the spec, the optional id and the normalized decoration spec
 * into one request and returns the repository's pack-style response as it is. It does not switch
 * threads itself, so SmartPackStarter runs it through withContext on the IO dispatcher.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.agent.bean.PackProjectStyleRequest
import co.quanotro.hifly.ui.agent.bean.PackProjectStyleResponse
import co.quanotro.hifly.ui.agent.bean.ProjectSpec
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.packProjectStyle

class SmartPackRequestCoroutine(val requestSpec: ProjectSpec, val id: Int?, val normalizedDecorationSpec: Any?) : suspend (CoroutineScope) -> BaseResponse<PackProjectStyleResponse?> {
    override suspend fun invoke(scope: CoroutineScope): BaseResponse<PackProjectStyleResponse?> {
        return ProjectRepository.packProjectStyle(PackProjectStyleRequest(requestSpec, id, normalizedDecorationSpec))
    }
}
