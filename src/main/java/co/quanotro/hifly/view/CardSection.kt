/*
 * Provides two Compose building blocks, exposed as Java-callable statics on a companion object: a
 * consent row and a fixed-size bordered tab chip. The consent row builds one annotated string
 * whose link spans call the caller's callbacks. Its check icon is drawn from the caller's
 * `selected` flag, and a tap reports the inverse through `onCheckedChange`, so the caller must
 * store the value and pass it back in for the icon to change. The tab chip switches border and
 * text colour on `selected`. Three shared bitmap holders sit beside them and must be assigned
 * before any read.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R

abstract class CardSection {

    companion object {

        /**
         * Reading any of these lateinit holders before it is assigned throws
         * UninitializedPropertyAccessException; the functions below never read them.
         */
        lateinit var primaryGraphic: ImageBitmap
        lateinit var secondaryGraphic: ImageBitmap
        lateinit var extraGraphic: ImageBitmap

        /**
         * Default names and link colour are resolved from resources during composition, so they
         * follow the current locale and theme unless overridden.
         */
        @JvmStatic
        @Composable
        fun agreementCheckbox(
            modifier: Modifier,
            selected: Boolean,
            onAgreementClick: () -> Unit,
            onPrivacyClick: () -> Unit = {},
            onServiceClick: () -> Unit = {},
            onCheckedChange: (Boolean) -> Unit,
            protocolText: String,
            agreementName: String = stringResource(R.string.agreement),
            privacyName: String = stringResource(R.string.privacy),
            serviceName: String = stringResource(R.string.service_agreement),
            hidePrivacy: Boolean = false,
            hasServiceAgreement: Boolean = false,
            fontSize: TextUnit = 12.sp,
            lineHeight: TextUnit = 20.sp,
            linkColor: Color = colorResource(R.color.annotated_click_text),
        ) {
            // Holds only the value most recently emitted from a tap; nothing below draws from it,
            // so it never changes what is shown.
            var checked by remember { mutableStateOf(false) }
            // Protocol text followed by clickable, tagged links to the agreement documents
            val text = buildAnnotatedString {
                append(protocolText)
                // Without a service agreement the text is protocolText, then 《agreement》, then
                // 和《privacy》 unless hidePrivacy. With one, all three links are joined by spaces
                // and hidePrivacy is ignored. For example, protocolText "我已阅读" with hidePrivacy
                // true gives "我已阅读《agreement》".
                if (!hasServiceAgreement) {
                    // Each link sets its decoration to none and gets its colour from the inner
                    // withStyle span, so link text differs from plain text by colour alone.
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "agreement",
                            styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.None)),
                            linkInteractionListener = { onAgreementClick() },
                        )
                    ) {
                        withStyle(SpanStyle(color = linkColor)) {
                            append("《$agreementName》")
                        }
                    }
                    if (!hidePrivacy) {
                        // The connector is added only together with the privacy link, so hiding
                        // privacy leaves no trailing conjunction.
                        append("和")
                        withLink(
                            LinkAnnotation.Clickable(
                                tag = "privacy",
                                styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.None)),
                                linkInteractionListener = { onPrivacyClick() },
                            )
                        ) {
                            withStyle(SpanStyle(color = linkColor)) {
                                append("《$privacyName》")
                            }
                        }
                    }
                } else {
                    // In this branch each link is wired to its own callback; onPrivacyClick and
                    // onServiceClick default to no-ops, so links stay tappable even when the
                    // caller passes nothing.
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "agreement",
                            styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.None)),
                            linkInteractionListener = { onAgreementClick() },
                        )
                    ) {
                        withStyle(SpanStyle(color = linkColor)) {
                            append("《$agreementName》")
                        }
                    }
                    append(" ")
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "privacy",
                            styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.None)),
                            linkInteractionListener = { onPrivacyClick() },
                        )
                    ) {
                        withStyle(SpanStyle(color = linkColor)) {
                            append("《$privacyName》")
                        }
                    }
                    append(" ")
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "service",
                            styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.None)),
                            linkInteractionListener = { onServiceClick() },
                        )
                    ) {
                        withStyle(SpanStyle(color = linkColor)) {
                            append("《$serviceName》")
                        }
                    }
                }
            }
            Row(
                modifier = modifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon depends only on `selected`, which keeps the visible state owned by the
                // caller.
                Image(
                    painter = painterResource(if (selected) R.drawable.ic_select else R.drawable.ic_unselect),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(16.dp)
                        .clickable {
                            // The new value is derived from `selected`, not from `checked`. If the
                            // caller ignores the callback and selected stays false, two taps emit
                            // true, then true again.
                            checked = !selected
                            onCheckedChange(checked)
                        },
                    contentScale = ContentScale.Fit,
                )
                // This colour applies to protocolText and the separators; link spans override it
                // with linkColor.
                Text(
                    text = text,
                    color = colorResource(R.color.annotated_text),
                    fontSize = fontSize,
                    fontWeight = FontWeight(400),
                    lineHeight = lineHeight,
                )
            }
        }

        /**
         * A null onClick makes the chip non-interactive, with no click handling or ripple at all.
         */
        @JvmStatic
        @Composable
        fun tabItem(
            modifier: Modifier = Modifier,
            tabTitle: String,
            selected: Boolean,
            onClick: (() -> Unit)?,
        ) {
            // Applied after the caller's modifier, so the tap area covers the whole chip.
            val clickModifier = if (onClick != null) Modifier.clickable { onClick() } else Modifier
            val borderWidth = 1f
            val borderColor = if (selected) {
                colorResource(R.color.tab_commodity_border)
            } else {
                colorResource(R.color.select_border)
            }
            // The caller's modifier comes first, so any size it sets bounds the fixed 72 by 28 dp
            // box. RoundedCornerShape(46) is a percentage of the shorter side: 46% of 28 dp gives
            // about 12.9 dp corners, a near-pill shape.
            Box(
                modifier = modifier
                    .then(clickModifier)
                    .border(borderWidth.dp, borderColor, RoundedCornerShape(46))
                    .width(72.dp)
                    .height(28.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Text colour follows the same `selected` switch as the border, so both change
                // together when selection moves between tabs.
                Text(
                    text = tabTitle,
                    color = if (selected) {
                        colorResource(R.color.title_card)
                    } else {
                        colorResource(R.color.work_text)
                    },
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 20.sp,
                )
            }
        }
    }
}
