/*
 * Awaits the bottom sheet's hide and only then calls onPhotoClick; a cancelled hide skips it.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheetThenPhotoClick(
    sheetState: SheetState,
    onPhotoClick: () -> Unit,
) {
    sheetState.hide()
    onPhotoClick()
}
