/*
 * Same steps as refreshAssetsCoroutine: k(true) on the state, then refreshAssets.
 */
package co.quanotro.hifly.ui.assets

import com.king.ultraswiperefresh.G_2

suspend fun refreshAssetsStateCoroutine(
    state: G_2,
    refreshAssets: () -> Unit
) {
    state.k(true)
    refreshAssets()
}
