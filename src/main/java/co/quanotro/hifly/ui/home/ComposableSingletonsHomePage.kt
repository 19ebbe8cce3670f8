/*
 * Holds two composable lambdas for the home page as top-level values: one draws the title bar with
 * the localized home string, the other draws one banner item.
 */
package co.quanotro.hifly.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.quanotro.hifly.R
import co.quanotro.hifly.ui.home.bean.Item
import co.quanotro.hifly.view.TitleBar

internal val homeTitleBarLambda = @Composable { TitleBar(stringResource(R.string.home)) }

/**
 * Both the index and the Item are ignored, so every banner slot shows the same drawable, clipped
 * to 8dp rounded corners and scaled to fit the full available size.
 */
internal val homeBannerItemLambda = @Composable { _: Int, _: Item ->
    Image(painterResource(R.drawable.banner_1), null,
            modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxSize(),
            contentScale = ContentScale.Fit)
}
