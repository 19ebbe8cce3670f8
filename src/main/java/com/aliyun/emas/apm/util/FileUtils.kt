/*
 * Deletes a file or a whole directory tree, and does nothing when the target does not exist.
 */
package com.aliyun.emas.apm.util

import java.io.File

internal object FileUtils{

    fun delete(target:File) {
        if (target.exists()){
            if (target.isDirectory) {
                // The bottom-up walk yields children before their parents, so each directory is
                // already empty when its delete runs.
                val filesQueue = target.walkBottomUp()
                for (it in filesQueue)
                    it.delete()
            } else
                target.delete()
        }
    }

}
