/*
 * Takes a picked audio URI through four steps in order: copy to cache, format check, updating the
 * audio slot's UI state, then the upload request. The slot's states are changed only after both
 * checks pass, so a failed copy or a rejected format leaves them untouched.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui.toast.ToastUtils
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.MaterialUploadAction
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Copy the picked URI to cache, check its extension, mark the audio slot as replaced and
 * request an upload of the file through [viewModel].
 */
internal suspend fun uploadPickedAudio(
    context: Context,
    uri: Uri,
    viewModel: WorkViewModel2,
    audioMode: MutableState<ReplaceMode?>,
    audioName: MutableState<String?>,
    audioOssKey: MutableState<String?>,
    coroutineScope: CoroutineScope,
    uploadProgressJob: MutableState<Job?>,
    uploadingKind: MutableState<String?>,
    uploadProgress: MutableIntState,
) {
    // copyUriToCache returns null on any exception or when no input stream opens. In that case
    // only an error toast is shown.
    val file = copyUriToCache(context, uri)
    if (file == null) {
        ToastUtils.show(context.getString(R.string.response_error))
        return
    }
    val audioPath = file.absolutePath
    val fileName = file.name
    // The cached name keeps the source's case, so "clip.M4A" becomes "m4a" here and passes the
    // check.
    val fileExt = audioPath.substringAfterLast('.', "").lowercase()
    // Files without a recognised extension fall back to "dat" in copyUriToCache, and "dat" is
    // rejected here, as is any other extension outside these three.
    if (fileExt !in listOf("mp3", "m4a", "wav")) {
        ToastUtils.show(context.getString(R.string.video_clone_audio_format))
        return
    }
    audioMode.value = ReplaceMode.Replace
    audioName.value = fileName
    // The key is blanked, so until something writes it again the slot carries the new file name
    // with an empty key.
    audioOssKey.value = ""
    // Start the upload progress on the audio slot.
    startUploadProgress(coroutineScope, uploadProgressJob, uploadingKind, uploadProgress, "audio")
    // Both actions are given the same upload, progress, key, name and mode states, so whichever
    // one runs can update the slot that was just marked Replace.
    viewModel.generateAudio(fileExt, 2, ResetEditorAction(
        context, viewModel, uploadProgressJob, uploadProgress, uploadingKind,
        audioOssKey, audioName, audioMode, 0
    ), MaterialUploadAction(
        viewModel, audioPath, context, uploadProgressJob, uploadProgress, uploadingKind,
        audioOssKey, audioName, audioMode, fileName
    ))
}
