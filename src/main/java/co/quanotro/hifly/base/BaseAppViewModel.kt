package co.quanotro.hifly.base

import androidx.lifecycle.viewModelScope
import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.launch

/**
 * The app-wide view model of BaseApplication: failed requests are sent to every BaseActivity,
 * exceptions through events (ResponseErrorHandler) and error responses through effects.
 */
class BaseAppViewModel : EventViewModel() {
    fun emitException(e: Exception) {
        viewModelScope.launch { mutableEvents.emit(e) }
    }

    fun emitErrorResponse(response: BaseResponse<*>) {
        viewModelScope.launch { mutableEffects.emit(response) }
    }
}
