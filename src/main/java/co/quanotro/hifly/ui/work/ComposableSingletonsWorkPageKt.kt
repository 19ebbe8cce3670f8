/*
 * Holds three composable lambdas as object-level vals, so each instance is created once and
 * reused: a title bar with the localized work string, and a classic refresh header and footer.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.quanotro.hifly.R
import co.quanotro.hifly.view.TitleBar
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader

// Shared composable lambdas for the work page: title bar and refresh header/footer.
internal object ComposableSingletonsWorkPageKt {

    /**
     * The title text is looked up with stringResource during composition, so it follows the
     * current configuration.
     */
    internal val lambda1: @Composable () -> Unit =
        { TitleBar(stringResource(id = R.string.work)) }

    /**
     * Passes the given refresh state unchanged to the header.
     */
    internal val lambda2: @Composable (UltraSwipeRefreshState) -> Unit =
        { s -> ClassicRefreshHeader(s) }

    /**
     * Passes the given refresh state unchanged to the footer.
     */
    internal val lambda3: @Composable (UltraSwipeRefreshState) -> Unit =
        { s: UltraSwipeRefreshState -> ClassicRefreshFooter(s) }
}
