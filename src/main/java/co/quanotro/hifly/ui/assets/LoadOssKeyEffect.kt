package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.bean.UpLoad

/**
 * Copies the OSS key of the upload result into [ossKey] when one is present.
 */
fun LoadOssKeyEffect(
    uploadInfo: State<UpLoad?>,
    ossKey: MutableState<String>
) {
    // A null result or a null key leaves the current ossKey unchanged; it is never cleared here.
    uploadInfo.value?.let { res ->
        res.oss_key?.let { ossKey.value = it }
    }
}
