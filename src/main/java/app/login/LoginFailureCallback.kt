package app.login

import android.app.Activity
import co.quanotro.hifly.StringResourceIds

/**
 * Hands the one-click login failure message to the callback.
 */
class LoginFailureCallback(
    private val callback: (String) -> Unit,
    private val activity: Activity
) : () -> Unit {
    /**
     * The message is read from the activity's resources when this runs, not when the object is
     * built.
     */
    override operator fun invoke() {
        val errorMessage = activity.getString(StringResourceIds.one_click_login_failed)
        callback.invoke(errorMessage)
    }
}
