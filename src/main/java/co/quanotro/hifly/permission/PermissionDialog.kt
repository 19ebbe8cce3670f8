/*
 * Runs an action only after its runtime permissions are granted. request checks each permission
 * against the context and either runs the callback or stores the permissions and callback as
 * pending. PermissionDialogHost has to be composed to notice a pending request, and it shows an
 * explanation for it. Confirming clears pending, hands the callback to asking and launches the
 * system request. The callback runs only when every permission comes back granted; otherwise a
 * throttled toast reports the denial.
 */
package co.quanotro.hifly.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import co.quanotro.hifly.R
import co.quanotro.hifly.utils.ToastThrottle
import co.quanotro.hifly.view.ConfirmDialog

/**
 * Permissions a page asks for before an action: granted ones run the action at once; otherwise a
 * dialog says why, then the system asks, and the action runs once all are granted.
 */
class PermissionDialogState internal constructor(private val context: Context) {
    internal var pending by mutableStateOf<Pair<Array<String>, () -> Unit>?>(null)

    fun request(permissions: Array<String>, onGranted: () -> Unit) {
        // An empty array passes all, so its callback runs at once.
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
        } else {
            // A newer request replaces one that is still pending.
            pending = permissions to onGranted
        }
    }
}

@Composable
fun rememberPermissionDialogState(): PermissionDialogState {
    val context = LocalContext.current
    return remember(context) { PermissionDialogState(context) }
}

/** Shows the explanation of a pending request and asks the system for it. */
@Composable
fun PermissionDialogHost(state: PermissionDialogState) {
    val context = LocalContext.current
    // Keeps the callback across the system request, since pending is cleared before the request is
    // launched.
    var asking by remember { mutableStateOf<(() -> Unit)?>(null) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        val onGranted = asking
        asking = null
        // An empty result, as when the request is cancelled, counts as denied.
        if (results.isNotEmpty() && results.values.all { it }) {
            onGranted?.invoke()
        } else {
            ToastThrottle.showThrottled(context, context.getString(R.string.permission_denied))
        }
    }
    // The launcher is registered above this return, so it stays registered on compositions where
    // nothing is pending.
    val pending = state.pending ?: return
    ConfirmDialog(
        onDismiss = { state.pending = null },
        onConfirm = {
            state.pending = null
            asking = pending.second
            launcher.launch(pending.first)
        },
        title = stringResource(R.string.permission_request_title),
        content = stringResource(R.string.permission_request_content),
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.confirm)
    )
}
