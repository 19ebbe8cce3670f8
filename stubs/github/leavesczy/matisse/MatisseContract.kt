// Stand-in for Matisse (io.github.leavesczy:matisse): the activity-result contracts of the picker
// (a list of media, null when cancelled) and of a direct capture (one media, or null).
// A result queued with MatissePickerStandIn is returned at once, without starting an activity;
// otherwise the stand-in picker MatisseActivity starts.
package github.leavesczy.matisse

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import github.leavesczy.matisse.internal.MatisseActivity

class MatisseContract : ActivityResultContract<Matisse, List<MediaResource>?>() {

    override fun createIntent(context: Context, input: Matisse): Intent =
        Intent(context, MatisseActivity::class.java).putExtra(Matisse::class.java.name, input)

    override fun getSynchronousResult(context: Context, input: Matisse): SynchronousResult<List<MediaResource>?>? {
        val queued = MatissePickerStandIn.poll() ?: return null
        return SynchronousResult(queued.resources.take(input.maxSelectable))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<MediaResource>? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return IntentCompat.getParcelableArrayListExtra(intent, MediaResource::class.java.name, MediaResource::class.java)
            ?.takeIf { it.isNotEmpty() }
    }
}

class MatisseCaptureContract : ActivityResultContract<MatisseCapture, MediaResource?>() {

    override fun createIntent(context: Context, input: MatisseCapture): Intent =
        Intent(context, MatisseActivity::class.java).putExtra(MatisseCapture::class.java.name, input)

    override fun getSynchronousResult(context: Context, input: MatisseCapture): SynchronousResult<MediaResource?>? {
        val queued = MatissePickerStandIn.poll() ?: return null
        return SynchronousResult(queued.resources.firstOrNull())
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MediaResource? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return IntentCompat.getParcelableExtra(intent, MediaResource::class.java.name, MediaResource::class.java)
    }
}
