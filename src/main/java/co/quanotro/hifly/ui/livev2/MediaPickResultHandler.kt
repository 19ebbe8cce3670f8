/*
 * Turns album-picker and camera results into importVideo calls, tagging each call with its source.
 */
package co.quanotro.hifly.ui.livev2

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.priromex.multimedia.settings.MultiMediaSetting
import github.leavesczy.matisse.MediaResource

/**
 * 相册选择结果：取第一项交给 ViewModel。
 */
internal fun handleAlbumResult(viewModel: LiveV2ViewModel, resources: List<MediaResource>?) {
    // A null or empty selection imports nothing; only the first resource is used even if several
    // were picked.
    if (resources != null) {
        val resource = resources.firstOrNull()
        if (resource != null) {
            viewModel.importVideo(resource.path, resource.name, "album")
        }
    }
}

/**
 * 拍摄结果：取第一个有效路径，失败时上报。
 */
internal fun handleRecordResult(viewModel: LiveV2ViewModel, result: ActivityResult) {
    // A cancelled recording returns without tracking; only an OK result with no usable path is
    // reported.
    if (result.resultCode == Activity.RESULT_OK) {
        val data: Intent? = result.data
        // The path is null when there is no intent, the result list is empty, or the first path is
        // blank.
        val path = data
            ?.let { MultiMediaSetting.obtainLocalMediaResult(it) }
            ?.firstOrNull()
            ?.absolutePath
            ?.takeUnless { it.isBlank() }
        if (path == null) {
            LiveV2Tracker.trackMaterialFail("camera_fail", "record")
        } else {
            // Recorded files carry no display name, so an empty name is passed.
            viewModel.importVideo(path, "", "record")
        }
    }
}
