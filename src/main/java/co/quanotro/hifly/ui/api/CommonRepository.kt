/*
 * A singleton that implements CommonApi by forwarding each call, with its arguments unchanged, to
 * a Retrofit service. Callers such as AssetsRepository use the object directly and never create
 * the service themselves.
 */
package co.quanotro.hifly.ui.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.ui.assets.bean.Report
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.bean.UpLoadParams
import co.quanotro.hifly.ui.bean.VoicesPreview
import okhttp3.RequestBody
import retrofit2.Response

object CommonRepository : CommonApi {
    /**
     * Created on first access rather than when the object loads. Kotlin's default lazy mode is
     * synchronized, so concurrent first calls still share one service instance.
     */
    private val service: CommonApi by lazy {
        RetrofitManager.getService(CommonApi::class.java)
    }

    override suspend fun uploadUrl(upLoadParams: UpLoadParams): BaseResponse<UpLoad> {
        return service.uploadUrl(upLoadParams)
    }

    override suspend fun uploadFile(url: String, file: RequestBody): Response<Unit> {
        return service.uploadFile(url, file)
    }

    override suspend fun ttsVoices(
        size: Int,
        page: Int
    ): BaseResponse<Voices> {
        return service.ttsVoices(size, page)
    }

    override suspend fun voicesPreviewFile(
        id: Int,
        voicesPreview: VoicesPreview
    ): BaseResponse<VoicesPreview> {
        return service.voicesPreviewFile(id, voicesPreview)
    }

    override suspend fun report(report: Report): BaseResponse<Unit> {
        return service.report(report)
    }

}
