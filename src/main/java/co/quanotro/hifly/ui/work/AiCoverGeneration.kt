package co.quanotro.hifly.ui.work

import android.net.Uri
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.ui.bean.UpLoadParams
import co.quanotro.hifly.ui.work.api.AICoverRepository
import co.quanotro.hifly.ui.work.api.CoverSlot
import co.quanotro.hifly.ui.work.api.CoverTemplate
import co.quanotro.hifly.ui.work.api.CreateCoverRequest
import co.quanotro.hifly.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/** The AI cover page's hot templates (cover styles); a failed load gives an empty list. */
suspend fun loadHotTemplates(): List<CoverTemplate> =
    runCatching { AICoverRepository.INSTANCE.styles(0).result?.list }.getOrNull() ?: emptyList()

/**
 * Makes a cover from the template, the prompt (or the slots when editing) and the photo: the photo
 * is uploaded first when it has no key yet, then the cover is created and the covers list polled
 * (31 polls, 2 s apart) until it is done. Null when anything fails; the reason is toasted.
 */
suspend fun generateCover(
    template: CoverTemplate?,
    prompt: String,
    slots: List<CoverSlot>,
    ratio: String,
    photo: CoverPhoto,
    onProgress: (Float) -> Unit,
): CoverTemplate? {
    if (photo.key.isBlank() && photo.url.isBlank()) {
        toast("请上传图片")
        return null
    }
    return try {
        val key = photo.key.ifBlank { uploadCoverPhoto(photo.url) } ?: run { toast("上传失败"); return null }
        val response = AICoverRepository.INSTANCE.create(
            CreateCoverRequest(
                key, prompt, ratio, template?.resolveTemplateId() ?: "", slots,
                process_type = if (slots.isNotEmpty()) 1 else null,
            )
        )
        val id = response.result?.id
        if (!response.isSuccess || id.isNullOrBlank()) {
            toast(response.message.ifBlank { "生成失败" })
            return null
        }
        repeat(31) { attempt ->
            if (attempt > 0) delay(2000L)
            onProgress(attempt * 100f / 31)
            val done = runCatching { AICoverRepository.INSTANCE.covers(30, 0).result?.list }.getOrNull()
                .orEmpty().firstOrNull { it.id == id }
            if (done != null && (done.status == 2 || !done.output_url.isNullOrBlank() || !done.url.isNullOrBlank() || !done.result_url.isNullOrBlank())) {
                onProgress(100f)
                return done
            }
        }
        toast("生成失败")
        null
    } catch (e: Exception) {
        toast("生成失败")
        null
    }
}

/** Uploads a picked photo (`upload_url`, then PUT) and gives its oss key, or null. */
private suspend fun uploadCoverPhoto(location: String): String? {
    val extension = location.substringAfterLast('.', "jpg").lowercase().takeIf { it in listOf("png", "jpg", "jpeg") } ?: "jpg"
    val upLoad = CommonRepository.uploadUrl(UpLoadParams(extension, 3)).takeIf { it.isSuccess }?.result ?: return null
    val bytes = withContext(Dispatchers.IO) {
        val uri = Uri.parse(location)
        if (uri.scheme == null) java.io.File(location).readBytes()
        else BaseApplication.appContext.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    }
    val put = CommonRepository.uploadFile(upLoad.upload_url.replace("-internal", ""), bytes.toRequestBody(upLoad.content_type.toMediaTypeOrNull()))
    return upLoad.oss_key.takeIf { put.isSuccessful }
}

private suspend fun toast(message: String) = withContext(Dispatchers.Main) {
    ToastUtil.showShort(BaseApplication.appContext, message)
}
