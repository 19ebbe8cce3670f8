/*
 * Fetches projects from ProjectRepository, passing null, 0 and null.
 */
package co.quanotro.hifly.ui.agent

import project.ProjectRepository

suspend fun loadDefault() =
    ProjectRepository.fetchProjects(null, 0, null)
