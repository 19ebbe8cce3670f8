package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * If hide() throws, neither onDismiss nor onSuccess runs; both callbacks depend on it finishing.
 */
@OptIn(ExperimentalMaterial3Api::class)
private object HideSheetThenSuccess {
    suspend operator fun invoke(
        sheetState: SheetState,
        onDismiss: () -> Unit,
        onSuccess: () -> Unit
    ) {
        sheetState.hide()
        onDismiss()
        onSuccess()
    }
}
