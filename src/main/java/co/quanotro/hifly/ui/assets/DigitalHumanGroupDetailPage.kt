/*
 * Lists the digital humans of one group, lets each be renamed in place or moved to another group,
 * and lets a new one be created. The page reads the member and group flows of AssetsViewModel. It
 * requests this group's members and the group list once per group id, and the callback it passes
 * to the rename and move calls reloads the members. Remembered local state drives the editing:
 * renaming holds the item whose row becomes a text field, moving holds the item whose group picker
 * is open, and showCreateDialog opens the creation dialog. A loading dialog covers the page
 * whenever the view model's state asks for one.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.ui.assets.bean.DigitalHumanItem
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.view.CreateActorDialog
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.PrimaryButton
import co.quanotro.hifly.view.TitleBarCenter

/**
 * One group of digital humans (route DigitalHumanGroupDetailPage/{groupId}/{groupTitle}): its
 * members, each of which can be renamed (in place) or moved into another group, and a new member made from a
 * video or a photo. The list reloads after each change.
 */
@Composable
fun DigitalHumanGroupDetailPage(
    navController: NavHostController,
    groupId: String?,
    groupTitle: String?,
    viewModel: AssetsViewModel = hiltViewModel(),
) {
    // A missing or non-numeric group id gives null, which turns off loading, listing and the add
    // button below.
    val id = groupId?.toLongOrNull()
    val title = groupTitle ?: ""
    val members = viewModel.digitalHumans.collectAsState()
    val groups = viewModel.groups.collectAsState()
    // The cast widens the collected state to UiState<*>, so showLoading can be read whatever data
    // type the state carries.
    @Suppress("UNCHECKED_CAST") val uiState = viewModel.uiState.collectAsState() as State<UiState<*>>
    // newName holds the text being edited; the rename tap seeds it with the member's current
    // title.
    val renaming = remember { mutableStateOf<DigitalHumanItem?>(null) }
    val newName = remember { mutableStateOf("") }
    val moving = remember { mutableStateOf<DigitalHumanItem?>(null) }
    val showCreateDialog = remember { mutableStateOf(false) }
    // With a null id, reload does nothing.
    val reload = { if (id != null) viewModel.digitalHumanList(id) }

    // A group id that is no number names no group, so nothing is listed or added.
    val list = if (id != null) members.value?.list.orEmpty().filter { it.group_id == null || it.group_id == id } else emptyList()

    // Runs again whenever id changes, reloading both the members and the groups for the new id.
    LaunchedEffect(id) {
        reload()
        viewModel.digitalHumanGroups()
    }

    Scaffold(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_bg)),
        topBar = { TitleBarCenter(title, textColor = colorResource(R.color.white), onBack = { navController.popBackStack() }) },
    ) { paddingValues ->
        Column(Modifier.padding(paddingValues).padding(horizontal = 24.dp).fillMaxSize()) {
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The list keeps members whose group_id equals this id and also those with no
                // group_id. For group 3 and members in groups 3, null and 5, the first two show.
                // Keying rows by id keeps each row tied to its member across reloads.
                items(list, key = { it.id }) { item ->
                    // The member being renamed shows its name field in place of its row.
                    if (renaming.value?.id == item.id) {
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            OutlinedTextField(
                                value = newName.value,
                                onValueChange = { newName.value = it },
                                modifier = Modifier.weight(1f),
                                singleLine = true,
                                placeholder = { Text(stringResource(R.string.rename_hint)) },
                            )
                            // Confirm stays disabled while the text is blank. It closes the field
                            // before the call, and it sends the trimmed text, so "  Ann " is saved
                            // as "Ann".
                            TextButton(enabled = newName.value.isNotBlank(), onClick = {
                                renaming.value = null
                                viewModel.renameDigitalHuman(item.id, newName.value.trim()) { reload() }
                            }) { Text(stringResource(R.string.confirm)) }
                            // Cancel closes the field without calling the view model; the next
                            // rename tap overwrites newName.
                            TextButton(onClick = { renaming.value = null }) { Text(stringResource(R.string.cancel)) }
                        }
                        // Skips the normal row for the member being renamed.
                        return@items
                    }
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .background(colorResource(R.color.upload_bg), RoundedCornerShape(12.dp))
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(item.title ?: "", Modifier.weight(1f), color = colorResource(R.color.white), fontSize = 14.sp)
                        // newName is set before renaming, so the field opens already holding the
                        // current title (empty when the title is null).
                        Text(
                            stringResource(R.string.rename),
                            Modifier.clickable { newName.value = item.title ?: ""; renaming.value = item }.padding(8.dp),
                            color = colorResource(R.color.title_card_50),
                            fontSize = 12.sp,
                        )
                        Text(
                            stringResource(R.string.move_to_group),
                            Modifier.clickable { moving.value = item }.padding(8.dp),
                            color = colorResource(R.color.title_card_50),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
            // The add button appears only when the group id is numeric.
            if (id != null) {
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    text = stringResource(R.string.add_actor),
                ) {
                    showCreateDialog.value = true
                }
            }
        }
    }

    // The new member is made from a video or a photo, into this group.
    if (showCreateDialog.value) {
        // The two choices get ActorRouteLogger kinds 0 and 1, and both share showCreateDialog, the
        // title and the shown list.
        CreateActorDialog(
            { showCreateDialog.value = false },
            ActorRouteLogger(id, showCreateDialog, title, navController, list, 0),
            ActorRouteLogger(id, showCreateDialog, title, navController, list, 1),
        )
    }

    // The picker stays open while moving holds a member; dismissing it or tapping Cancel clears
    // moving.
    moving.value?.let { item ->
        AlertDialog(
            onDismissRequest = { moving.value = null },
            title = { Text(stringResource(R.string.move_to_group)) },
            text = {
                Column {
                    // The current group is left out. With no other groups, only Cancel remains.
                    groups.value?.list.orEmpty().filter { it.id != id }.forEach { group ->
                        Text(
                            group.title ?: "",
                            Modifier.fillMaxWidth().clickable {
                                // The dialog closes before the move request, and the members
                                // reload through the callback.
                                moving.value = null
                                viewModel.moveDigitalHuman(item.id, group.id) { reload() }
                            }.padding(vertical = 12.dp),
                        )
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { moving.value = null }) { Text(stringResource(R.string.cancel)) } },
        )
    }

    // The no-op dismiss callback keeps the loading dialog up until uiState stops asking for it.
    if (uiState.value.showLoading) {
        LoadingDialog({})
    }
}
