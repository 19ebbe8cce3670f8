/*
 * Wraps PermissionX so callers can request a list of permissions with one success or failure
 * callback, or check grants against the application context without an activity.
 */
package co.quanotro.hifly.utils

import androidx.fragment.app.FragmentActivity
import co.quanotro.hifly.base.BaseApplication
import com.permissionx.guolindev.PermissionX

object PermissionUtil {

    fun requestPermission(
        activity: FragmentActivity,
        permissionx: List<String>,
        success: () -> Unit = {},
        error: () -> Unit = {},
    ) {
        PermissionX.init(activity)
            .permissions(permissionx)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // Runs only when every listed permission is granted; any denial, even partial,
                    // goes to error.
                    success()
                } else {
                    error()
                }
            }
    }

    fun isRequestPermission(permissionx: List<String>): Boolean {
        return permissionx.all { PermissionX.isGranted(BaseApplication.appContext, it) }
    }
}
