/*
 * Wraps PermissionX so that a list of permissions can be requested from an activity, with the
 * result reduced to a single granted or denied callback. It also checks with the application
 * context whether every listed permission is already held.
 */
package co.quanotro.hifly.utils

import co.quanotro.hifly.base.BaseApplication
import com.permissionx.guolindev.PermissionX
import app.compose.util.UiHelpers

/**
 * 权限请求助手类
 */
object PermissionHelper {

    /**
     * 请求多个权限的公共方法
     */
    fun requestPermissions(
        activity: androidx.fragment.app.FragmentActivity,
        permissionx: List<String>,
        onGranted: () -> Unit = {},
        onDenied: () -> Unit = {}
    ) {
        PermissionX.init(activity)
            .permissions(permissionx)
            .request { allGranted, _, _ ->
                if (allGranted) onGranted() else onDenied()
            }
    }

    /**
     * 检查是否有所有必要的权限
     */
    fun hasAllPermissions(permissionx: List<String>): Boolean {
        // An empty list returns true.
        return permissionx.all { 
            UiHelpers.hasPermission(BaseApplication.appContext, it) 
        }
    }

}
