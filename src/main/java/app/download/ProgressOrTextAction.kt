/*
 * Bundles three unrelated actions behind one OneArgAction, picked by id. Mode 0 saves a chunk's
 * downloaded byte count and status, and mode 1 draws the shape held in an ObjectRef inside the
 * given bounds. Any other mode writes the character boxes of one paragraph into a shared
 * FloatArray. In that last mode, arrayStart and heightOffset are refs shared across calls.
 * Invoking it once per paragraph, in order, appends each paragraph's boxes after the previous ones
 * and places them below the paragraphs already handled.
 */
package app.download

import action.OneArgAction
import android.text.Layout
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.T_2
import androidx.compose.ui.graphics.p_2
import androidx.compose.ui.node.e0_2
import checks.Requirements
import core.UnitValue
import download.progress.DownloadStatus
import drawing.DrawCalls
import geometry.Bounds
import java.io.Serializable
import kotlin.jvm.internal.Ref
import sqlite.SqliteConnection
import textlayout.ParagraphSlot
import textlayout.RangeOps
import textlayout.TextLayoutFactory
import textlines.HorizontalPositions
import transform.TransformTarget

class ProgressOrTextAction : OneArgAction {
    @JvmField val id: Int
    @JvmField val packedValue: Long
    @JvmField val target: Any?
    @JvmField val payload: Serializable?
    @JvmField val extra: Any?

    constructor(packedValue: Long, target: Any?, payload: Serializable?, extra: Serializable?, id: Int) {
        this.id = id
        this.packedValue = packedValue
        this.target = target
        this.payload = payload
        this.extra = extra
    }

    /**
     * Always yields mode 1, with the color kept in packedValue and the shape reference in payload.
     */
    constructor(bounds: Bounds, shapeRef: Ref.ObjectRef<*>, color: Long, style: p_2) {
        id = 1
        target = bounds
        payload = shapeRef
        packedValue = color
        extra = style
    }

    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> {
                // In mode 0, packedValue carries the byte count, not a packed pair.
                val downloadedBytes = packedValue
                val status = payload as DownloadStatus
                val chunkId = extra as String
                val db = value as SqliteConnection
                val statement = db.prepare("UPDATE download_chunks SET downloadedBytes = ?, status = ? WHERE id = ?")
                try {
                    statement.bindLong(1, downloadedBytes)
                    statement.bindText(2, ChunkConverters.statusToString(status))
                    statement.bindText(3, chunkId)
                    statement.step()
                } finally {
                    statement.close()
                }
                UnitValue
            }

            1 -> {
                val bounds = target as Bounds
                val shapeRef = payload as Ref.ObjectRef<*>
                val color = packedValue
                val style = extra as F_2
                val scope = value as e0_2
                scope.a()
                val left = bounds.left
                val top = bounds.top
                val canvasScope = scope.a
                // Draw in the coordinate space of the bounds, then undo the translation
                (canvasScope.drawContext.transform as TransformTarget).translate(left, top)
                // Keeping the inverse translation in finally restores the transform even if
                // drawing throws.
                try {
                    DrawCalls.drawWithDefaults(scope, shapeRef.element as T_2, color, 0L, 0.0f, style, 0, 890)
                } finally {
                    (canvasScope.drawContext.transform as TransformTarget).translate(-left, -top)
                }
                UnitValue
            }

            else -> {
                val positions = target as FloatArray
                val arrayStart = payload as Ref.IntRef
                val heightOffset = extra as Ref.FloatRef
                val slot = value as ParagraphSlot
                val startIndex = slot.startIndex
                val paragraph = slot.paragraph
                val endIndex = slot.endIndex
                // Here packedValue is a packed character range over the full text, read back
                // through RangeOps.
                val range = packedValue

                // Clip the requested range to this paragraph and convert it to local offsets
                val clippedStart = if (startIndex > RangeOps.start(range)) slot.startIndex else RangeOps.start(range)
                // For a slot covering 10 to 20 and a range of 5 to 15, the clipped range is 10 to
                // 15 before conversion to local offsets.
                val clippedEnd = if (endIndex >= RangeOps.end(range)) RangeOps.end(range) else endIndex
                val localRange = TextLayoutFactory.packRange(slot.toLocalIndex(clippedStart), slot.toLocalIndex(clippedEnd))
                // Writing starts where the previous paragraph stopped.
                var outputIndex = arrayStart.element
                val lineLayout = paragraph.lineLayout
                val start = RangeOps.start(localRange)
                val end = RangeOps.end(localRange)
                val layout: Layout = lineLayout.layout
                val length = layout.text.length

                // Each check passes a message to Requirements.fail when the local range is out of
                // bounds, is empty, or needs more space than is left in positions, at four floats
                // per character.
                if (start < 0) Requirements.fail("startOffset must be > 0")
                if (start >= length) Requirements.fail("startOffset must be less than text length")
                if (end <= start) Requirements.fail("endOffset must be greater than startOffset")
                if (end > length) Requirements.fail("endOffset must be smaller or equal to text length")
                val needed = (end - start) * 4
                if (positions.size - outputIndex < needed) Requirements.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4")

                var currentLine = layout.getLineForOffset(start)
                // end is exclusive, so the last line is taken from end - 1. Using end itself could
                // name the following line when the range stops at a line break.
                val endLine = layout.getLineForOffset(end - 1)
                val horizontalPositions = HorizontalPositions(lineLayout)

                // Visits every line from the first to the last one touched by the range, clipping
                // the range to each line's start and end.
                if (currentLine <= endLine) {
                    while (true) {
                        val lineLeft = layout.getLineStart(currentLine)
                        val lineRight = lineLayout.lineEnd(currentLine)
                        val rangeStart = Math.max(start, lineLeft)
                        val rangeEnd = Math.min(end, lineRight)
                        val lineTop = lineLayout.lineTop(currentLine)
                        val lineBottom = lineLayout.lineBottom(currentLine)
                        // A value of 1 is Layout.DIR_LEFT_TO_RIGHT.
                        val isLeftToRight = layout.getParagraphDirection(currentLine) == 1

                        for (i in rangeStart until rangeEnd) {
                            val isCharRtl = layout.isRtlCharAt(i)
                            val leftX: Float
                            val rightX: Float

                            // For a left-to-right character, the left edge comes from offset i and
                            // the right edge from i + 1. For a right-to-left character, the two
                            // offsets swap edges. The last argument is true only when the
                            // character's direction matches the paragraph's direction.
                            when {
                                isLeftToRight && !isCharRtl -> {
                                    leftX = horizontalPositions.positionOf(i, false, false, true)
                                    rightX = horizontalPositions.positionOf(i + 1, true, true, true)
                                }

                                isLeftToRight && isCharRtl -> {
                                    rightX = horizontalPositions.positionOf(i, false, false, false)
                                    leftX = horizontalPositions.positionOf(i + 1, true, true, false)
                                }

                                else -> {
                                    if (!isLeftToRight && isCharRtl) {
                                        rightX = horizontalPositions.positionOf(i, false, false, true)
                                        leftX = horizontalPositions.positionOf(i + 1, true, true, true)
                                    } else {
                                        leftX = horizontalPositions.positionOf(i, false, false, false)
                                        rightX = horizontalPositions.positionOf(i + 1, true, true, false)
                                    }
                                }
                            }

                            // Each character gets one box stored as left, top, right, bottom, so a
                            // range of 3 characters fills 12 slots.
                            positions[outputIndex] = leftX
                            positions[outputIndex + 1] = lineTop
                            positions[outputIndex + 2] = rightX
                            positions[outputIndex + 3] = lineBottom
                            outputIndex += 4
                        }

                        if (currentLine == endLine) break
                        currentLine++
                    }
                }

                // Shift the written boxes down by the height of the preceding paragraphs
                val insertedCount = RangeOps.length(localRange) * 4
                // Counts one box per character of localRange. With arrayStart at 8 and a length of
                // 3, slots 8 to 19 are shifted and arrayStart becomes 20.
                val offset = arrayStart.element
                val endIndex2 = insertedCount + offset
                var index = arrayStart.element

                while (index < endIndex2) {
                    val extraHeight = heightOffset.element
                    // Only the top and bottom values, at offsets 1 and 3 of each box, move down.
                    // The x values stay as laid out.
                    positions[index + 1] = positions[index + 1] + extraHeight
                    positions[index + 3] += extraHeight
                    index += 4
                }

                arrayStart.element = endIndex2
                // Adding this paragraph's height makes the next call place its boxes below this
                // one.
                heightOffset.element = paragraph.height() + heightOffset.element
                UnitValue
            }
        }
    }
}
