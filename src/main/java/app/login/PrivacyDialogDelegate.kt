/*
 * Adjusts the auth SDK's privacy dialog view when it is created. The disagree button gets a
 * listener holding the auth helper. The SDK's own agree button is read by reflection and shrunk to
 * an empty, transparent 1×1 view. Clicks on the app's agree label then go to a listener that
 * receives both that button, which may be null, and the helper.
 */
package app.login

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import co.quanotro.hifly.IdRes
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

class PrivacyDialogDelegate(private val authHelper: PhoneNumberAuthHelper) : AbstractPnsViewDelegate() {
    override fun onViewCreated(view: View) {
        view.findViewById<View>(IdRes.privacy_disagree_button).setOnClickListener(
            PrivacyDisagreeListener(
                authHelper = authHelper,
            )
        )
        // The SDK's own agree button is only reachable through its private field
        var fallbackAgreeButton: TextView? = null
        try {
            val context = view.context
            // getDeclaredField searches only the context's own class and not its superclasses. Any
            // failure here leaves the button null, and the hiding step is skipped.
            val homeActivityField = context.javaClass.getDeclaredField("mAgreeBtn")
            homeActivityField.isAccessible = true
            fallbackAgreeButton = homeActivityField.get(context) as TextView
        } catch (ignored: Throwable) {
        }
        if (fallbackAgreeButton != null) {
            // The button is made invisible and tiny but is not removed, so it stays in the
            // hierarchy for the agree listener.
            fallbackAgreeButton.setAlpha(0f)
            fallbackAgreeButton.setText("")
            fallbackAgreeButton.setBackground(null)
            var layoutParams1 = fallbackAgreeButton.getLayoutParams()
            if (layoutParams1 != null) {
                layoutParams1.width = 1
                layoutParams1.height = 1
            } else {
                // With no existing params, new 1×1 RelativeLayout params are set.
                layoutParams1 = RelativeLayout.LayoutParams(1, 1)
            }
            fallbackAgreeButton.setLayoutParams(layoutParams1)
        }
        val fallbackAgreeLabel: TextView? = view.findViewById(IdRes.privacy_agree_button)
        if (fallbackAgreeLabel != null) {
            fallbackAgreeLabel.setGravity(17)
            // The listener gets fallbackAgreeButton even when reflection failed and it is null.
            fallbackAgreeLabel.setOnClickListener(
                PrivacyAgreeListener(
                    fallbackAgreeButton = fallbackAgreeButton,
                    authHelper = authHelper,
                )
            )
        }
    }
}
