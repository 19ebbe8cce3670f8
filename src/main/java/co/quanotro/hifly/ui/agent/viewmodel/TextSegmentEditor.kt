/*
 * Serves two jobs chosen by mode. Mode 0 sets the start and end index of the segment text
 * annotation whose id equals the captured value. Any other mode adds the selection outline of a
 * character range in a placed paragraph to the captured path. Item and captured value are cast at
 * run time, so they must suit the mode. The result is the updated segment or Unit.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import android.graphics.Matrix
import android.graphics.Path
import androidx.compose.ui.graphics.AndroidPath
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.bean.ProjectSegmentText
import textchecks.ArgumentChecks
import textparagraph.PlacedParagraph

class TextSegmentEditor(
    private val capturedValue: Any?,
    private val startIndex: Int,
    private val endIndex: Int,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return when (mode) {
            0 -> {
                val id = capturedValue as String?
                val segment = item as ProjectSegment
                // A missing text counts as having no annotations, so the segment is returned as it
                // was.
                val text = segment.text ?: ProjectSegmentText()
                val annotations = text.annotations.orEmpty()
                if (annotations.isEmpty()) return segment
                // Every annotation with that id is updated; if none matches, the segment is still
                // copied with an equal list.
                val updatedAnnotations = annotations.map { annotation ->
                    if (annotation.id != id) return@map annotation
                    annotation.copy(startIndex = startIndex, endIndex = endIndex)
                }
                segment.copy(text = text.copy(annotations = updatedAnnotations))
            }
            else -> {
                // Appends the selection path of the range, moved down to the paragraph's top, to the destination path.
                val destination = capturedValue as AndroidPath
                val placed = item as PlacedParagraph
                val paragraph = placed.paragraph
                // The global range is turned into indexes local to this paragraph before the
                // bounds check.
                val adjustedStart = placed.toLocalIndex(startIndex)
                val adjustedEnd = placed.toLocalIndex(endIndex)
                val text = paragraph.charSequence
                // Valid ranges run from 0 to the text length with start not after end; an empty
                // range where start equals end passes.
                if (adjustedStart < 0 || adjustedStart > adjustedEnd || adjustedEnd > text.length) {
                    ArgumentChecks.fail("start($adjustedStart) or end($adjustedEnd) is out of range [0..${text.length}], or start > end!")
                }

                val localPath = Path()
                val textLayout = paragraph.textLayout
                textLayout.layout.getSelectionPath(adjustedStart, adjustedEnd, localPath)
                val topPadding = textLayout.topPadding
                // The shift by top padding is skipped when there is no padding or the path is
                // empty, where it would change nothing.
                if (
                    topPadding != 0 &&
                    !localPath.isEmpty
                ) {
                    localPath.offset(0f, topPadding.toFloat())
                }
                // Translating by the paragraph's top moves the outline from paragraph-local
                // coordinates into those of the caller.
                val transformMatrix = Matrix().apply { setTranslate(0f, placed.top) }
                localPath.transform(transformMatrix)
                // Adding at offset zero keeps outlines already in the destination, so calling this
                // once per paragraph gathers the whole range.
                destination.internalPath.addPath(localPath, 0f, 0f)
                // Returns Unit, since this mode only acts on the destination path.
                Unit
            }
        }
    }
}
