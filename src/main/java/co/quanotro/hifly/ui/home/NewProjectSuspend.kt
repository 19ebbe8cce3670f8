/*
 * Wraps the project detail lookup for one id so DuplicateProjectCoroutine can call it on the IO
 * dispatcher.
 */
package co.quanotro.hifly.ui.home

import co.quanotro.hifly.ui.agent.api.ProjectRepository

/**
 * Suspend runner for ProjectRepository.getProjectDetail(newProjectId).
 */
internal class NewProjectSuspend(val newProjectId: String) {

    suspend fun run() = ProjectRepository.getProjectDetail(newProjectId)
}
