package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private object HideSheetThenShare {
    suspend operator fun invoke(
        sheetState: SheetState,
        onDismiss: () -> Unit,
        onShare: () -> Unit
    ) {
        // If hide() throws, neither onDismiss nor onShare runs, so sharing never starts.
        sheetState.hide()
        onDismiss()
        onShare()
    }
}
