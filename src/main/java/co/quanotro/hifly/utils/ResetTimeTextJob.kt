/*
 * Switches to the main thread to show "00:00/00:00" and zeroes position and duration through
 * setTimeTextJob.
 */
package co.quanotro.hifly.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resetTimeTextJob() {
    withContext(Dispatchers.Main) {
        setTimeTextJob("00:00" + "/" + "00:00")
    }
}
