/*
 * Starts a media pick through the given activity-result launcher when invoked, picking the launch
 * input from the integer mode.
 */
package co.quanotro.hifly.ui.agent

import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import github.leavesczy.matisse.MatisseCapture
import github.leavesczy.matisse.MediaStoreCaptureStrategy

class MediaPickAction2(private val launcher: ManagedActivityResultLauncher<Any?, *>, private val mode: Int) :
    () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> launcher.launch("audio/*", null)
            1 -> launcher.launch("audio/*", null)
            2 -> launcher.launch("audio/*", null)
            else -> {
                val capture = MatisseCapture(MediaStoreCaptureStrategy(Bundle.EMPTY))
                launcher.launch(capture, null)
            }
        }
    }
}
