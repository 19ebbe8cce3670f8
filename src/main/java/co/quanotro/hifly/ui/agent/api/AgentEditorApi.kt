package co.quanotro.hifly.ui.agent.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.ui.agent.bean.BookmarkedDigitalHumanGroupItem
import co.quanotro.hifly.ui.agent.bean.BookmarkedTtsVoiceGroupResponse
import co.quanotro.hifly.ui.agent.bean.DigitalHumanGroupResponse
import co.quanotro.hifly.ui.agent.bean.DigitalHumanListResponse
import co.quanotro.hifly.ui.agent.bean.PackProjectStyleQueryResponse
import co.quanotro.hifly.ui.agent.bean.PackProjectStyleRequest
import co.quanotro.hifly.ui.agent.bean.PackProjectStyleResponse
import co.quanotro.hifly.ui.agent.bean.ProjectCreationResponse
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroupResponse
import co.quanotro.hifly.ui.agent.bean.TtsVoiceListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The scene editor's calls of its avatar, voice, smart-packaging and generate parts, on the
 * default base URL. The code names no paths for them (except the voice groups the app lists
 * elsewhere); they take the plainest paths that fit their callers.
 */
interface AgentEditorApi {
    // Voice groups: the user's own, the public ones, the market's and the bookmarked ones.
    @GET("api/app/v1/tts_voice_groups")
    suspend fun fetchVoiceGroups(@Query("no_empty_groups") noEmptyGroups: Boolean = true): BaseResponse<TtsVoiceGroupResponse>

    @GET("api/app/v1/global_tts_voice_groups")
    suspend fun fetchPublicVoiceGroups(@Query("no_empty_groups") noEmptyGroups: Boolean = true): BaseResponse<TtsVoiceGroupResponse>

    @GET("api/app/v1/market_tts_voice_groups")
    suspend fun getTtsVoiceGroups(): BaseResponse<TtsVoiceGroupResponse>

    @GET("api/app/v1/bookmarked_tts_voice_groups")
    suspend fun getBookmarkedTtsVoiceGroups(): BaseResponse<BookmarkedTtsVoiceGroupResponse>

    // A group's voices: from the market, or from any group the user may see.
    @GET("api/app/v1/market_tts_voice_groups/{id}/tts_voices")
    suspend fun loadVoices(@Path("id") groupId: Int): BaseResponse<TtsVoiceListResponse>

    @GET("api/app/v1/global_tts_voice_groups/{id}/tts_voices")
    suspend fun loadPublicVoices(@Path("id") groupId: Int): BaseResponse<TtsVoiceListResponse>

    // Digital-human groups (own, public, bookmarked) and a group's members.
    @GET("api/app/v1/digital_human_groups")
    suspend fun getDigitalHumanGroups(): BaseResponse<DigitalHumanGroupResponse>

    @GET("api/app/v1/global_digital_human_groups")
    suspend fun getGlobalDigitalHumanGroups(): BaseResponse<DigitalHumanGroupResponse>

    @GET("api/app/v1/bookmarked_digital_human_groups")
    suspend fun getBookmarkedDigitalHumanGroups(): BaseResponse<BookmarkedDigitalHumanGroupItem.Response>

    @GET("api/app/v1/digital_humans")
    suspend fun getGroupDigitalHumans(@Query("group_id") groupId: Int): BaseResponse<DigitalHumanListResponse>

    // Smart packaging: start a task, then query it.
    @POST("api/app/v1/projects/pack_style")
    suspend fun packProjectStyle(@Body request: PackProjectStyleRequest): BaseResponse<PackProjectStyleResponse?>

    @GET("api/app/v1/projects/pack_style/{taskId}")
    suspend fun queryTask(@Path("taskId") taskId: String): BaseResponse<PackProjectStyleQueryResponse>

    // The video made from a project.
    @POST("api/app/v1/projects/{id}/generate")
    suspend fun generateScenes(@Path("id") projectId: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<ProjectCreationResponse>
}

/** The service of the editor's voice, digital-human, packaging and generate endpoints, built on first use. */
internal object AgentEditorService {
    val api: AgentEditorApi by lazy { RetrofitManager.getService(AgentEditorApi::class.java) }
}

/** The voice calls its callers name `VoiceApi`. */
object VoiceApi {
    suspend fun loadVoices(groupId: Int) = AgentEditorService.api.loadVoices(groupId)
    suspend fun loadPublicVoices(groupId: Int) = AgentEditorService.api.loadPublicVoices(groupId)
}

suspend fun ProjectRepository.fetchVoiceGroups() = AgentEditorService.api.fetchVoiceGroups()

suspend fun ProjectRepository.fetchPublicVoiceGroups() = AgentEditorService.api.fetchPublicVoiceGroups()

suspend fun ProjectRepository.getTtsVoiceGroups() = AgentEditorService.api.getTtsVoiceGroups()

suspend fun ProjectRepository.getBookmarkedTtsVoiceGroups() = AgentEditorService.api.getBookmarkedTtsVoiceGroups()

suspend fun ProjectRepository.getDigitalHumanGroups() = AgentEditorService.api.getDigitalHumanGroups()

suspend fun ProjectRepository.getGlobalDigitalHumanGroups() = AgentEditorService.api.getGlobalDigitalHumanGroups()

suspend fun ProjectRepository.getBookmarkedDigitalHumanGroups() = AgentEditorService.api.getBookmarkedDigitalHumanGroups()

suspend fun ProjectRepository.getGroupDigitalHumans(groupId: Int) = AgentEditorService.api.getGroupDigitalHumans(groupId)

suspend fun ProjectRepository.packProjectStyle(request: PackProjectStyleRequest) = AgentEditorService.api.packProjectStyle(request)

suspend fun ProjectRepository.queryTask(taskId: String) = AgentEditorService.api.queryTask(taskId)

suspend fun ProjectRepository.generateScenes(projectId: String, mode: String) =
    AgentEditorService.api.generateScenes(projectId, mapOf("mode" to mode))
