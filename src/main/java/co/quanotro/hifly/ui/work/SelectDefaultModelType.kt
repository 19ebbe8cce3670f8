package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableIntState
import co.quanotro.hifly.ui.work.bean.RecommendModel
import kotlinx.coroutines.CoroutineScope

// Keeps the current model type if a model of that type exists, else picks type 1 or the first model's type.
class SelectDefaultModelType(
    private val models: List<RecommendModel>,
    private val modelTypeState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // An empty list leaves the state unchanged; without this check, first() below would throw.
        if (models.isEmpty()) {
            return
        }
        if (models.any { it.type == modelTypeState.intValue }) {
            return
        }
        // With types [2, 1, 3], type 1 is chosen; with [2, 3], the first model's type, 2.
        val defaultType = models.firstOrNull { it.type == 1 }?.type ?: models.first().type
        modelTypeState.intValue = defaultType
    }
}
