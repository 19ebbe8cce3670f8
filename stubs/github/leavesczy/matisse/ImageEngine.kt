// Stand-in for Matisse (io.github.leavesczy:matisse): how the picker draws media - a thumbnail in
// the grid and a full image in preview. CoilImageEngine draws them with Coil 3.
package github.leavesczy.matisse

import android.os.Parcelable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import kotlinx.parcelize.Parcelize

interface ImageEngine : Parcelable {
    @Composable
    fun Thumbnail(mediaResource: MediaResource)

    @Composable
    fun Image(mediaResource: MediaResource)
}

@Parcelize
class CoilImageEngine() : ImageEngine {
    @Composable
    override fun Thumbnail(mediaResource: MediaResource) {
        AsyncImage(
            model = mediaResource.uri,
            contentDescription = mediaResource.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }

    @Composable
    override fun Image(mediaResource: MediaResource) {
        AsyncImage(
            model = mediaResource.uri,
            contentDescription = mediaResource.name,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit,
        )
    }

    override fun equals(other: Any?): Boolean = other is CoilImageEngine

    override fun hashCode(): Int = CoilImageEngine::class.hashCode()
}
