/*
 * Wraps the project duplication call for one source id; DuplicateProjectCoroutine runs it on the
 * IO dispatcher and casts its result.
 */
package co.quanotro.hifly.ui.home

import co.quanotro.hifly.ui.agent.api.ProjectRepository

/**
 * Suspend runner for ProjectRepository.duplicateProject(sourceId).
 */
internal class SourceFetchSuspend(val sourceId: String) {

    suspend fun run() = ProjectRepository.duplicateProject(sourceId)
}
