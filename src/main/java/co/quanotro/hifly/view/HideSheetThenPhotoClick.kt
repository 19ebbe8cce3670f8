package co.quanotro.hifly.view

import androidx.compose.material3.SheetState

/**
 * hide() suspends until the animation ends. If the coroutine is cancelled first, onPhotoClick is
 * never called.
 */
internal suspend fun hideSheetThenPhotoClick(
    sheetState: SheetState,
    onPhotoClick: () -> Unit,
) {
    sheetState.hide()
    onPhotoClick()
}
