/*
 * Requests the live portrait list from the view model once, when this composable enters
 * composition.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel

@Composable
internal fun AssetsLoadEffect(assetsViewModel: AssetsViewModel) {
    // The constant Unit key keeps recomposition from rerunning this; it reruns only after
    // re-entering composition.
    LaunchedEffect(Unit) { assetsViewModel.getLivePortraitList()
    }
}
