/*
 * Lists the music library once into myList and lets each row, or "no music", become the scene's
 * background music through the view model, after which the sheet closes. An upload passes a picked
 * audio file through several steps: it is copied to a cache file, its duration is read, the file
 * is uploaded as media type 3, and the stored key is handed to AddMaterialLambda. isUploading and
 * uploadProgress carry the upload's state to the upload row and the progress bar.
 */
package co.quanotro.hifly.ui.agent

import android.media.MediaMetadataRetriever
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.ProjectAudio
import co.quanotro.hifly.ui.agent.bean.ProjectAudioStyle
import co.quanotro.hifly.ui.agent.bean.ProjectBgm
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A scene's background music: the music library (public pieces and the user's own uploads), an
 * upload of an audio file from the phone (AddMaterialLambda) and "no music". A pick becomes the
 * scene's looping background music.
 */
@Composable
fun AudioLibraryContent(viewModel: SceneListViewModel, sceneId: String, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Set while loadMaterials runs, and handed to AddMaterialLambda together with myList.
    val loading = remember { mutableStateOf(false) }
    val myList = remember { mutableStateOf<List<MaterialItem>>(emptyList()) }
    // Shows the progress bar, and makes the upload row ignore taps until the current upload has
    // finished.
    val isUploading = remember { mutableStateOf(false) }
    // Upload progress from 0 to 1. uploadAgentFile's start and finish callbacks reset it to 0.
    val uploadProgress = remember { mutableStateOf(0f) }
    // Loaded on the main thread, where the list it sets is read: the library's effect may resume
    // on the HTTP client's thread otherwise.
    LaunchedEffect(Unit) { withContext(AndroidUiDispatcher.Main) { loadMaterials(context, loading, 1) { myList.value = it } } }
    // Null clears the music. Any value replaces the scene's bgm on a copy of the scene, and the
    // panel then closes, so each pick ends the sheet.
    val pickBgm: (ProjectBgm?) -> Unit = { bgm ->
        viewModel.updateScene(sceneId) { it.copy(bgm = bgm) }
        onClose()
    }
    // The audio picker of the phone (MediaPickLauncherAction's audio mode).
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        // Runs on the main thread so that the toasts and the state writes between the steps happen
        // there. Only the file copy and the metadata read move to IO.
        scope.launch(Dispatchers.Main) {
            // The upload and the metadata reader both take a file path, so the picked content is
            // first copied to a cache file. A null result ends the upload with a toast.
            val file = withContext(Dispatchers.IO) { CopyUriToCacheFile(context, uri)() }
            if (file == null) {
                ToastThrottle.showThrottled(context, context.getString(R.string.response_error))
                return@launch
            }
            // The duration in milliseconds. An unreadable file gives null, and the upload still
            // goes ahead without a duration.
            val duration = withContext(Dispatchers.IO) {
                runCatching {
                    MediaMetadataRetriever().run {
                        try {
                            setDataSource(file.absolutePath)
                            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull()
                        } finally {
                            // Frees the retriever even when setDataSource throws. That exception
                            // then reaches runCatching.
                            release()
                        }
                    }
                }.getOrNull()
            }
            // Built once for each picked file, with the same list state and loading flag that the
            // panel shows.
            val addMaterial = AddMaterialLambda(context, myList, loading)
            // Type 3 is audio. onFinish runs after both success and failure, so the progress bar
            // always goes away. The key's hand-over runs in its own main-thread coroutine.
            uploadAgentFile(
                file.absolutePath, 3,
                { isUploading.value = true; uploadProgress.value = 0f },
                { isUploading.value = false; uploadProgress.value = 0f },
                { uploadProgress.value = it },
                { key -> scope.launch(Dispatchers.Main) { addMaterial(ProjectMaterial(key = key), file.name, duration) } },
                { message -> ToastThrottle.showThrottled(context, message) }
            )
        }
    }
    // The two action rows sit side by side at the top, with the progress bar and then the library
    // list below them.
    AgentPanelFrame(Modifier, 420.dp, stringResource(R.string.background_music), onClose) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.fillMaxWidth()) {
            Box(Modifier.weight(1f)) { AudioRow(stringResource(R.string.no_music)) { pickBgm(null) } }
            Box(Modifier.weight(1f)) { AudioRow(stringResource(R.string.upload_text)) { if (!isUploading.value) launcher.launch("audio/*") } }
        }
        if (isUploading.value) {
            LinearProgressIndicator(progress = { uploadProgress.value }, modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp))
        }
        LazyColumn(Modifier.fillMaxWidth().padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // An item without an id falls back to its hash code as its list key.
            items(myList.value, key = { it.id ?: it.hashCode().toString() }) { item ->
                val title = item.title ?: stringResource(R.string.music)
                AudioRow(title) {
                    // The material keeps the stored key and prefers the stored object's url over
                    // the item's own.
                    val material = ProjectMaterial(key = item.oss_object?.key, url = item.oss_object?.url ?: item.url)
                    // The title names both the audio and the background music, and the music is
                    // set to loop.
                    pickBgm(ProjectBgm(ProjectAudio(material, ProjectAudioStyle(loop = true), title), title))
                }
            }
        }
    }
}

/**
 * A one-line white title on a dark rounded row at least 44 dp tall, with the whole row clickable.
 */
@Composable
private fun AudioRow(title: String, onClick: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFF2F3034))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(title, color = Color.White, fontSize = 14.sp, maxLines = 1)
    }
}
