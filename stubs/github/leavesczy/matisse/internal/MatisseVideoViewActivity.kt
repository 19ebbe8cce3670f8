// Stand-in for Matisse's video preview activity (io.github.leavesczy:matisse). It is given a
// MediaResource (extra named MediaResource::class.java.name) and shows its name; it plays nothing.
// Declare it in the manifest: <activity android:name="github.leavesczy.matisse.internal.MatisseVideoViewActivity"/>
package github.leavesczy.matisse.internal

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import github.leavesczy.matisse.MediaResource

class MatisseVideoViewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resource = IntentCompat.getParcelableExtra(intent, MediaResource::class.java.name, MediaResource::class.java)
        if (resource == null) {
            finish()
            return
        }
        setContent {
            MaterialTheme {
                Surface(Modifier.fillMaxSize()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(resource.name)
                    }
                }
            }
        }
    }
}
