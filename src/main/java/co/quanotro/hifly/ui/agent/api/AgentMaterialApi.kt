package co.quanotro.hifly.ui.agent.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.ui.agent.bean.AddMaterialRequest
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.MaterialListResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The scene editor's materials on the default base URL: the user's uploaded pictures, videos and
 * music, and the public text-style templates. The code names no paths for them; they take the
 * plainest paths that fit their callers. A list is asked for by material type (1 image, 2 video,
 * 3 audio, 4 text style, 5 image or video), purpose (1 music, 2 scene material) and visibility
 * scope (1 the user's own, 2 public and own).
 */
interface AgentMaterialApi {
    @POST("api/app/v1/agent/materials")
    suspend fun addMaterial(@Body request: AddMaterialRequest): BaseResponse<MaterialItem>

    @GET("api/app/v1/agent/materials")
    suspend fun materials(
        @Query("type") type: Int,
        @Query("purpose") purpose: Int,
        @Query("visibility_scope") visibilityScope: Int,
    ): BaseResponse<MaterialListResponse>

    @DELETE("api/app/v1/agent/materials/{id}")
    suspend fun deleteMaterial(@Path("id") id: String): BaseResponse<Any>

    @DELETE("api/app/v1/projects/{id}")
    suspend fun deleteProject(@Path("id") id: String): BaseResponse<Any>
}

internal object AgentMaterialService {
    val api: AgentMaterialApi by lazy { RetrofitManager.getService(AgentMaterialApi::class.java) }
}

// The materials calls, on the repository their callers name.
suspend fun ProjectRepository.addMaterial(request: AddMaterialRequest) = AgentMaterialService.api.addMaterial(request)

/** The user's materials of a type (MaterialListLoader, the media panels). */
suspend fun ProjectRepository.fetchMaterialList(type: Int, purpose: Int, visibilityScope: Int) =
    AgentMaterialService.api.materials(type, purpose, visibilityScope)

/** Materials with the public ones (the text-style templates). */
suspend fun ProjectRepository.fetchMaterials(type: Int, purpose: Int, visibilityScope: Int) =
    AgentMaterialService.api.materials(type, purpose, visibilityScope)

suspend fun ProjectRepository.deleteMaterial(id: String) = AgentMaterialService.api.deleteMaterial(id)

suspend fun ProjectRepository.deleteProject(id: String) = AgentMaterialService.api.deleteProject(id)
