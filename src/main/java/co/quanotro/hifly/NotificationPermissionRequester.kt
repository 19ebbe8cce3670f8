/*
 * Asks for the notification permission after the first launch, as a suspend function that a
 * coroutine scope runs. It returns at once while the first-app flag is set. Otherwise it waits 0.8
 * seconds and then requests POST_NOTIFICATIONS through PermissionX.
 */
package co.quanotro.hifly

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.utils.NotificationUtils as NotificationHelper
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NotificationPermissionRequester(
    private val context: Context,
    private val activity: MainActivity,
    private val isFirstAppState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isFirstAppState.value) return
        delay(800) // 延迟 0.8 秒弹权限框
        // The request is made only when notifications are off. It is also limited to Android 13
        // (TIRAMISU) and later, because POST_NOTIFICATIONS is a runtime permission only from that
        // level.
        if (!NotificationHelper.areNotificationsEnabled(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A refusal raises the app's dialog that leads to the notification settings.
            PermissionX.init(activity).permissions(listOf(Manifest.permission.POST_NOTIFICATIONS)).request { allGranted, _, _ ->
                if (!allGranted) App.appViewModel.showPermission.value = true
            }
        }
    }
}
