// Stand-in for the camera options of the project's multimedia module (com.priromex.multimedia):
// what the camera may record and whether a tap (rather than a long press) records.
package com.priromex.multimedia.settings

import com.priromex.common.enums.MimeType

class CameraSetting {
    var mimeTypes: Set<MimeType> = MimeType.ofVideo()
        private set
    var clickRecord: Boolean = false
        private set

    fun mimeTypeSet(mimeTypes: Set<MimeType>): CameraSetting = apply { this.mimeTypes = mimeTypes }

    fun isClickRecord(clickRecord: Boolean): CameraSetting = apply { this.clickRecord = clickRecord }
}
