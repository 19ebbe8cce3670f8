/*
 * When invoked, passes p_2.e the activity's navHostController and a route
 * "web/<title>/<privacyUrl>", with the title read from string resources.
 */
package co.quanotro.hifly

import android.content.Context
import p2.p_2

class WebPageLambda(
    val activity: MainActivity,
    private val context: Context,
    private val privacyUrl: String,
    val page: Int,
) : () -> Any? {
    /**
     * Page 0 uses the agreement title; any other value uses the privacy title.
     */
    override fun invoke(): Any? = when (page) {
        0 -> {
            p_2.e(
                activity.navHostController, "web/" + context.getString(StringResourceIds.agreement) + "/" + privacyUrl
            )
            Unit
        }
        else -> {
            p_2.e(
                activity.navHostController,
                "web/" + context.getString(StringResourceIds.privacy) + "/" + privacyUrl
            )
            Unit
        }
    }
}
