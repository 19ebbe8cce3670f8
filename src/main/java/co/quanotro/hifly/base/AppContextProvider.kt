/*
 * Gives any instance access to the application Context that BaseApplication.contextProvider
 * delegates.
 */
package co.quanotro.hifly.base

import android.content.Context

class AppContextProvider {
    val appContext: Context by BaseApplication.contextProvider //有了这一句，后面你随时想要上下文都没问题了
}
