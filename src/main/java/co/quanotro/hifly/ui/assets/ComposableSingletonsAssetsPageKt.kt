/*
 * Holds the assets page's composable lambdas as single shared values: a title bar with the assets
 * string, plus classic refresh header and footer indicators. The header and footer are given the
 * UltraSwipeRefreshState that their host passes in.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.quanotro.hifly.R
import co.quanotro.hifly.view.TitleBar
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader

internal object ComposableSingletonsAssetsPageKt {
  /**
   * Title bar of the assets page.
   */
  internal val lambdaTitle: @Composable () -> Unit = {
    TitleBar(stringResource(R.string.assets))
  }

  /**
   * Pull-to-refresh header indicator.
   */
  internal val lambdaRefreshHeader: @Composable (UltraSwipeRefreshState) -> Unit = {
    ClassicRefreshHeader(it)
  }

  /**
   * Load-more footer indicator.
   */
  internal val lambdaRefreshFooter: @Composable (UltraSwipeRefreshState) -> Unit = {
    ClassicRefreshFooter(it)
  }
}
