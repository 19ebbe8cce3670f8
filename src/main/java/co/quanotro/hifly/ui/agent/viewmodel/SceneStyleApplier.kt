/*
 * Updates the segment under sceneKey through updateSegment, using AssStyleDefaulter so that a
 * missing style is built from these margins and this alignment before styleAction runs.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle
import co.quanotro.hifly.ui.agent.bean.ProjectScene

class SceneStyleApplier(
    val viewModel: SceneListViewModel,
    val sceneKey: String,
    val marginL: Int, val marginR: Int, val marginV: Int, val alignment: Int,
    val styleAction: (ProjectAssStyle) -> ProjectAssStyle
) : (ProjectScene) -> ProjectScene {
    override fun invoke(scene: ProjectScene): ProjectScene = viewModel.updateSegment(scene, sceneKey, AssStyleDefaulter(marginL, marginR, marginV, alignment, styleAction))
}
