package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.ceil
import kotlin.math.min

/**
 * Advances [uploadProgress] from 0 toward 90 in eased steps every 350 ms while the scope is active.
 */
internal suspend fun CoroutineScope.uploadProgressTicker(uploadProgress: MutableIntState) {
    var progress = 0
    while (isActive && progress < 90) {
        delay(350)
        // Each step is 12% of the remaining gap, rounded up and at least 1: 0→11→21. The loop
        // stops at 90 and never sets 100.
        progress += maxOf(1, ceil((90 - progress) * 0.12).toInt())
        uploadProgress.intValue = min(90, progress)
    }
}
