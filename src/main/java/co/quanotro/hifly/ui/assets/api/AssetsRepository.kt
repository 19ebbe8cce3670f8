/*
 * A singleton that implements AssetsApi by passing every call, unchanged, to a lazily created
 * Retrofit service. Its one extra method, downloadFile, does not use that service. It streams a
 * local file through CommonRepository.uploadFile, then packs the raw HTTP result into a
 * BaseResponse, so callers can treat the upload like any other API reply.
 */
package co.quanotro.hifly.ui.assets.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.ui.assets.bean.DigitalHumanCreateRequest
import co.quanotro.hifly.ui.assets.bean.DigitalHumanCreateResponse
import co.quanotro.hifly.ui.assets.bean.DigitalHumanGroups
import co.quanotro.hifly.ui.assets.bean.DigitalHumanItem
import co.quanotro.hifly.ui.assets.bean.DigitalHumanListResponse
import co.quanotro.hifly.ui.assets.bean.DigitalHumanPatchRequest
import co.quanotro.hifly.ui.assets.bean.LivePortraitInfo
import co.quanotro.hifly.ui.assets.bean.VoicePurchaseRequest
import co.quanotro.hifly.ui.assets.bean.VoicePurchaseResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.ui.assets.bean.Languages
import co.quanotro.hifly.ui.assets.bean.VoiceClone
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.Voices

object AssetsRepository : AssetsApi {
    /**
     * Built on first use; the synchronized default of lazy gives concurrent first calls one shared
     * instance.
     */
    private val service: AssetsApi by lazy {
        RetrofitManager.getService(AssetsApi::class.java)
    }

    override suspend fun languages(ttsModel: Int): BaseResponse<Languages> {
        return service.languages(ttsModel)
    }

    override suspend fun voiceGroups(
        size: Int,
        page: Int,
        noEmptyGroups: Boolean
    ): BaseResponse<VoiceGroups> {
        return service.voiceGroups(size, page, noEmptyGroups)
    }

    override suspend fun ttsVoicesClone(voiceClone: VoiceClone): BaseResponse<VoiceClone> {
        return service.ttsVoicesClone(voiceClone)
    }

    override suspend fun ttsVoicesDel(id: Int): BaseResponse<Unit> {
        return service.ttsVoicesDel(id)
    }

    override suspend fun ttsVoicesGroupsDel(id: Int): BaseResponse<Unit> {
        return service.ttsVoicesGroupsDel(id)
    }

    override suspend fun publicVoices(
        page: Int,
        size: Int,
        noEmptyGroups: Boolean
    ): BaseResponse<VoiceGroups> {
        return service.publicVoices(page, size, noEmptyGroups)
    }

    override suspend fun ttsVoices(id: Int, page: Int, size: Int): BaseResponse<Voices> {
        return service.ttsVoices(id, page, size)
    }

    /**
     * Overrides cannot declare defaults, so this one inherits the interface's defaults: size 0,
     * page 0, noEmptyGroups false.
     */
    override suspend fun getDigitalHumanGroups(size: Int, page: Int, noEmptyGroups: Boolean): BaseResponse<DigitalHumanGroups> {
        return service.getDigitalHumanGroups(size, page, noEmptyGroups)
    }

    override suspend fun getAssetDetail(id: Long): BaseResponse<DigitalHumanItem> {
        return service.getAssetDetail(id)
    }

    override suspend fun createDigitalHuman(request: DigitalHumanCreateRequest): BaseResponse<DigitalHumanCreateResponse> {
        return service.createDigitalHuman(request)
    }

    /**
     * groupId is passed through as given, null included.
     */
    override suspend fun getDigitalHumanList(groupId: Long?, size: Int, page: Int): BaseResponse<DigitalHumanListResponse> {
        return service.getDigitalHumanList(groupId, size, page)
    }

    override suspend fun patchDigitalHuman(id: Long, request: DigitalHumanPatchRequest): BaseResponse<DigitalHumanItem> {
        return service.patchDigitalHuman(id, request)
    }

    override suspend fun loadLivePortrait(): BaseResponse<LivePortraitInfo> {
        return service.loadLivePortrait()
    }

    override suspend fun purchaseVoice(request: VoicePurchaseRequest): BaseResponse<VoicePurchaseResponse> {
        return service.purchaseVoice(request)
    }

    /**
     * Sends the file at filePath to the storage URL that upload_url handed out (PUT, without the
     * "-internal" host part), as the app's envelope: code 0 when storage took it, else its HTTP
     * status.
     */
    suspend fun downloadFile(fileUrl: String, filePath: String, mimeType: String): BaseResponse<Unit> {
        // replace drops every occurrence of "-internal" in the string, wherever it appears, e.g.
        // "a-internal.b/x" becomes "a.b/x". asRequestBody reads the file only when the request is
        // written, so a missing file fails during the call. An unparseable mimeType yields a null
        // media type, and the body then carries no Content-Type.
        val response = CommonRepository.uploadFile(
            fileUrl.replace("-internal", ""),
            File(filePath).asRequestBody(mimeType.toMediaTypeOrNull())
        )
        // isSuccessful covers HTTP 200–299. For example, a 200 reply gives code 0, while a 403
        // gives code 403 with the reason phrase as message. data is always Unit and is_pay is
        // always 0.
        return BaseResponse(
            data = Unit, message = response.message(), token = "",
            code = if (response.isSuccessful) 0 else response.code(), is_pay = 0
        )
    }
}
