// Stand-in for Matisse's picker activity (io.github.leavesczy:matisse). It lists the files in
// MatissePickerStandIn.galleryDir (those of the requested media type that the filter keeps),
// lets the user tick up to maxSelectable of them, and returns them: "确定" gives RESULT_OK with
// the list (or, for a capture, the one file), back or "取消" gives RESULT_CANCELED.
// Declare it in the manifest: <activity android:name="github.leavesczy.matisse.internal.MatisseActivity"/>
package github.leavesczy.matisse.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseCapture
import github.leavesczy.matisse.MatissePickerStandIn
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.MediaType
import github.leavesczy.matisse.internal.logic.MediaItem

class MatisseActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val matisse = IntentCompat.getParcelableExtra(intent, Matisse::class.java.name, Matisse::class.java)
        val capture = IntentCompat.getParcelableExtra(intent, MatisseCapture::class.java.name, MatisseCapture::class.java)
        val mediaType: MediaType = matisse?.mediaType ?: MediaType.ImageOnly
        // A capture request here opens the same list, limited to one pick, unlike the real
        // library, whose capture contract takes a new photo with the camera.
        val maxSelectable = if (capture != null) 1 else matisse?.maxSelectable ?: 1
        // In this stub the choices are the regular files of the gallery folder, newest first, with
        // the MIME type taken from the file extension, whereas the real picker reads the device's
        // media through MediaStore.
        val resources = MatissePickerStandIn.galleryDir(this)
            .listFiles()
            .orEmpty()
            .filter { it.isFile }
            .sortedByDescending { it.lastModified() }
            .map { MatissePickerStandIn.mediaResourceOf(it) }
            .filter { mediaType.includes(it.mimeType) }
            .filter { matisse?.mediaFilter?.ignoreMedia(it) != true }
        val initiallySelected = resources
            .filter { matisse?.mediaFilter?.selectMedia(it) == true }
            .take(maxSelectable)

        setContent {
            MaterialTheme {
                Surface(Modifier.fillMaxSize()) {
                    val selected = remember { mutableStateListOf<MediaResource>().apply { addAll(initiallySelected) } }
                    Column(Modifier.fillMaxSize()) {
                        Row(
                            Modifier.fillMaxWidth().padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            TextButton(onClick = { finishCancelled() }) { Text("取消") }
                            Spacer(Modifier.weight(1f))
                            Button(
                                enabled = selected.isNotEmpty(),
                                onClick = { finishWith(selected.toList(), capture != null) },
                            ) { Text("确定 (${selected.size}/$maxSelectable)") }
                        }
                        if (resources.isEmpty()) {
                            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                Text("没有可选的媒体")
                            }
                        } else {
                            // The stub shows a one-column list of rows, each with a small
                            // thumbnail and the file name, where the real picker shows a grid of
                            // thumbnails.
                            LazyColumn(Modifier.fillMaxSize()) {
                                items(resources.map { MediaItem(it, it in selected) }, key = { it.mediaResource.path }) { item ->
                                    val resource = item.mediaResource
                                    Row(
                                        Modifier
                                            .fillMaxWidth()
                                            .clickable {
                                                when {
                                                    resource in selected -> selected.remove(resource)
                                                    maxSelectable == 1 -> { selected.clear(); selected.add(resource) }
                                                    selected.size < maxSelectable -> selected.add(resource)
                                                }
                                            }
                                            .padding(horizontal = 12.dp, vertical = 8.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Box(Modifier.size(48.dp)) {
                                            matisse?.imageEngine?.Thumbnail(resource)
                                        }
                                        Spacer(Modifier.width(12.dp))
                                        Text(resource.name, Modifier.weight(1f))
                                        Text(if (item.isSelected) "✓" else "")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun finishWith(resources: List<MediaResource>, isCapture: Boolean) {
        val data = Intent()
        if (isCapture) {
            data.putExtra(MediaResource::class.java.name, resources.first())
        } else {
            data.putParcelableArrayListExtra(MediaResource::class.java.name, ArrayList(resources))
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun finishCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
