/*
 * Provides two shared composable lambdas, one drawing a classic refresh header and one a classic
 * refresh footer, each for the given UltraSwipeRefreshState.
 */
@file:Suppress(
    "PropertyName", "PropertyName", "FunctionName",
    "FunctionNaming", "NonBooleanPropertyPrefixedWithIs"
)

package co.quanotro.hifly.ui.test.sample

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader

internal object `ComposableSingletons$UltraSwipeRefreshSampleKt` {
  /**
   * Built once when the object is first used, so every caller gets this same instance; the number
   * is its key.
   */
  val `lambda$696615926`: @Composable (UltraSwipeRefreshState) -> Unit =
    composableLambdaInstance(696615926, false, @Composable { header: UltraSwipeRefreshState ->
      ClassicRefreshHeader(header)
    }) as @Composable (UltraSwipeRefreshState) -> Unit

  /**
   * Same shape as the header lambda, with its own distinct key.
   */
  val `lambda$560588629`: @Composable (UltraSwipeRefreshState) -> Unit =
    composableLambdaInstance(560588629, false, @Composable { footer: UltraSwipeRefreshState ->
      ClassicRefreshFooter(footer)
    }) as @Composable (UltraSwipeRefreshState) -> Unit
}
