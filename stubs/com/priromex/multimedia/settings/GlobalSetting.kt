// Stand-in for the capture settings of the project's multimedia module (com.priromex.multimedia).
// forResult starts the module's recorder (com.priromex.multimedia.MainActivity, here a plain
// stand-in that records nothing and hands back a short video file).
package com.priromex.multimedia.settings

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.priromex.common.engine.ImageEngine
import com.priromex.common.enums.MimeType
import com.priromex.multimedia.MainActivity

class GlobalSetting(private val activity: Activity, val mimeTypes: Set<MimeType>) {
    var addAlbum = true
        private set
    var cutscenes = false
        private set
    var imageEngine: ImageEngine? = null
        private set
    var cameraSetting: CameraSetting? = null
        private set
    /** Most files per kind: images, videos, audios, albums' images, videos, audios, all. */
    var maxSelectable: List<Int> = listOf(1, 1, 1, 0, 0, 0, 0)
        private set

    fun isAddAlbum(addAlbum: Boolean): GlobalSetting = apply { this.addAlbum = addAlbum }

    fun cameraSetting(setting: CameraSetting): GlobalSetting = apply { cameraSetting = setting }

    fun isCutscenes(cutscenes: Boolean): GlobalSetting = apply { this.cutscenes = cutscenes }

    fun imageEngine(engine: ImageEngine): GlobalSetting = apply { imageEngine = engine }

    fun maxSelectablePerMediaType(
        maxImage: Int, maxVideo: Int, maxAudio: Int,
        maxAlbumImage: Int, maxAlbumVideo: Int, maxAlbumAudio: Int, maxAll: Int,
    ): GlobalSetting = apply {
        maxSelectable = listOf(maxImage, maxVideo, maxAudio, maxAlbumImage, maxAlbumVideo, maxAlbumAudio, maxAll)
    }

    /** Starts the recorder; its result holds the recorded files (MultiMediaSetting.obtainLocalMediaResult). */
    fun forResult(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, MainActivity::class.java))
    }
}
