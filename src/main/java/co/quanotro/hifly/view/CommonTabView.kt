package co.quanotro.hifly.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R

/** The heading of a page's one sub-tab: its title over the selection indicator. */
@Composable
fun CommonTabView(modifier: Modifier, title: String) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = title,
            color = colorResource(R.color.title_card),
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            lineHeight = 22.sp,
        )
        Image(
            painter = painterResource(R.drawable.ic_indicator),
            contentDescription = null,
            modifier = Modifier.size(56.dp, 6.dp),
        )
    }
}

/** The one tab of a page's tab row, drawn as selected: its text over the selection indicator. */
@Composable
fun TabBtn(modifier: Modifier, text: String) {
    CommonTabView(modifier, text)
}
