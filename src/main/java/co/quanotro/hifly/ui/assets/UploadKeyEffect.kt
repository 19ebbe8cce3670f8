/*
 * Copies the upload's oss_key into ossKey. A null upload or a null key leaves ossKey unchanged.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.bean.UpLoad

fun uploadKeyEffect(
    uploadInfo: State<UpLoad?>,
    ossKey: MutableState<String>
) {
    val key = uploadInfo.value?.oss_key ?: return
    ossKey.value = key
}
