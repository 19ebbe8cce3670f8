/*
 * Replaces the audio of each audio layer tied to the given text annotation, one layer per call,
 * and records in the shared flag that at least one layer matched.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectAudio
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import kotlin.jvm.internal.Ref
import java.util.function.UnaryOperator

class AudioLayerUpdater(
    private val annotationId: String?,
    private val changed: Ref.BooleanRef,
    private val audio: ProjectAudio,
) : UnaryOperator<ProjectLayer> {
    override fun apply(layer: ProjectLayer): ProjectLayer {
        // A null annotation id matches audio layers that have no annotation id.
        if (layer.material_type != MaterialType.AUDIO.value || layer.text_annotation_id != annotationId) {
            return layer
        }
        // The flag is only ever set, never reset, so it stays true across later layers once any
        // layer matches.
        changed.element = true
        return layer.copy(
            audio = audio,
            text_annotation_id = annotationId,
        )
    }
}
