/*
 * Shows a card with a title, the consent text and two native buttons, and hands the button clicks
 * to the caller's onAgree and onDisagree. Compose draws the text, and an inflated layout supplies
 * the buttons.
 */
package co.quanotro.hifly

import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The privacy consent asked for on the first start (MainActivity): the agreement and privacy
 * policy, with the disagree/agree buttons of the one_click_privacy_dialog_buttons layout. It can
 * only be left through its buttons.
 */
@Composable
fun PrivacyConsentDialog(onAgree: () -> Unit, onDisagree: () -> Unit) {
    // Nothing here hides the dialog, so it stays up as long as the caller composes it; onAgree or
    // onDisagree has to change that caller's state.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(20.dp))
                .padding(16.dp)
        ) {
            Text(stringResource(R.string.protocol_dialog_title), fontSize = 18.sp)
            // The two document names sit in 《 》 marks after the prefix text, joined into one plain
            // string with no links.
            Text(
                stringResource(R.string.one_click_login_protocol_dialog_prefix) +
                    "《${stringResource(R.string.agreement)}》《${stringResource(R.string.privacy)}》",
                Modifier.padding(vertical = 12.dp),
                fontSize = 14.sp,
            )
            // update runs again on recomposition and rebinds the listeners, so clicks reach the
            // latest onAgree and onDisagree lambdas. The ?. after findViewById skips a button
            // missing from the layout instead of throwing.
            AndroidView(
                factory = { context ->
                    LayoutInflater.from(context).inflate(LayoutRes.one_click_privacy_dialog_buttons, null, false)
                },
                modifier = Modifier.fillMaxWidth(),
                update = { view ->
                    view.findViewById<View>(IdRes.privacy_agree_button)?.setOnClickListener { onAgree() }
                    view.findViewById<View>(IdRes.privacy_disagree_button)?.setOnClickListener { onDisagree() }
                },
            )
        }
    }
}
