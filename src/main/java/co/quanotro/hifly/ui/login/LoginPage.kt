package co.quanotro.hifly.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import co.quanotro.hifly.R
import co.quanotro.hifly.view.TitleBarCenter

/**
 * Title text comes from the login string resource and is drawn in black.
 */
@Composable
fun LoginTitleBar() {
    TitleBarCenter(title = stringResource(R.string.login), textColor = colorResource(R.color.black))
}
