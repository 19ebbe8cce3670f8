/*
 * Robolectric tests for MediaUtils.saveToGallery. A real file must lead to exactly one
 * content-resolver insert and one update: the insert carries the file name, the MIME type and
 * IS_PENDING = 1, and the update sets IS_PENDING to 0. A path with no file must return false and
 * insert nothing.
 */
package co.quanotro.hifly.utils

import android.content.ContentValues
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaUtilsTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun savingAVideoToTheAlbumInsertsItPendingThenPublishesIt() {
        // No assertion reads these 64 bytes back; they only make the file exist and be non-empty.
        val video = File(context.cacheDir, "work.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }

        assertTrue(MediaUtils.saveToGallery(context, video.path))

        val resolver = shadowOf(context.contentResolver)
        // single() fails the test unless exactly one insert was recorded.
        val inserted: ContentValues = resolver.insertStatements.single().contentValues
        assertEquals("work.mp4", inserted.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("video/mp4", inserted.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals(1, inserted.getAsInteger(MediaStore.Video.Media.IS_PENDING))
        assertEquals(0, resolver.updateStatements.single().contentValues.getAsInteger(MediaStore.Video.Media.IS_PENDING))
    }

    @Test
    fun aMissingFileIsNotSaved() {
        // none.mp4 is never written, so this path names no file.
        assertFalse(MediaUtils.saveToGallery(context, File(context.cacheDir, "none.mp4").path))
        assertTrue(shadowOf(context.contentResolver).insertStatements.isEmpty())
    }
}
