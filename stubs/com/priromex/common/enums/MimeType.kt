// Stand-in for the media types of the project's multimedia module (com.priromex.multimedia, a
// camera / recorder / album library whose sources are mostly missing here): only what the app
// calls.
package com.priromex.common.enums

import java.util.EnumSet

enum class MimeType(val mimeTypeName: String, val extensions: Set<String>) {
    JPEG("image/jpeg", setOf("jpg", "jpeg")),
    PNG("image/png", setOf("png")),
    MPEG("video/mpeg", setOf("mpeg", "mpg")),
    MP4("video/mp4", setOf("mp4", "m4v")),
    QUICKTIME("video/quicktime", setOf("mov")),
    THREEGPP("video/3gpp", setOf("3gp", "3gpp")),
    WEBM("video/webm", setOf("webm")),
    AAC("audio/aac", setOf("aac", "m4a")),
    MP3("audio/mpeg", setOf("mp3"));

    companion object {
        @JvmStatic
        fun ofVideo(): Set<MimeType> = EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, WEBM)

        @JvmStatic
        fun ofImage(): Set<MimeType> = EnumSet.of(JPEG, PNG)
    }
}
