/*
 * Uploads a local image in two steps: it first asks the repository for an upload target, then
 * sends the file to that URL on the IO dispatcher. On success the same CoverPhoto from createPhoto
 * goes into both photo and pendingSessionPhoto. Every failure shows the same upload-failed toast
 * and leaves both states unchanged.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.ui.api.CommonRepository as UploadRepository
import co.quanotro.hifly.ui.bean.UpLoadParams
import co.quanotro.hifly.utils.ToastUtil
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

internal class UploadPhotoAction(
    private val imagePath: String,
    private val photo: MutableState<CoverPhoto>,
    private val pendingSessionPhoto: MutableState<CoverPhoto>,
) {
    suspend operator fun invoke() {
        try {
            val extension = imagePath.substringAfterLast('.', "jpg").lowercase()
            // Extensions other than png, jpg and jpeg, or a path with no extension at all, are
            // requested as jpg.
            val type = extension.takeIf { it in listOf("png", "jpg", "jpeg") } ?: "jpg"
            val response = UploadRepository.uploadUrl(UpLoadParams(type, 3))
            val upLoad = response.result
            if (!response.isSuccess || upLoad == null) {
                ToastUtil.showShort(BaseApplication.appContext, "上传失败")
                return
            }
            // Every "-internal" substring is removed from the upload URL before the file is sent.
            val url = upLoad.upload_url.replace("-internal", "")
            val contentType = upLoad.content_type.toMediaTypeOrNull()
            val file = File(imagePath)
            val mRequestBody = file.asRequestBody(contentType)
            val result = withContext(Dispatchers.IO) {
                UploadRepository.uploadFile(url, mRequestBody)
            }
            if (result.isSuccessful) {
                // The stored URL falls back from public_url to safe_url, and then to the local
                // path when both are blank.
                val value = createPhoto(upLoad.public_url.ifBlank { upLoad.safe_url }.ifBlank { imagePath }, upLoad.oss_key)
                photo.value = value
                pendingSessionPhoto.value = value
            } else ToastUtil.showShort(BaseApplication.appContext, "上传失败")
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops rather than showing the failure
            // toast.
            throw e
        } catch (_: Exception) {
            ToastUtil.showShort(BaseApplication.appContext, "上传失败")
        }
    }
}
