/*
 * Bundles several one-argument callbacks in one class, and label picks the behaviour. Label 0
 * feeds consecutive indexes starting at value to a k0_2 scope, 1 inserts target into a list at
 * index value, and 2 trims a ProjectSegment. Any other label hands a string to the target
 * callback. Target holds a different type for each label, so the casts only succeed when the
 * constructor arguments match the label.
 */
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.lazy.layout.k0_2
import androidx.compose.runtime.snapshots.g_2
import co.quanotro.hifly.ui.agent.bean.ProjectAnnotation
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.bean.ProjectSegmentText

internal class B_2(
    val target: Any?,
    val value: Int,
    val label: Int,
) : (Any?) -> Any? {

    /**
     * Always selects label 1, so the collection is inserted into the list at index value.
     */
    constructor(value: Int, target: Collection<*>) : this(target, value, 1)

    override fun invoke(value: Any?): Any? {
        return when (label) {
            0 -> {
                val scope = (value as k0_2)
                val snapshot = g_2.a()
                val readObserver = snapshot?.e()
                g_2.e(snapshot, g_2.b(snapshot), readObserver)
                var count = scope.a
                // -1 means no count was set; fall back to two items
                if (count == -1) {
                    count = 2
                }
                for (i in 0 until count) {
                    scope.a(this.value + i)
                }
                Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                (value as MutableList<Any?>).addAll(this.value, (target as Collection<Any?>))
            }

            2 -> {
                trimmedProject((value as ProjectSegment))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val name = (target as (String) -> Unit)
                val statement = value as String
                // Strings longer than value go through X9.o_2.M0 first. With value 5, an
                // 8-character string is passed through it, while a 5-character one goes to the
                // callback unchanged.
                name.invoke(if (statement.length > this.value) X9.o_2.M0(this.value, statement) else statement)
                Unit
            }
        }
    }

    private fun trimmedProject(segment: ProjectSegment): ProjectSegment {
        val newText = target as String?
        val text = segment.text ?: ProjectSegmentText()
        val wordSourceUnit = text.annotations
        val emoji = wordSourceUnit ?: emptyList()

        val audioAnnotations = ArrayList<ProjectAnnotation>()
        for (annotation in emoji) {
            val start = annotation.from ?: continue
            val end = annotation.to ?: continue
            // Keeps annotations that start at 1 or later but no later than value, and that end
            // after they start. With value 10, 3 to 8 stays, while 0 to 4, 12 to 15 and 5 to 5 are
            // dropped.
            if (start >= 1 && end > start && start <= this.value) {
                audioAnnotations.add(annotation)
            }
        }

        val originalStartTime = ArrayList<String>()
        for (annotation in audioAnnotations) {
            val id = annotation.id
            if (id != null) {
                originalStartTime.add(id)
            }
        }

        val kotlinStopwords = originalStartTime.toSet()

        val patches = segment.patches ?: emptyList()

        val availableSampleRates = ArrayList<ProjectLayer>()
        for (lastName in patches) {
            val annotationId = lastName.text_annotation_id
            // Patches tied to no annotation always survive; the others survive only if their
            // annotation id came from an annotation kept above.
            if (annotationId == null || annotationId in kotlinStopwords) {
                availableSampleRates.add(lastName)
            }
        }

        return segment.copy(
            text = text.copy(newText, newText, annotations = audioAnnotations),
            patches = availableSampleRates,
        )
    }

}
