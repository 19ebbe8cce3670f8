/*
 * Sends one page-view analytics event tagged with the SMS login route when this composable first
 * enters composition.
 */
package co.quanotro.hifly.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import co.quanotro.hifly.utils.Analytics

/** 页面浏览埋点 */
@Composable
internal fun LoginPageViewEffect() {
    LaunchedEffect(Unit) {
        Analytics.trackEvent(
            "login_page_view",
            mapOf("page_route" to "SmsLoginPage"),
        )
    }
}
