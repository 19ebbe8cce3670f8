package co.quanotro.hifly.view

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import co.quanotro.hifly.R

/** The title bar of the main screen's tab pages: the title centred in white below the status bar. */
@Composable
fun TitleBar(title: String) {
    TitleBarCenter(title = title, modifier = Modifier.statusBarsPadding(), textColor = colorResource(R.color.white))
}
