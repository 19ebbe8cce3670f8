/*
 * Shows a modal bottom sheet holding an editable text field whose current text also serves as the
 * label of a send button. Pressing the button hides the sheet in a coroutine and only then calls
 * onDismiss, while swiping the sheet away or tapping outside calls onDismiss straight away. The
 * text lives in one remembered state shared by the field and the button.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package co.quanotro.hifly.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import kotlinx.coroutines.launch

/**
 * hide() suspends until the closing animation ends, so onDismiss runs only after the sheet is off
 * screen; calling it first could remove the sheet mid-animation.
 */
private suspend fun unsubscribeDialogCoroutine1(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    sheetState.hide()
    onDismiss()
}

/**
 * Delegates to unsubscribeDialogCoroutine1, so the button closes the sheet by the same
 * hide-then-dismiss sequence.
 */
private suspend fun unsubscribeDialogCoroutine2(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    dismissText: MutableState<String>
) {
    unsubscribeDialogCoroutine1(sheetState, onDismiss)
}

@Composable
fun UnsubscribeDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    // The scope is tied to this composition, so a hide launched from the button is cancelled if
    // the dialog leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet has no half-open stop: it opens fully and hide()
    // goes straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // remember keeps the typed text across recompositions; the field starts filled, so the
    // "Reason" placeholder appears only once the user clears it.
    val dismissText = remember { mutableStateOf("I'll be back") }
    // onDismissRequest fires on swipe-down or scrim tap and skips the coroutine path.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent),
        tonalElevation = 0.dp
    ) {
        // The centred Row around a Column at 0.9 of the width leaves about 5% margin on each side.
        Row(modifier = modifier, horizontalArrangement = Arrangement.Center) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(vertical = 24.dp)
            ) {
                MainText(text = "Unsubscribe", modifier = Modifier.padding(bottom = 24.dp))
                // Each edit writes the state, and the recomposition updates both this field and
                // the button label below.
                TextField(value = dismissText.value,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = colorResource(R.color.transparent),
                        unfocusedContainerColor = colorResource(R.color.transparent),
                        disabledContainerColor = colorResource(R.color.transparent),
                        cursorColor = MaterialTheme.colorScheme.tertiary,
                    ),
                    placeholder = {
                        Text(
                            text = "Reason",
                            color = MaterialTheme.colorScheme.tertiary,
                            fontSize = 15.sp
                        )
                    },
                    onValueChange = { newText -> dismissText.value = newText })
                // The click launches a coroutine because hide() is a suspend function and cannot
                // run in the click callback.
                TextButton(
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = colorResource(R.color.transparent)
                    ), onClick = {
                        coroutineScope.launch {
                            unsubscribeDialogCoroutine2(sheetState, onDismiss, dismissText)
                        }
                    }, border = BorderStroke(1.dp, MaterialTheme.colorScheme.tertiary)
                ) {
                    // The label mirrors the field, so an empty field leaves only the icon visible
                    // on the button.
                    Text(dismissText.value, modifier = Modifier.padding(end = 4.dp))
                    // A -45° rotation tilts the send icon upward; the null content description
                    // marks it as decorative.
                    Image(
                        painterResource(R.drawable.ic_baseline_send_24),
                        null,
                        modifier = Modifier
                            .rotate(-45f)
                            .padding(start = 4.dp, bottom = 2.dp)
                            .height(15.dp),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(colorResource(R.color.slyPurple))
                    )
                }
            }
        }
    }
}
