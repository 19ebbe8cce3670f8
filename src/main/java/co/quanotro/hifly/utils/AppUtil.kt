/*
 * Reads this app's own version name and long version code from the PackageManager; a null version
 * name throws through the !! operator.
 */
package co.quanotro.hifly.utils

import android.content.Context

object AppUtil {
    fun getAppVersionName(context: Context): String {
        return context.applicationContext.packageManager.getPackageInfo(context.packageName, 0).versionName!!
    }

    fun getAppVersionCode(context: Context): Long {
        return context.applicationContext.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
    }
}
