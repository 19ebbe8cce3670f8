/*
 * Holds the user page's title bar and the pull-to-refresh header and footer as single stored
 * lambdas, so the same composable instances are reused each time the page asks for them rather
 * than new ones being built.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.quanotro.hifly.R
import co.quanotro.hifly.view.TitleBar

import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader

internal object ComposableSingletonsUserPage {
  @JvmField
  val titleBarLambda: @Composable () -> Unit = @Composable {
    // The title is looked up inside composition, so it follows the current locale and
    // configuration.
    TitleBar(stringResource(id = R.string.user))
  }

  /**
   * Both indicator lambdas hand the swipe-refresh state unchanged to the library's classic
   * indicator.
   */
  @JvmField
  val refreshHeaderLambda: @Composable (UltraSwipeRefreshState) -> Unit =
      @Composable { state: UltraSwipeRefreshState ->
        ClassicRefreshHeader(state)
      }

  @JvmField
  val refreshFooterLambda: @Composable (UltraSwipeRefreshState) -> Unit =
      @Composable { state: UltraSwipeRefreshState ->
        ClassicRefreshFooter(state)
      }
}
