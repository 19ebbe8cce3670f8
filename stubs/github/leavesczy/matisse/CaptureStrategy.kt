// Stand-in for Matisse (io.github.leavesczy:matisse): how a capture (photo) is stored.
// MediaStoreCaptureStrategy stores it through MediaStore; the stand-in only keeps the extras.
package github.leavesczy.matisse

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface CaptureStrategy : Parcelable

@Parcelize
class MediaStoreCaptureStrategy(private val extra: Bundle = Bundle.EMPTY) : CaptureStrategy
