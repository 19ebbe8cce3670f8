package co.quanotro.hifly

import android.content.Intent
import android.provider.Settings
import co.quanotro.hifly.utils.NotificationRequestCodes

/**
 * MainActivity's actions that use the view model and the activity, by kind. The app builds only
 * kind 21, the notification-permission dialog's "go to settings": it closes the dialog and opens
 * the app's notification settings.
 */
class MultiAction(private val kind: Int, private val vm: AppViewModel, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        vm.showPermission.value = false
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivityForResult(intent, NotificationRequestCodes.REQUEST_CODE_NOTIFICATION_SETTINGS)
    }
}
