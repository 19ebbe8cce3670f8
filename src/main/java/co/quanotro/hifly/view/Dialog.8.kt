package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.R
import kotlinx.coroutines.launch

// Bottom sheet with delete and (optionally) download actions.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreDialog(
    onDel: () -> Unit,
    onDownload: () -> Unit = {},
    onDismiss: () -> Unit,
    isShowDownload: Boolean = true
) {
    // Skipping the partially expanded state makes the sheet open fully and lets hide() go straight
    // to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val transparent = colorResource(id = R.color.transparent)
    // The transparent container and zero tonal elevation leave the Column's own background as the
    // only visible surface.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = transparent,
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(Color(0xFFFDFDFD))
        ) {
            // When false, Delete is the only action shown.
            if (isShowDownload) {
                Text(
                    text = "Download",
                    color = Color(0xFF0C0C0C),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Hide the sheet first, then dismiss and run the action.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                onDismiss()
                                onDownload()
                            }
                        }
                        .padding(20.dp)
                )
            }
            Text(
                text = "Delete",
                color = Color(0xFF0C0C0C),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // invokeOnCompletion also fires if the hide is cancelled or fails, so
                        // dismissal and delete still run either way.
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            onDismiss()
                            onDel()
                        }
                    }
                    .padding(20.dp)
            )
        }
    }
}
