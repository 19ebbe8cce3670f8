// Stand-in for the recorder screen of the project's multimedia module (com.priromex.multimedia):
// the camera is a device, so this records nothing. It writes a short video file (an MP4 of three
// seconds that holds no frames) and hands it back as MultiMediaSetting's result, as the recorder
// does once the user has recorded.
package com.priromex.multimedia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.priromex.multimedia.settings.MultiMediaSetting
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val file = File(cacheDir, "record_${System.currentTimeMillis()}.mp4")
        file.writeBytes(shortVideo(durationMs = 3000))
        setResult(RESULT_OK, Intent().putStringArrayListExtra(MultiMediaSetting.EXTRA_RESULT_PATHS, arrayListOf(file.absolutePath)))
        finish()
    }

    companion object {
        /** An MP4 container (ftyp and a movie header) of the given length. */
        fun shortVideo(durationMs: Int): ByteArray {
            fun box(type: String, body: ByteArray): ByteArray = ByteArrayOutputStream().also { out ->
                DataOutputStream(out).run { writeInt(8 + body.size); writeBytes(type); write(body) }
            }.toByteArray()
            val ftyp = box("ftyp", ByteArrayOutputStream().also { o ->
                DataOutputStream(o).run { writeBytes("isom"); writeInt(512); writeBytes("isomiso2mp41") }
            }.toByteArray())
            val mvhd = box("mvhd", ByteArrayOutputStream().also { o ->
                DataOutputStream(o).run {
                    writeInt(0); writeInt(0); writeInt(0); writeInt(1000); writeInt(durationMs)
                    writeInt(0x00010000); writeShort(0x0100); write(ByteArray(10))
                    intArrayOf(0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000).forEach { writeInt(it) }
                    write(ByteArray(24)); writeInt(2)
                }
            }.toByteArray())
            return ftyp + box("moov", mvhd)
        }
    }
}
