/*
 * Exposes the first-use flag as a StateFlow, seeded from CacheManager when the view model is
 * built. emitFirstUse updates the flow first, then persists the value.
 */
package co.quanotro.hifly.navigation

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.local.CacheManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AppScreenViewModel @Inject constructor() : BaseViewModel() {

    private val _isFirstUse = MutableStateFlow(CacheManager.isFirstUse())
    val isFirstUse: StateFlow<Boolean>
        get() = _isFirstUse

    fun emitFirstUse(firstUse: Boolean) {
        _isFirstUse.value = firstUse
        CacheManager.saveFirstUse(firstUse)
    }
}
