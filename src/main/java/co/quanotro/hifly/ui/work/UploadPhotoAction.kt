package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.bean.UpLoadParams
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import repository.UploadRepository
import utils.ToastUtils

internal class UploadPhotoAction(
    private val imagePath: String,
    private val photo: MutableState<SessionPhoto?>,
    private val pendingSessionPhoto: MutableState<SessionPhoto?>,
) {
    suspend operator fun invoke() {
        try {
            // Paths without a dot get "jpg". Unsupported extensions also become "jpg", so "a.HEIC"
            // is sent as type "jpg".
            val extension = imagePath.substringAfterLast('.', "jpg").lowercase()
            val type = extension.takeIf { it in listOf("png", "jpg", "jpeg") } ?: "jpg"
            val response = UploadRepository.getUploadInfo(UpLoadParams(type, 3))
            val upLoad = response.result
            if (!response.isSuccess() || upLoad == null) {
                ToastUtils.show("上传失败")
                return
            }
            val url = upLoad.upload_url.replace("-internal", "")
            val contentType = MediaType.Companion.b(upLoad.content_type)
            val file = File(imagePath)
            val mRequestBody = RequestBody.create(contentType, file)
            val result = withContext(Dispatchers.IO) {
                FileDownloadCoroutine(url = url, requestBody = mRequestBody)
            }
            if (result.isSuccessful) {
                // Prefer public_url, then safe_url, then the local path when both are blank.
                val value = createPhoto(upLoad.public_url.ifBlank { upLoad.safe_url }.ifBlank { imagePath }, upLoad.oss_key)
                photo.value = value
                // Both states receive the same instance.
                pendingSessionPhoto.value = value
            } else ToastUtils.show("上传失败")
        } catch (_: Exception) {
            ToastUtils.show("上传失败")
        }
    }
}
