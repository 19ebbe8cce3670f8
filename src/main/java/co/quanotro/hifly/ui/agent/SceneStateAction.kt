package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.SceneItem

/**
 * A scene card's music line: closes the card's menu and names the scene whose background music is
 * being picked. Only kind 0 is built.
 */
class SceneStateAction(
    val scene: SceneItem,
    val menuIndexState: MutableState<Int?>,
    val bgmSceneIdState: MutableState<String?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        menuIndexState.value = null
        bgmSceneIdState.value = scene.id
    }
}
