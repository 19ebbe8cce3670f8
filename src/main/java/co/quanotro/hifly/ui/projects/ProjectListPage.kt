/*
 * Lists the user's projects and handles rename and delete from the same page. The view model's
 * listState is copied into a local items state. The list draws from items, and the delete path is
 * handed items as well, so a delete can change what is shown without going through the view model.
 * Two nullable targets drive the dialogs: each dialog is open while its target is non-null.
 * Loading runs once through ProjectsLoadCoroutine. A rename runs UpdateProjectCoroutine inside
 * viewModel.launchTask and finishes by closing the dialog and calling viewModel.reload.
 */
package co.quanotro.hifly.ui.projects

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.ContextAction
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.deleteMaterial
import co.quanotro.hifly.view.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.agent.bean.ProjectDetail
import co.quanotro.hifly.ui.home.viewmodel.HomeViewModel
import co.quanotro.hifly.ui.home.viewmodel.UpdateProjectCoroutine
import co.quanotro.hifly.utils.SensitiveInput
import co.quanotro.hifly.utils.SensitiveWordChecker
import co.quanotro.hifly.view.TitleBarCenter
import coil.compose.AsyncImage

/**
 * Route `ProjectListPage`: the user's projects (ProjectsLoadCoroutine). A card opens its project
 * in the editor; its menu renames it. No projects shows the page's empty state.
 */
@Composable
fun ProjectListPage(navHostController: NavHostController, viewModel: HomeViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // Each list that listState emits recomposes the page and restarts the effect keyed on
    // projects.value.
    val projects = viewModel.listState.collectAsState()
    // The rename dialog: the project (null while closed), the name being edited, an error.
    val renameTarget: MutableState<ProjectDetail?> = remember { mutableStateOf(null) }
    // The value is typed Any? and read back with as? String, so any value that is not a String
    // shows as an empty field and trims to "".
    val renameText: MutableState<Any?> = remember { mutableStateOf("") }
    // This page never reads renameError. It is only passed to ProjectLoadAction together with the
    // other rename states.
    val renameError: MutableState<String?> = remember { mutableStateOf(null) }
    // Because the effect is keyed on Unit, it runs once each time the page enters composition and
    // not on recomposition.
    LaunchedEffect(Unit) {
        ProjectsLoadCoroutine(viewModel, context).invoke(this)
    }
    // The list shown: the view model's, and after a delete the list loaded again (DeleteMaterialCoroutine).
    val items = remember { mutableStateOf<List<ProjectDetail>>(emptyList()) }
    // Whenever the view model emits a different list, items is overwritten with it, replacing
    // whatever the delete path last wrote.
    LaunchedEffect(projects.value) { items.value = projects.value }
    // A non-null value opens the confirm dialog. deleteMaterial is also given this state.
    val deleteTarget: MutableState<ProjectDetail?> = remember { mutableStateOf(null) }
    // The scope is tied to this composable, so coroutines launched from it are cancelled when the
    // page leaves composition.
    val scope = rememberCoroutineScope()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TitleBarCenter(stringResource(R.string.my_projects), onBack = { navHostController.popBackStack() }) },
    ) { padding ->
        if (items.value.isEmpty()) {
            // items starts empty, so the empty-state text also shows until the first list arrives.
            Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.no_projects), color = colorResource(R.color.work_text), fontSize = 14.sp)
            }
        } else {
            LazyColumn(
                Modifier.padding(padding).fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Each card's lambdas capture its own detail. Rename is handed to
                // ProjectLoadAction with the three rename states and 0. Delete only records the
                // target, which opens the confirm dialog.
                items(items.value) { detail ->
                    ProjectItem(
                        detail,
                        onOpen = { openProject(navHostController, detail) },
                        onRename = { ProjectLoadAction(detail, renameTarget, renameText, renameError, 0).invoke() },
                        onDelete = { deleteTarget.value = detail },
                    )
                }
            }
        }
    }
    // The value is copied into a local val so the non-null smart cast holds inside the dialog's
    // lambdas, which run later.
    val toDelete = deleteTarget.value
    if (toDelete != null) {
        ConfirmDialog(
            onDismiss = { deleteTarget.value = null },
            onConfirm = {
                val id = toDelete.id
                if (id == null) {
                    // A project without an id cannot be passed to deleteMaterial, so confirming
                    // only closes the dialog.
                    deleteTarget.value = null
                } else {
                    // The call runs on the main dispatcher. The three mutableStateOf values are
                    // created fresh on each click and are not remembered. items and deleteTarget
                    // are the states this page actually draws from.
                    scope.launch(Dispatchers.Main) {
                        deleteMaterial(id, context, mutableStateOf(false), mutableStateOf(0), mutableStateOf(1), items, deleteTarget)
                    }
                }
            },
            title = stringResource(R.string.delete_project_title),
            content = stringResource(R.string.delete_project_content),
            cancelText = stringResource(R.string.cancel),
            confirmText = stringResource(R.string.del),
        )
    }
    // The same smart-cast reason applies: target stays non-null inside the button lambdas below.
    val target = renameTarget.value
    if (target != null) {
        AlertDialog(
            onDismissRequest = { renameTarget.value = null },
            title = { Text(stringResource(R.string.edit_project_name)) },
            text = {
                OutlinedTextField(
                    value = renameText.value as? String ?: "",
                    onValueChange = { renameText.value = it },
                    placeholder = { Text(stringResource(R.string.rename_hint)) },
                    singleLine = true,
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    // Silent exits in order: a name that is empty after trimming, a name with a
                    // sensitive word (the checker shows its toast), a project without an id.
                    val trimmed = (renameText.value as? String).orEmpty().trim()
                    if (trimmed.isEmpty()) return@TextButton
                    val label = context.getString(R.string.edit_project_name)
                    if (!SensitiveWordChecker.checkSensitiveWords(context, SensitiveInput(label, trimmed))) return@TextButton
                    val projectId = target.id ?: return@TextButton
                    viewModel.launchTask({
                        // UpdateProjectCoroutine receives the id, the trimmed name, the view model
                        // and a callback that runs ContextAction(context, 10). The trailing block
                        // closes the dialog and reloads.
                        UpdateProjectCoroutine(projectId, trimmed, viewModel, { ContextAction(context, 10).invoke() }) {
                            // The dialog is closed before the reload, so it does not outlive it.
                            renameTarget.value = null
                            // Any new list the view model emits is then copied into items by the
                            // effect keyed on projects.value.
                            viewModel.reload()
                        }.invoke()
                    })
                }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = { renameTarget.value = null }) { Text(stringResource(R.string.cancel)) } },
            // Sized by its content, as the overview's rename dialog.
            properties = DialogProperties(usePlatformDefaultWidth = false),
        )
    }
}

/**
 * Each card is one row: the cover, then the title, then the rename and delete actions. The whole
 * row opens the project.
 */
@Composable
private fun ProjectItem(detail: ProjectDetail, onOpen: () -> Unit, onRename: () -> Unit, onDelete: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onOpen),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spec's cover image is preferred and demo_url is the fallback. If both are null, the
        // model is null.
        AsyncImage(
            model = detail.spec?.cover_image?.url ?: detail.demo_url,
            contentDescription = null,
            modifier = Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            // A null or blank title falls back to the unnamed_project string.
            Text(
                detail.title?.takeIf { it.isNotBlank() } ?: stringResource(R.string.unnamed_project),
                color = colorResource(R.color.white), fontSize = 15.sp, fontWeight = FontWeight(500), maxLines = 1,
            )
        }
        // This is a separate clickable inside the clickable row, so a tap here renames the project
        // instead of opening it.
        Row(Modifier.clickable(onClick = onRename).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.agent_edit), null, Modifier.size(16.dp))
            Text(stringResource(R.string.edit_project_name), Modifier.padding(start = 4.dp), fontSize = 12.sp, color = colorResource(R.color.white))
        }
        // The delete text has its own clickable for the same reason: a tap only sets the delete
        // target.
        Text(stringResource(R.string.delete_project), Modifier.clickable(onClick = onDelete).padding(8.dp), fontSize = 12.sp, color = colorResource(R.color.white))
    }
}

/**
 * Opens a project in the editor: a missing width or height falls back to 1080x1920 ("9x16"), a
 * square or wider canvas is "16x9". The source is tagged on the entry being left.
 */
private fun openProject(navHostController: NavHostController, detail: ProjectDetail) {
    // For example, 1920x1080 gives "16x9". Equal sides, such as 1080x1080, also give "16x9"
    // because the test is >=. With no spec the defaults compare 1080 >= 1920, which gives "9x16".
    // Width 720 with height missing gives 720 >= 1920, which is false, so also "9x16".
    val orientation = if ((detail.spec?.canvas_width ?: 1080) >= (detail.spec?.canvas_height ?: 1920)) "16x9" else "9x16"
    // A project without an id returns here, before anything is tagged or navigated.
    val pid = detail.id ?: return
    // The key is written before navigate, so it lands on this page's entry, which then becomes the
    // entry below the editor.
    navHostController.currentBackStackEntry?.savedStateHandle?.set("analytics_project_source", "my_project")
    // The route carries the orientation first and then the project id.
    navHostController.navigate("SceneListPage/$orientation/$pid")
}
