package co.quanotro.hifly.ui.bean

import android.util.Base64
import co.quanotro.hifly.base.BaseApplication
import java.io.File

/**
 * A preview's playable source: its url when it has one, else its base64 audio written once to a
 * cache file named after previewCacheKey (voice id and text), else null.
 */
fun VoicesPreview.resolvePlayableAudioPath(previewCacheKey: String): String? {
    url?.takeIf { it.isNotBlank() }?.let { return it }
    val audio = audio_base64?.takeIf { it.isNotBlank() } ?: return null
    val dir = File(BaseApplication.appContext.cacheDir, "voice_preview").apply { mkdirs() }
    val file = File(dir, "${previewCacheKey.hashCode().toUInt()}.mp3")
    if (!file.exists()) {
        file.writeBytes(Base64.decode(audio, Base64.DEFAULT))
    }
    return file.absolutePath
}
