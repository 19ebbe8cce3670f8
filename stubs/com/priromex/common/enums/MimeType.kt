// Stand-in for the media types of the project's multimedia module (com.priromex.multimedia, a
// camera / recorder / album library whose sources are mostly missing here): only what the app
// calls.
package com.priromex.common.enums

import java.util.EnumSet

enum class MimeType {
    MPEG, MP4, QUICKTIME, THREEGPP, WEBM;

    companion object {
        @JvmStatic
        fun ofVideo(): Set<MimeType> = EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, WEBM)
    }
}
