/*
 * Queries the repository once for the state of a task id.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.queryTask

suspend fun taskPollCoroutine(taskId: String) = ProjectRepository.queryTask(taskId)
