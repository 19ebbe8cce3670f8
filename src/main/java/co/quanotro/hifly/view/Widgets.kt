package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R

// Shared widgets of the view package that the screens name and the tree did not hold, written
// from what their callers pass (the login pages first).

/** The page background of the login pages: a light wash from the top. */
val verticalGradient: Brush = Brush.verticalGradient(listOf(Color(0xFFE3F7F5), Color(0xFFFFFFFF)))

/** The background of the agreement dialogs. */
val protocolDialogGradient: Brush = Brush.verticalGradient(listOf(Color(0xFFE3F7F5), Color(0xFFFFFFFF)))

/** A title bar with the title centred and, when onBack is given, a back arrow at the start. */
@Composable
fun TitleBarCenter(
    title: String,
    modifier: Modifier = Modifier,
    textColor: Color = colorResource(R.color.white),
    onBack: (() -> Unit)? = null,
) {
    Box(modifier = modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
        if (onBack != null) {
            Icon(
                painter = painterResource(R.drawable.icon_back),
                contentDescription = "back",
                tint = textColor,
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 12.dp).size(24.dp).clickable(onClick = onBack),
            )
        }
        Text(text = title, color = textColor, fontSize = 17.sp, fontWeight = FontWeight(500))
    }
}

/**
 * A full-width rounded button; a disabled one is drawn faded and ignores taps. brush, when given,
 * fills it instead of black; the transparent style (the dark pages' secondary button) draws only
 * an outline. contentPadding is kept clear around it (between buttons of a row).
 */
@Composable
fun Button(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    height: Dp = 50.dp,
    shape: Shape = RoundedCornerShape(25.dp),
    brush: Brush? = null,
    contentPadding: PaddingValues? = null,
    transparentStyle: Boolean = false,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .then(if (contentPadding != null) Modifier.padding(contentPadding) else Modifier.padding(horizontal = 28.dp))
            .fillMaxWidth()
            .height(height)
            .alpha(if (enabled) 1f else 0.5f)
            .then(
                if (transparentStyle) Modifier.border(1.dp, colorResource(R.color.white), shape)
                else if (brush != null) Modifier.background(brush, shape)
                else Modifier.background(colorResource(R.color.black), shape)
            )
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = colorResource(R.color.white), fontSize = 16.sp, fontWeight = FontWeight(500))
    }
}

/** A button of the agreement dialogs: the confirming one is filled, the other outlined in grey. */
@Composable
fun DialogButton(
    modifier: Modifier,
    text: String,
    isConfirm: Boolean = true,
    clickAction: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(44.dp)
            .background(
                if (isConfirm) colorResource(R.color.black) else colorResource(R.color.input_field_bg),
                RoundedCornerShape(22.dp),
            )
            .clickable(onClick = clickAction),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = if (isConfirm) colorResource(R.color.white) else colorResource(R.color.black),
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The agreement check box with its text: preText, then the user agreement and the privacy policy
 * as links.
 */
@Composable
fun CheckoutProtocol(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckDocument: () -> Unit,
    onPrivateDocument: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    preText: String,
) {
    val linkColor = colorResource(R.color.dialog_annotated_click_text)
    val agreement = stringResource(R.string.agreement)
    val privacy = stringResource(R.string.privacy)
    val text = buildAnnotatedString {
        append(preText)
        withLink(LinkAnnotation.Clickable("agreement") { onCheckDocument() }) {
            withStyle(SpanStyle(color = linkColor)) { append("《$agreement》") }
        }
        withLink(LinkAnnotation.Clickable("privacy") { onPrivateDocument() }) {
            withStyle(SpanStyle(color = linkColor)) { append("《$privacy》") }
        }
    }
    Row(
        modifier = modifier.padding(horizontal = 28.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = colorResource(R.color.black)),
        )
        Text(text = text, color = colorResource(R.color.annotated_text), fontSize = 12.sp, lineHeight = 18.sp)
    }
}

/**
 * A rounded single-line input with a placeholder. As a verification-code field it shows a button
 * at the end: buttonText while it is set (the countdown), else "Get code".
 */
@Composable
fun InputField(
    placeholder: String,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Default,
    isVerificationCode: Boolean = false,
    buttonText: String = "",
    onButtonClick: () -> Unit = {},
    onTextChange: (String) -> Unit,
) {
    var value by remember { mutableStateOf("") }
    Row(
        modifier = modifier
            .padding(horizontal = 28.dp)
            .fillMaxWidth()
            .height(50.dp)
            .background(colorResource(R.color.input_field_bg), RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        BasicTextField(
            value = value,
            onValueChange = {
                value = it
                onTextChange(it)
            },
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(color = colorResource(R.color.black), fontSize = 14.sp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction),
            singleLine = true,
            decorationBox = { inner ->
                Box {
                    if (value.isEmpty()) {
                        Text(text = placeholder, color = colorResource(R.color.input_field_hint), fontSize = 14.sp)
                    }
                    inner()
                }
            },
        )
        if (isVerificationCode) {
            Text(
                text = buttonText.ifEmpty { stringResource(R.string.get_verification_code) },
                color = colorResource(R.color.input_field_left_text),
                fontSize = 13.sp,
                modifier = Modifier.padding(start = 8.dp).clickable(onClick = onButtonClick),
            )
        }
    }
}
