/*
 * Creates the shared download client on first use, then launches its start call in the given
 * scope. Success and failure messages are shown as short toasts, and the start callback does
 * nothing.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import android.widget.Toast
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.DownloadHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import oss.OssClientFactory

fun OssInitCoroutine(coroutineScope: CoroutineScope, context: Context) {
    val onStart: () -> Unit = {}
    val onSuccess: (String) -> Unit = { message ->
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
    val onFailure: (String) -> Unit = { message ->
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
    // The client is created once and shared afterwards.
    if (DownloadHelper.client == null) {
        DownloadHelper.client = OssClientFactory.create(BaseApplication.context)
    }
    // Reading the shared field back covers the case where creation yielded null, and then nothing
    // is launched.
    val client = DownloadHelper.client
    if (client != null) {
        coroutineScope.launch {
            client.start(onStart, onSuccess, onFailure)
        }
    }
}
