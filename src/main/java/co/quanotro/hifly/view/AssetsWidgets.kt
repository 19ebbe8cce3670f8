/*
 * Compose pieces for the assets screen and for starting a digital human: tab labels, a delete
 * confirmation built on alertDialog, and sheets or dialogs for picking a voice, choosing how a
 * digital human is made and reading the commitment notice. None of them decides whether it is
 * shown; each reports taps through the caller's callbacks, and the caller stops showing the sheet
 * or dialog. State kept here is local to one composition: the sheet state and, in the voice sheet,
 * the picked voice id.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import kotlinx.coroutines.launch

/** One sub-tab of the assets screen: its text, with the selection indicator under the selected one. */
@Composable
fun SubTabItem(text: String, selected: Boolean, onClick: () -> Unit) {
    // The selected label is drawn by CommonTabView in the title_card colour at weight 500 with the
    // indicator; the unselected one uses work_text at weight 400 and has no indicator.
    if (selected) {
        CommonTabView(Modifier.clickable(onClick = onClick), text)
    } else {
        Text(
            text = text,
            modifier = Modifier.clickable(onClick = onClick),
            color = colorResource(R.color.work_text),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 22.sp,
        )
    }
}

/** Asks before a voice is deleted; confirming deletes, and both buttons close the dialog. */
@Composable
fun DeleteConfirmDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    cancelable: Boolean = true,
) {
    // Each wrapped callback runs the caller's action first, then onDismiss; on confirm,
    // alertDialog also calls onDismiss itself when cancelable is true, so with the default both
    // calls happen.
    alertDialog(
        onDismiss = onDismiss,
        onCancel = { onCancel(); onDismiss() },
        onConfirm = { onConfirm(); onDismiss() },
        title = stringResource(R.string.delete_voice_title),
        content = stringResource(R.string.delete_voice_content),
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.confirm),
        cancelable = cancelable,
    )
}

/**
 * The voices of one group in a bottom sheet: tapping a voice picks it (and marks it), the link at
 * the end opens the voice library.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoiceGroupSheet(
    title: String,
    voices: Voices,
    modifier: Modifier,
    onDismiss: () -> Unit,
    onLibrary: () -> Unit,
    onSelect: (VoiceList) -> Unit,
) {
    // skipPartiallyExpanded opens the sheet fully, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // selectedId starts as null, so no voice is marked when the sheet opens, and it is lost when
    // the sheet leaves composition; the caller learns the choice only through onSelect.
    var selectedId by remember { mutableStateOf<Int?>(null) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent),
        tonalElevation = 0.dp,
    ) {
        // The sheet's container is transparent, so this rounded upload_bg column is what the user
        // sees as the sheet; verticalScroll lets a long voice list scroll inside it.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(R.color.upload_bg), RoundedCornerShape(24.dp))
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 12.dp),
                color = colorResource(R.color.title_card),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                lineHeight = 22.sp,
            )
            // Voices are matched by id, so two entries sharing an id are marked together.
            voices.list.forEach { voice ->
                val selected = voice.id == selectedId
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.voice_card_bg), RoundedCornerShape(12.dp))
                        .then(
                            if (selected) Modifier.border(1.dp, colorResource(R.color.tab_commodity_border), RoundedCornerShape(12.dp))
                            else Modifier
                        )
                        .clickable {
                            // The mark is set before onSelect runs, and picking does not close the
                            // sheet; closing is left to the caller.
                            selectedId = voice.id
                            onSelect(voice)
                        }
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                ) {
                    Text(voice.display_name, color = colorResource(R.color.white), fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // A blank preview_text leaves the card with the name line only.
                    if (voice.preview_text.isNotBlank()) {
                        Text(voice.preview_text, color = colorResource(R.color.title_card_50), fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.voice_library),
                    modifier = Modifier.clickable {
                        // onDismiss runs before onLibrary, so the sheet is asked to close before
                        // the library opens.
                        onDismiss()
                        onLibrary()
                    },
                    color = colorResource(R.color.title_card_50),
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/**
 * How a new digital human is made, in a bottom sheet: from a video or from a photo. Each choice
 * hides the sheet before its callback runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateActorDialog(onDismiss: () -> Unit, onVideo: () -> Unit, onPhoto: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.black_bg),
    ) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            voiceCard(R.drawable.ic_upload_video, stringResource(R.string.video_generate_actor), stringResource(R.string.video_generate_actor_desc)) {
                // invokeOnCompletion runs onVideo once the hide coroutine ends, whether hide
                // finished or was cancelled, so the choice is still reported if the slide-out is
                // interrupted. Neither choice calls onDismiss, so the caller must stop showing the
                // sheet.
                scope.launch { sheetState.hide() }.invokeOnCompletion { onVideo() }
            }
            voiceCard(R.drawable.icon_upload_media, stringResource(R.string.photo_generate_actor), stringResource(R.string.photo_generate_actor_desc)) {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onPhoto() }
            }
        }
    }
}

/**
 * Shown before a digital human is submitted: the commitment notice, which the user reads through
 * (confirm) or closes (dismiss).
 */
@Composable
fun LoginDialog(modifier: Modifier, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The fully qualified Dialog is the Compose window dialog; back or a tap outside runs
    // onDismiss, and the notice's own buttons get both callbacks through CommitmentSheetContent.
    androidx.compose.ui.window.Dialog(onDismissRequest = onDismiss) {
        CommitmentSheetContent(0, modifier, onDismiss, onConfirm)
    }
}
