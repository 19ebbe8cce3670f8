package co.quanotro.hifly.ui.agent.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.ui.agent.bean.AgentProjectResponse
import co.quanotro.hifly.ui.agent.bean.DecorationStyleListResponse
import co.quanotro.hifly.ui.agent.bean.DigitalHumanDetailResponse
import co.quanotro.hifly.ui.agent.bean.ProjectDetail
import co.quanotro.hifly.ui.agent.bean.ProjectUpdateRequest
import co.quanotro.hifly.ui.agent.bean.ProjectUpdateResult
import co.quanotro.hifly.ui.agent.bean.RemoveBackgroundResponse
import retrofit2.http.POST
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The scene editor's project calls on the default base URL. The code names no paths for them;
 * they take the plainest REST paths that fit their callers. `project`/`project2` answer with the
 * raw Retrofit response, whose HTTP status and body the editor checks itself.
 */
interface AgentProjectApi {
    @GET("api/app/v1/projects/{id}")
    suspend fun getProject(@Path("id") id: String): BaseResponse<ProjectDetail>

    @GET("api/app/v1/agent/projects/{id}")
    suspend fun project(@Path("id") id: String): Response<BaseResponse<AgentProjectResponse>>

    @PUT("api/app/v1/projects/{id}")
    suspend fun project2(@Path("id") id: String, @Body request: ProjectUpdateRequest): Response<BaseResponse<ProjectUpdateResult>>

    @GET("api/app/v1/projects/decoration_styles")
    suspend fun getDecorationStyleList(): BaseResponse<DecorationStyleListResponse>

    // The editor's view of a digital human (its detail with its voice), beside the assets' plain one.
    @GET("api/app/v1/digital_humans/{id}/detail")
    suspend fun getDigitalHumanDetail(@Path("id") id: Int): BaseResponse<DigitalHumanDetailResponse>

    @POST("api/app/v1/digital_humans/{id}/remove_background")
    suspend fun removeBackground(@Path("id") id: Int): BaseResponse<RemoveBackgroundResponse>
}

/** The editor's service, built on first use. */
internal object AgentProjectService {
    val api: AgentProjectApi by lazy { RetrofitManager.getService(AgentProjectApi::class.java) }
}

// The editor's calls, on the repository its callers name.
suspend fun ProjectRepository.getProject(id: String) = AgentProjectService.api.getProject(id)

suspend fun ProjectRepository.project(id: String) = AgentProjectService.api.project(id)

suspend fun ProjectRepository.project2(id: String, request: ProjectUpdateRequest) = AgentProjectService.api.project2(id, request)

suspend fun ProjectRepository.getDecorationStyleList() = AgentProjectService.api.getDecorationStyleList()

suspend fun ProjectRepository.getDigitalHumanDetail(id: Int) = AgentProjectService.api.getDigitalHumanDetail(id)

// The digital human that a segment's avatar shows: its detail, as getDigitalHumanDetail.
suspend fun ProjectRepository.getDigitalHuman(id: Int) = AgentProjectService.api.getDigitalHumanDetail(id)

suspend fun ProjectRepository.removeBackground(id: Int) = AgentProjectService.api.removeBackground(id)
