package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private object HideSheetThenDelete {
    suspend operator fun invoke(
        sheetState: SheetState,
        onDismiss: () -> Unit,
        onDel: () -> Unit
    ) {
        // If hide() throws, neither onDismiss nor onDel runs, so nothing is deleted.
        sheetState.hide()
        onDismiss()
        onDel()
    }
}
