package co.quanotro.hifly.ui.work.viewmodel

import assets.AssetsRepository
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.base.BaseApplication
import java.io.File
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType
import okhttp3.RequestBody
import toast.ToastUtils

class DownloadFileContinuation(
    private val fileUrl: String,
    private val filePath: String,
    private val contentType: String?,
    private val viewModel: WorkViewModel2,
    private val successCall: NoArgAction,
    private val errorBlock: NoArgAction
) {

    suspend fun run() {

        // Every occurrence is removed, e.g. "a-internal-b-internal" becomes "a-b".
        val fileId = fileUrl.replace("-internal","")

        val request = RequestBody.create(contentType?.let { MediaType.b(it) },File(filePath))

        try {

            // 请求最长等待 90 秒，超时单独提示
            val response = withTimeout(90_000L) {
                AssetsRepository.uploadFile(fileId, request)
            }

            viewModel.setLoading(false)

            // Success means only a 2xx HTTP status; the body is not inspected.
            if (response.raw().isSuccessful) {
                successCall()
            } else {
                errorBlock()
            }

        } catch (e: TimeoutCancellationException) {
            viewModel.setLoading(false)
            ToastUtils.show(BaseApplication.getInstance().getString(StringResourceIds.request_time_out))
            errorBlock()
        } catch (e: Exception) {
            viewModel.setLoading(false)
            errorBlock()
        }
    }
}
