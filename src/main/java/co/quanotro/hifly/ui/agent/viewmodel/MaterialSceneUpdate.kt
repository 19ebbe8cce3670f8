/*
 * Replaces the background of one segment in a scene with new image or video material. It builds a
 * fresh BackgroundLayerBuilder from the stored canvas size, ratio and material on each call and
 * hands it to the view model's segment update.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.ui.agent.bean.ProjectScene

class MaterialSceneUpdate(
    private val viewModel: SceneListViewModel,
    private val segmentId: String,
    private val canvasHeight: Float,
    private val aspectRatio: Float?,
    private val canvasWidth: Float,
    private val materialType: MaterialType,
    private val material: ProjectMaterial,
) : (ProjectScene) -> ProjectScene {
    override fun invoke(scene: ProjectScene): ProjectScene {
        val builder = BackgroundLayerBuilder(canvasHeight, aspectRatio, canvasWidth, materialType, material, viewModel)
        return viewModel.updateSegment(scene, segmentId, builder)
    }
}
