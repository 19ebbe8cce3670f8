/*
 * Moves and sizes one part of a single segment in a scene, chosen by mode, and passes the matching
 * scaler to the view model's segment update.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.ProjectScene
import co.quanotro.hifly.ui.agent.bean.ProjectSegment

class LayerTransformAction(
    private val viewModel: SceneListViewModel,
    private val segmentId: String,
    private val left: Float,
    private val top: Float,
    private val right: Float,
    private val bottom: Float,
    private val mode: Int,
) : (ProjectScene) -> ProjectScene {
    override fun invoke(scene: ProjectScene): ProjectScene {
        // Mode 0 maps to the avatar, 1 to the background and any other value to the subtitle
        // style; the scaler's plain-layer mode 0 is never chosen here.
        val transform = when (mode) {
            0 -> LayoutScaler<ProjectSegment>(left, top, right, bottom, 2)
            1 -> LayoutScaler<ProjectSegment>(left, top, right, bottom, 1)
            else -> LayoutScaler<ProjectSegment>(left, top, right, bottom, 3)
        }
        return viewModel.updateSegment(scene, segmentId, transform)
    }
}
