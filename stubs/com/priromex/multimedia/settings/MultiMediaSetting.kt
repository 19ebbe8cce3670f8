// Stand-in for the entry point of the project's multimedia module (com.priromex.multimedia): it
// starts a selection for an activity and reads the files the recorder handed back.
package com.priromex.multimedia.settings

import android.app.Activity
import android.content.Intent
import com.priromex.common.enums.MimeType
import java.io.File

class MultiMediaSetting private constructor(private val activity: Activity) {

    /** The setting of a capture of these media types; the app fills in the rest and starts it. */
    fun choose(mimeTypes: Set<MimeType>): GlobalSetting = GlobalSetting(activity, mimeTypes)

    companion object {
        /** The result extra: paths of the recorded or picked files. */
        const val EXTRA_RESULT_PATHS = "extra_result_local_paths"

        @JvmStatic
        fun from(activity: Activity): MultiMediaSetting = MultiMediaSetting(activity)

        /** The files of a result, in the order they were made; empty when there are none. */
        @JvmStatic
        fun obtainLocalMediaResult(data: Intent): List<File> =
            data.getStringArrayListExtra(EXTRA_RESULT_PATHS).orEmpty().map { File(it) }
    }
}
