/*
 * Writes a picked media path into pathState: from an activity result when resultKind is 0,
 * otherwise from arg taken as a String.
 */
package co.quanotro.hifly.view

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.priromex.multimedia.settings.MultiMediaSetting

/**
 * 通用图片选择结果回调
 */
class MediaPickResultHandler(
    private val resultKind: Int,
    private val pathState: MutableState<String>,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (resultKind) {
            0 -> {
                val activityResult = arg as ActivityResult
                // -1 is Activity.RESULT_OK; any other code or a null intent leaves pathState as it
                // was.
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        // Each path overwrites the previous one, so only the last stays.
                        for (media in MultiMediaSetting.obtainLocalMediaResult(data)) {
                            val path = media.absolutePath
                            pathState.value = path
                        }
                    }
                }
            }
            else -> {
                arg as String
                pathState.value = arg
            }
        }
    }
}
