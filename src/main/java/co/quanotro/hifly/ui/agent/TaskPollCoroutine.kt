package co.quanotro.hifly.ui.agent

import repository.ProjectRepository

/**
 * Thin suspend wrapper around the task query; callers switch to Dispatchers.IO themselves.
 */
suspend fun taskPollCoroutine(taskId: String) = ProjectRepository.queryTask(taskId)
