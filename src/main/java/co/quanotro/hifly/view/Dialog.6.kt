package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.R

/** 支付弹窗 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentDialog(modifier: Modifier = Modifier, money: String, onDismiss: () -> Unit, onSuccess: (isMonth: Boolean, isCoin: Boolean) -> Unit = { _, _ -> }, rightText: String = "") {
    // Opens at full height with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Defaults to coin, not month; the choice survives recomposition but resets whenever the
    // dialog re-enters composition.
    val isMonth = remember { mutableStateOf(false) }
    val isCoin = remember { mutableStateOf(true) }
    // No surface color, tint or drag handle, so the content draws all visible chrome.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = colorResource(R.color.transparent), tonalElevation = 0.dp, dragHandle = null) {
        // Sheet body; the two states are read and written by the content
        PaymentDialogContent(modifier, scope, sheetState, onSuccess, money, onDismiss, rightText, isCoin, isMonth)
    }
}
