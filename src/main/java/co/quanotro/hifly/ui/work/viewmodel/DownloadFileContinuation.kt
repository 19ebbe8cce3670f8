/*
 * Uploads the local file at filePath to CommonRepository under an id taken from fileUrl, and waits
 * at most 90 seconds. Loading is cleared before either successCall or errorBlock runs. A timeout
 * also shows the request_time_out toast before errorBlock.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.R
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.base.BaseApplication
import java.io.File
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import com.blankj.utilcode.util.ToastUtils

class DownloadFileContinuation(
    private val fileUrl: String,
    private val filePath: String,
    private val contentType: String?,
    private val viewModel: WorkViewModel2,
    private val successCall: () -> Unit,
    private val errorBlock: () -> Unit
) {

    suspend fun run() {

        // Removes every "-internal" substring, so "abc-internal" becomes "abc"; a url without it
        // is used unchanged.
        val fileId = fileUrl.replace("-internal","")

        val request = File(filePath).asRequestBody(contentType?.toMediaTypeOrNull())

        try {

            // 请求最长等待 90 秒，超时单独提示
            val response = withTimeout(90_000L) {
                CommonRepository.uploadFile(fileId, request)
            }

            viewModel.setLoading(false)

            // Only a 2xx raw HTTP status counts as success; the response body is not read.
            if (response.raw().isSuccessful) {
                successCall()
            } else {
                errorBlock()
            }

        } catch (e: TimeoutCancellationException) {
            viewModel.setLoading(false)
            ToastUtils.showShort(BaseApplication.appContext.getString(R.string.request_time_out))
            errorBlock()
        } catch (e: Exception) {
            viewModel.setLoading(false)
            errorBlock()
        }
    }
}
