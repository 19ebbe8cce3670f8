/*
 * Renders one row of a lazy list of material items. It reads the item at the given index from
 * searchResult and works out whether it is selected (matching CSV) or current (matching
 * loadingKey). It then hands up to three callbacks to AgentComponents.materialItemCard. Each
 * callback is cached between passes and rebuilt only when the values it is compared on change. Any
 * other state holders it captures stay as they were when it was built.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial

class MaterialListItemContent(
    @JvmField val searchResult: List<*>,
    @JvmField val CSV: String?,
    @JvmField val commit: O9.f_2,
    @JvmField val loadingKey: androidx.compose.runtime.q0_2,
    @JvmField val commitEdit: androidx.compose.runtime.q0_2,
    @JvmField val deleteTarget: androidx.compose.runtime.q0_2,
    @JvmField val visibleState: androidx.compose.runtime.q0_2,
    @JvmField val sceneListState: androidx.compose.runtime.q0_2,
    @JvmField val MTH: androidx.compose.runtime.q0_2
) : O9.g_2 {
    override fun h(
        lazyItemScopeArg: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val lazyItemScope = lazyItemScopeArg as androidx.compose.foundation.lazy.c_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as androidx.compose.runtime.s_2
        val changed = (changedArg as Number).toInt()
        var changed2: Int
        // When bits 6 of changed are clear, bit 4 or bit 2 is set from the check on the scope.
        // Bits 48 are handled the same way for the index, with 32 or 16.
        if ((changed and 6) == 0) {
            changed2 = (if ((composer as androidx.compose.runtime.x_2).f(lazyItemScope)) 4 else 2) or changed
        } else {
            changed2 = changed
        }
        if ((changed and 48) == 0) {
            changed2 = changed2 or (if ((composer as androidx.compose.runtime.x_2).d(index)) 32 else 16)
        }
        // Example: changed 146 (bits 2, 16 and 128 set, bit 1 clear) gives false, so the else
        // branch runs. Changed 0 gives no bit 128, so it never matches.
        val shouldCompose = (changed2 and 147) != 146
        val composerImpl = composer as androidx.compose.runtime.x_2
        if (composerImpl.T(changed2 and 1, shouldCompose)) {
            val item = searchResult[index] as MaterialItem
            composerImpl.c0(1807260255)
            val ossObject: ProjectMaterial? = item.oss_object
            var clearAction: O9.a_2? = null
            val otherKey = ossObject?.resolvedKey()
            val selectedKey = CSV
            // Selection needs a non-null CSV equal to the resolved key, so an item with no
            // oss_object never counts as selected.
            val isSelected = selectedKey != null && otherKey == selectedKey
            val isCurrent = (loadingKey.value as String?) == item.id
            val callbacks = commit
            val commitChanged = composerImpl.f(callbacks) or composerImpl.f(item)
            var commitAction = composerImpl.Q()
            val empty = androidx.compose.runtime.r_2.b
            // A new action is built when the checks on callbacks or item flag a change, or when
            // the read value equals r_2.b. commitEdit is captured without being compared.
            if (commitChanged || commitAction == empty) {
                commitAction = MaterialCommitAction(callbacks, item, commitEdit, 2)
                composerImpl.n0(commitAction)
            }
            val onClick = commitAction as O9.a_2
            // A clear action is built only when deleteTarget holds 1; otherwise null reaches the
            // card.
            if ((deleteTarget.value as Number).toInt() == 1) {
                composerImpl.c0(1807613561)
                val itemChanged = composerImpl.f(item)
                var itemAction = composerImpl.Q()
                if (itemChanged || itemAction == empty) {
                    itemAction = SetMaterialAction(item, visibleState, 1)
                    composerImpl.n0(itemAction)
                }
                clearAction = itemAction as O9.a_2
                composerImpl.q(false)
            } else {
                composerImpl.c0(1807697292)
                composerImpl.q(false)
            }
            val stateChanged = composerImpl.f(item) or composerImpl.f(loadingKey)
            var stateAction = composerImpl.Q()
            // Compared on item and loadingKey only, so sceneListState and MTH keep the holders
            // captured when the action was built.
            if (stateChanged || stateAction == empty) {
                stateAction = MaterialStateAction(item, sceneListState, loadingKey, MTH, 2)
                composerImpl.n0(stateAction)
            }
            AgentComponents.materialItemCard(
                item, isSelected, isCurrent, onClick, clearAction,
                stateAction as O9.a_2, composerImpl, 0
            )
            composerImpl.q(false)
        } else {
            composerImpl.W()
        }
        return Unit
    }
}
