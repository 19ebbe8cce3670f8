/*
 * Draws the project overview's smart-packaging dialogs and its generate controls. SmartPackPicker
 * works on the caller's MutableState holders. It passes them to a loading effect, reads them for
 * the style list and the selection, and hands them to DecorationApplyAction, which the confirm
 * button runs. SmartPackProgress is a spinner dialog the user cannot close. GenerateBar ignores
 * taps while a submission runs, and GenerateDoneDialog offers the works tab once a video has been
 * submitted.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.DecorationStyleItem
import co.quanotro.hifly.ui.agent.bean.ProjectSpec
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import kotlinx.coroutines.CoroutineScope

// The overview's smart-packaging picker and its progress, and the generate button with its done
// dialog.

/**
 * The smart-packaging picker: the decoration styles (those of the other orientation greyed), and
 * "start packaging", which starts the task for the chosen style (DecorationApplyAction mode 0).
 */
@Composable
fun SmartPackPicker(
    projectId: String?,
    context: Context,
    scope: CoroutineScope,
    viewModel: SceneListViewModel,
    isLandscape: Boolean,
    showSmartPackPicker: MutableState<Boolean>,
    smartPackListLoading: MutableState<Boolean>,
    smartPackStyles: MutableState<List<DecorationStyleItem>>,
    selectedStyleId: MutableState<String?>,
    smartPackStarting: MutableState<Boolean>,
    smartPackPolling: MutableState<Boolean>,
    packTaskId: MutableState<String?>,
) {
    // The effect is keyed on the picker flag, so it restarts on each open and close and cancels
    // its previous run; this passes the effect's own coroutine scope.
    LaunchedEffect(showSmartPackPicker.value) {
        LoadSmartPackStylesEffect(showSmartPackPicker, smartPackStyles, scope, smartPackListLoading, context, selectedStyleId, isLandscape).invoke(this)
    }
    // The project as the overview holds it: the task packs its canvas, music and scenes.
    val spec = viewModel.spec.collectAsState()
    // The action remembered below keeps this holder, not a value, so a tap reads the spec of the
    // latest composition rather than the spec at creation time.
    val specState = remember { mutableStateOf<ProjectSpec?>(null) }
    // SideEffect runs only after a composition is applied, so the holder never gets a spec from a
    // discarded composition.
    SideEffect { specState.value = spec.value }
    // The action is rebuilt only when projectId or isLandscape changes; new holders or a new
    // viewModel passed later would not reach the remembered action.
    val apply = remember(projectId, isLandscape) {
        DecorationApplyAction(projectId, context, scope, smartPackStyles, selectedStyleId, isLandscape, smartPackStarting, viewModel,
            specState, showSmartPackPicker, smartPackPolling, packTaskId)
    }
    AlertDialog(
        onDismissRequest = { showSmartPackPicker.value = false },
        title = { Text(stringResource(R.string.smart_packaging)) },
        text = {
            if (smartPackListLoading.value) {
                // A fixed height keeps the dialog from collapsing while the styles load.
                Box(Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else {
                // Two styles a row (a plain column: a dialog's text may not hold a lazy grid).
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // chunked(2) pairs the styles: five styles give rows of two, two and one.
                    smartPackStyles.value.chunked(2).forEach { row ->
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Only an exact true from mode 0 enables a style; false or null leaves
                            // it greyed.
                            row.forEach { item ->
                                val enabled = DecorationOrAvatarLambda(0, isLandscape).invoke(item) == true
                                Box(Modifier.weight(1f)) {
                                    // A tap stores the style's id, and the highlight compares each
                                    // item's id against that same holder.
                                    DecorationStyle(item, item.id == selectedStyleId.value, enabled) { selectedStyleId.value = item.id }
                                }
                            }
                            // A lone last style keeps half the row, because the spacer takes the
                            // other weighted half.
                            if (row.size == 1) Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { apply() }, enabled = !smartPackStarting.value) { Text(stringResource(R.string.start_packaging)) }
        },
        dismissButton = { TextButton(onClick = { showSmartPackPicker.value = false }) { Text(stringResource(R.string.cancel)) } },
        containerColor = Color.White
    )
}

/** Shown while the packaging task runs (it is polled every five seconds). */
@Composable
fun SmartPackProgress() {
    // The empty dismiss handler stops the back button and outside taps from closing the dialog; it
    // goes away only when the caller stops showing it.
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.smart_packaging)) },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                CircularProgressIndicator()
                Text(stringResource(R.string.packaging_in_progress), modifier = Modifier.padding(top = 12.dp))
            }
        },
        confirmButton = {},
        containerColor = Color.White
    )
}

/** The overview's bottom bar: generate the project's video. */
@Composable
fun GenerateBar(submitting: Boolean, onGenerate: () -> Unit) {
    // navigationBarsPadding lifts the button above the system navigation bar.
    Box(Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 24.dp, vertical = 12.dp)) {
        // While submitting is true, the label reads generating and taps are ignored.
        gradientButton(
            Modifier.fillMaxWidth(),
            stringResource(if (submitting) R.string.generating else R.string.generate_video),
            null, null,
            Brush.horizontalGradient(listOf(Color(0xFFA143FF), Color(0xFF2634FF))),
            { if (!submitting) onGenerate() }
        )
    }
}

/** The video was submitted: it is made in the background and shows in the works tab. */
@Composable
fun GenerateDoneDialog(onDismiss: () -> Unit, onOpenWorks: () -> Unit) {
    // An outside tap and the cancel button both run onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.generate_submitted)) },
        text = { Text(stringResource(R.string.generate_submitted_content)) },
        confirmButton = { TextButton(onClick = onOpenWorks) { Text(stringResource(R.string.go_to_works)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        containerColor = Color.White
    )
}
