/*
 * Base ViewModel that publishes one UI state flow and runs coroutine work with shared error
 * handling. Subclasses replace the whole state through emitUiState. launch runs work in
 * viewModelScope, turns HTTP error bodies into toasts or a logout, and sends other exceptions to
 * the application-wide view model. handleRequest sends a decoded response to success or error
 * callbacks by its code.
 */
package co.quanotro.hifly.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.base.local.UserManager
import co.quanotro.hifly.ui.user.bean.PayResponse

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException

abstract class BaseViewModel<T> : ViewModel() {

    private val _uiState = MutableStateFlow(UiState<T>(false))
    val uiState: StateFlow<UiState<T>> = _uiState

    protected fun emitUiState(
        showLoading: Boolean = false,
        data: T? = null,
        error: String? = null,
        showLoadingMore: Boolean = false,
        noMoreData: Boolean = false,
        showEmpty: Boolean = false
    ) {
        // Each call replaces the entire state, so any field not passed goes back to its default;
        // for example, emitUiState(data = x) also clears showLoading and error.
        _uiState.value = UiState(showLoading, data, error, showLoadingMore, noMoreData, showEmpty)
    }

    fun showLoading(isShow: Boolean) {
        // Only showLoading is passed, so any data or error already in the state is reset to null.
        emitUiState(isShow)
    }

    fun launch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.() -> Unit = {},
        finallyBlock: suspend CoroutineScope.() -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                tryBlock()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope is not treated as a request failure
                // and shows no toast.
                throw e
            } catch (e: Exception) {
                if (e is HttpException) {
                    //应该处理http返回的错误
                    e.response()?.let { httpResponse ->
                        httpResponse.errorBody()?.let { responseBody ->
                            val gson = Gson()
                            // If the error body does not parse as a BaseResponse, the outer catch
                            // below shows a generic failure toast instead.
                            try {
                                //取出BaseResponse
                                val tResponse = gson.fromJson(
                                    responseBody.string(),
                                    BaseResponse::class.java
                                )
                                // After logout the flow still falls through to the message toast
                                // below.
                                if (tResponse.code == 401) {
                                    // token失效
                                    UserManager.logout()
                                } else if (tResponse.code == 11000) {
                                    val errors = tResponse.errors
                                    if (!errors.isNullOrEmpty()) {
                                        try {
                                            // The first error string is tried as PayResponse JSON,
                                            // and if that fails it is shown as it stands.
                                            val payFailResponse = gson.fromJson(errors[0] as String, PayResponse::class.java)
                                            ToastUtils.showShort(payFailResponse.message)
                                        } catch (e: Exception) {
                                            ToastUtils.showShort(errors[0] as String)
                                        }
                                        // Returning here skips the message toast; catchBlock
                                        // and finallyBlock still run.
                                        catchBlock()
                                        return@launch
                                    }
                                }
                                // Reached for any code other than 401 and for 11000 when errors is
                                // null or empty.
                                val msg = tResponse.message
                                ToastUtils.showShort(msg)
                            } catch (jsonSyntaxException: Exception) {
                                //不是BaseResponse 不能正常处理
                                ToastUtils.showShort( "请求失败")
                            }
                        }
                    }
                } else {
                    // Non-HTTP exceptions get no toast here; the app-wide view model handles them.
                    BaseApplication.baseAppViewModel.emitException(e)
                }
                catchBlock()
            } finally {
                // Runs after success, handled failure and cancellation alike.
                finallyBlock()
            }
        }
    }

    /**
     * This type parameter T hides the class's T, so the response type is independent of the UI
     * state type.
     */
    suspend fun <T> handleRequest(
        response: BaseResponse<T>,
        errorBlock: suspend CoroutineScope.(BaseResponse<T>) -> Boolean = { false },
        successBlock: suspend CoroutineScope.(BaseResponse<T>) -> Unit = {}
    ) {
        coroutineScope {
            when {
                // Both 0 and 200 count as success.
                response.code == 0-> {
                    successBlock(response)
                }
                response.code == 200-> {
                    successBlock(response)
                }
                else -> {
                    // errorBlock returns true when it has handled the error itself; false passes
                    // the response to the app-wide view model.
                    val result = errorBlock(response)
                    if (!result) {
                        BaseApplication.baseAppViewModel.emitErrorResponse(response)
                    }
                }
            }
        }
    }
}
