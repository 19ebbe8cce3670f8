package co.quanotro.hifly.ui.agent.api

import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.ui.agent.bean.ProjectUpdateRequest

/**
 * The project repository its callers name (`repository.ProjectRepository`): each call forwards to
 * the Retrofit service, built on first use.
 */
object ProjectRepository : ProjectApi {
    private val service by lazy { RetrofitManager.getService(ProjectApi::class.java) }

    override suspend fun getHomeContent() = service.getHomeContent()

    override suspend fun getProjects(visibilityScope: Int) = service.getProjects(visibilityScope)

    override suspend fun getProjectDetail(id: String) = service.getProjectDetail(id)

    override suspend fun updateProject(id: String, request: ProjectUpdateRequest) = service.updateProject(id, request)

    override suspend fun duplicateProject(id: String) = service.duplicateProject(id)
}
