package co.quanotro.hifly.ui.home.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.ui.home.bean.GuideInfo
import retrofit2.http.GET

/**
 * The guest guide's content: the demo digital humans (and voices) a guest may try. The code names
 * no path for it; this is the plainest one.
 */
interface GuideApi {
    @GET("api/app/v1/guide_info")
    suspend fun getGuideInfo(): BaseResponse<GuideInfo>
}

object GuideRepository : GuideApi {
    private val service by lazy { RetrofitManager.getService(GuideApi::class.java) }

    override suspend fun getGuideInfo(): BaseResponse<GuideInfo> = service.getGuideInfo()
}
