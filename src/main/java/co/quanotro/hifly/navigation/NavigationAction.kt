package co.quanotro.hifly.navigation

import androidx.navigation.NavController
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastThrottle

/**
 * A one-click login that failed (kind 1): shows the message, then opens the SMS-code login page
 * in place of LoginPage. The message goes through the throttle, so repeated failures in a short
 * span do not stack toasts.
 */
class NavigationAction(private val navController: NavController, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        ToastThrottle.showThrottled(BaseApplication.appContext, message)
        navController.navigate(PageRoutes.SMS_LOGIN) {
            popUpTo(PageRoutes.LOGIN) { inclusive = true }
        }
    }
}
