/*
 * A no-argument click handler for the image picker. If every listed media permission is granted,
 * it launches the picker straight away with the image-only configuration. Otherwise it asks
 * PermissionHelper to request the permissions, handing over a PickImageAction built from the same
 * launcher and configuration.
 */
package co.quanotro.hifly.ui.work

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import co.quanotro.hifly.ui.assets.PickImageAction
import co.quanotro.hifly.ui.user.viewmodel.UserViewModelAction
import co.quanotro.hifly.utils.PermissionHelper
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MediaResource

private class OpenPickerAction constructor(
    private val permissionMedia: List<String>,
    private val mediaPickerLauncher: ManagedActivityResultLauncher<Matisse, List<MediaResource>?>,
    private val imageOnlyConfig: Matisse,
    private val activity: FragmentActivity
) : Function0<Unit> {
    override fun invoke() {
        if (PermissionHelper.hasAllPermissions(permissionMedia)) {
            mediaPickerLauncher.launch(imageOnlyConfig)
            // The early return stops a permission request from also starting once the picker is
            // already open.
            return
        }
        PermissionHelper.requestPermissions(
            activity,
            permissionMedia,
            PickImageAction(mediaPickerLauncher, imageOnlyConfig, 5),
            UserViewModelAction(7)
        )
    }
}
