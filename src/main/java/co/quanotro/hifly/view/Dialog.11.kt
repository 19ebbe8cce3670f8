package co.quanotro.hifly.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.orhanobut.logger.Logger
import com.priromex.multimedia.settings.MultiMediaSetting
import github.leavesczy.matisse.MediaResource

private fun currentPathOf(state: MutableState<String>): String = state.value

private fun currentNameOf(state: MutableState<String>): String = state.value

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readMediaList(state: MutableState<List<String>>): List<String> = state.value

private fun readPendingMedia(state: MutableState<List<String>>): List<String> = state.value

// Stores each picked gallery item as the current video path and reports it.
private fun onMediaListPicked(
    tag: String,
    onPicked: (String) -> Unit,
    state: MutableState<String>,
    mediaList: List<MediaResource>?,
) {
    // A null or empty list changes nothing; with several items, onPicked fires once per item and
    // the state ends on the last item's path.
    mediaList?.takeIf { it.isNotEmpty() }?.forEach { mediaResource ->
        val uri = mediaResource.uri
        setVideoPathState(state, mediaResource.path)
        val name = mediaResource.name
        val mimeType = mediaResource.mimeType
        Logger.t(tag).d("uri: $uri\npath: ${currentPathOf(state)}\nname: $name\nmimeType: $mimeType")
        onPicked(currentPathOf(state))
    }
}

private fun onActivityResultPicked(
    onPicked: (String) -> Unit,
    state: MutableState<String>,
    result: ActivityResult,
) {
    // A cancelled or failed result, or one without data, leaves the state untouched and never
    // calls onPicked.
    if (result.resultCode == Activity.RESULT_OK) {
        result.data?.let { data ->
            val selection = MultiMediaSetting.obtainLocalMediaResult(data)
            // Each selected file overwrites the state, so only the last path remains.
            for (media in selection) {
                setVideoPathState(state, media.absolutePath)
                onPicked(media.absolutePath)
            }
        }
    }
}
