/*
 * Runs one of four scene actions on a SceneListViewModel, chosen by the kind fixed at
 * construction: kinds 0 and 1 edit a segment of the scene through updateScene and
 * SegmentListEditor and publish an audio URL, and other kinds pass a ProjectScene to
 * applySceneAction.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.ui.agent.bean.ProjectScene
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.ui.agent.viewmodel.SegmentListEditor
import kotlin.jvm.internal.Ref

class SceneActionHandler2(
    val viewModel: SceneListViewModel,
    val sceneId: String?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Same fields, with sceneId and viewModel in swapped order.
     */
    constructor(sceneId: String?, viewModel: SceneListViewModel, kind: Int) : this(viewModel, sceneId, kind)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val segmentId = p1 as String
                // A null sceneId does nothing, and either way the result is Unit, not the URL.
                sceneId?.let { id ->
                    val audioUrlHolder = Ref.ObjectRef<String>().apply {
                        element = ""
                    }
                    viewModel.updateScene(id, SegmentListEditor(viewModel, audioUrlHolder, segmentId, 0))
                    // SegmentListEditor gets the holder, and the URL is emitted only when a
                    // non-blank value is left in it.
                    if (!audioUrlHolder.element.isBlank()) {
                        viewModel.audioUrlEvent.l(audioUrlHolder.element)
                    }
                    audioUrlHolder.element
                }
                Unit
            }
            1 -> {
                val segmentId = p1 as String
                sceneId?.let { id ->
                    val audioUrlHolder = Ref.ObjectRef<String>()
                    viewModel.updateScene(id, SegmentListEditor(viewModel, audioUrlHolder, segmentId, 1))
                    // Unlike kind 0, the value is emitted unconditionally and playback starts
                    // after it.
                    viewModel.audioUrlEvent.l(audioUrlHolder.element)
                    viewModel.playAudio()
                    audioUrlHolder.element
                }
                Unit
            }
            2 -> {
                // Kind 2 and every other kind differ only in the number given to
                // AgentLambdaDispatcher.
                viewModel.applySceneAction(p1 as ProjectScene, sceneId, AgentLambdaDispatcher(5))
            }
            else -> {
                viewModel.applySceneAction(p1 as ProjectScene, sceneId, AgentLambdaDispatcher(2))
            }
        }
    }
}
