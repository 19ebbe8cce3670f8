/*
 * Uploads a user-picked file or image. It copies the URI's content into a uniquely named cache
 * file on the IO dispatcher. Non-image files over the size limit are rejected. The file path then
 * goes to uploadMedia. Upload state and progress are written to the given Compose states. A
 * successful result is forwarded with the list and tab state to materialDataHandler.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * жЦЗдїґдЄКдЉ†жµБз®Ч
 */
private suspend fun FileUploadAction(
    context: Context,
    isImage: Boolean,
    uri: Uri,
    isUploading: MutableState<Boolean>,
    uploadProgress: MutableState<Float>,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    tabIndex: MutableState<Int>,
    scopeTab: MutableState<Int>,
    items: MutableState<List<Any>>
) {
    // вФАвФАвФА жККйАЙдЄ≠зЪД URI е§НеИґеИ∞зЉУе≠ШзЫЃељХпЉМеЊЧеИ∞зЬЯеЃЮзЪД File вФАвФАвФА
    val file = withContext(Dispatchers.IO) {
        // Any exception from the query, type lookup or copy turns into null. The code after
        // withContext then shows an error toast and stops.
        try {
            val resolver = context.contentResolver
            // жЦЗдїґеРНдњЭжМБзФ®жИЈйАЙзЪДеОЯеРНеРОзЉАйГ®еИЖ
            val ext = run {
                // The extension comes from the display name first. For example, "clip.mp4" gives
                // "mp4". A name with no dot gives "", which is blank, so the code falls back to
                // the MIME type: "video/mp4" gives "mp4". If both are missing, "dat" is used.
                val nameFromUri = resolver
                    .query(uri, null, null, null, null)?.use { c ->
                        val idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (idx >= 0 && c.moveToFirst()) c.getString(idx) else null
                    }
                    ?.substringAfterLast('.', "")
                    ?.takeIf { it.isNotBlank() }
                nameFromUri
                    ?: resolver.getType(uri)
                        ?.substringAfterLast('/')
                        ?.takeIf { it.isNotBlank() }
            } ?: "dat"

            // The current time in milliseconds keeps the names of successive uploads apart within
            // the app's cache directory.
            val cacheFile = File(context.cacheDir, "media_upload_${System.currentTimeMillis()}.$ext")
            resolver.openInputStream(uri)?.use { input ->
                cacheFile.outputStream().use { output -> input.copyTo(output) }
            }
            cacheFile
        } catch (e: Exception) {
            null
        }
    } ?: run {
        ToastThrottle.show(context, context.getString(StringResourceIds.response_error))
        return
    }

    // жЦЗдїґе§Іе∞ПйЩРеИґпЉЪиІЖйҐС/жЦЗдїґ вЙ§ 50 MiBпЉМеЫЊзЙЗдЄНйЩРеИґ
    if (!isImage && file.length() > 50 * 1024 * 1024) {
        ToastThrottle.show(context, context.getString(StringResourceIds.upload_video_size_limit))
        return
    }

    // The cached file's path is passed through the parameter named audioPath even for images and
    // videos. isImage tells uploadMedia and materialDataHandler which kind was picked.
    uploadMedia(
        audioPath = file.absolutePath,
        isImage = isImage,
        onStart = { isUploading.setValue(true);uploadProgress.setValue(0f) },
        onFinish = { isUploading.setValue(false);uploadProgress.setValue(0f) },
        onProgress = { progress -> uploadProgress.setValue(progress) },
        onSuccess = { data ->
            materialDataHandler(
                data = data,
                context = context,
                scope = scope,
                isImage = isImage,
                loading = loading,
                index = tabIndex,
                scopeId = scopeTab,
                items = items
            )
        },
        onError = { err -> audioPickErrorHandler(err, context) }
    )
}
