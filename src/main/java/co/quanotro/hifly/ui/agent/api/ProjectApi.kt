package co.quanotro.hifly.ui.agent.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.agent.bean.ProjectCreateResponse
import co.quanotro.hifly.ui.agent.bean.ProjectDetail
import co.quanotro.hifly.ui.agent.bean.ProjectListResponse
import co.quanotro.hifly.ui.agent.bean.ProjectUpdateRequest
import co.quanotro.hifly.ui.home.bean.HomeContent

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The projects service on the default base URL. The code names no paths for these calls; they
 * take the plainest REST paths that fit their callers.
 */
interface ProjectApi {
    @GET("api/app/v1/home_content")
    suspend fun getHomeContent(): BaseResponse<HomeContent>

    @GET("api/app/v1/projects")
    suspend fun getProjects(@Query("visibility_scope") visibilityScope: Int): BaseResponse<ProjectListResponse>

    @GET("api/app/v1/projects/{id}")
    suspend fun getProjectDetail(@Path("id") id: String): BaseResponse<ProjectDetail>

    @PUT("api/app/v1/projects/{id}")
    suspend fun updateProject(@Path("id") id: String, @Body request: ProjectUpdateRequest): BaseResponse<Any>

    @POST("api/app/v1/projects/{id}/duplicate")
    suspend fun duplicateProject(@Path("id") id: String): BaseResponse<ProjectCreateResponse>
}
