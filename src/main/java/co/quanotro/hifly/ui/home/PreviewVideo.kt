package co.quanotro.hifly.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.compose.LocalLifecycleOwner
import co.quanotro.hifly.databinding.VideoplayViewBinding

/**
 * The preview player of the home pages: the videoplay_view layout, started on [url] by
 * VideoPlayerViewFactory, and paused, resumed and released with the screen's lifecycle through
 * DisposableEffectCallback. [index] picks the variant both take.
 */
@Composable
internal fun PreviewVideo(url: String?, index: Int, modifier: Modifier = Modifier) {
    val videoState: MutableState<VideoplayViewBinding?> = remember { mutableStateOf(null) }
    AndroidViewBinding(remember(url) { VideoPlayerViewFactory(url, videoState, index) }, modifier)
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner) { DisposableEffectCallback(owner, videoState, index).invoke(this) }
}
