/*
 * Gives BaseViewModel member-style calls for launching a task, handling a response and setting
 * loading, each forwarding to a static BaseViewModel function, next to suspend lambda classes.
 * TryCatchFinallyLambda runs a task. It shows HTTP error bodies as toasts and logs out on 401,
 * sends other exceptions to the app-wide view model, then runs catchBlock and finallyBlock.
 * HandleResponseLambda splits a response between successBlock and errorBlock, and the two
 * placeholders do nothing.
 */
package co.quanotro.hifly.base

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.local.UserManager
import co.quanotro.hifly.ui.user.bean.PayResponse
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/**
 * Runs a view model's task on its scope (BaseViewModel.launchTask$default): tryBlock, then on an
 * exception the error handling and catchBlock, and finallyBlock in every case.
 */
@Suppress("UNCHECKED_CAST")
fun BaseViewModel.launchTask(
    tryBlock: suspend CoroutineScope.() -> Unit,
    catchBlock: (suspend CoroutineScope.() -> Unit)? = null,
    finallyBlock: (suspend CoroutineScope.() -> Unit)? = null,
) {
    // The last argument is a mask of omitted blocks: 2 for a null catchBlock and 4 for a null
    // finallyBlock, so passing neither gives 6. A null block is still cast and passed on as null.
    BaseViewModel.`launchTask$default`(
        this,
        tryBlock as Function2<Any?, Any?, Any?>,
        catchBlock as Function2<Any?, Any?, Any?>?,
        finallyBlock as Function2<Any?, Any?, Any?>?,
        (if (catchBlock == null) 2 else 0) or (if (finallyBlock == null) 4 else 0),
    )
}

/**
 * Sends a response to successBlock (code 0 or 200) or to errorBlock; an error that errorBlock
 * does not handle (returns false) goes to the app-wide view model.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> BaseViewModel.handleResponse(
    response: BaseResponse<T>,
    errorBlock: suspend CoroutineScope.(BaseResponse<T>) -> Boolean = { false },
    successBlock: suspend CoroutineScope.(BaseResponse<T>) -> Unit = {},
) {
    // The caller's continuation is handed on, so what BaseViewModel.handleResponse returns decides
    // the outcome: a result finishes this call at once, while the suspension marker suspends it
    // until resumed.
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        BaseViewModel.handleResponse(
            response,
            errorBlock as Function3<Any?, Any?, Any?, Any?>,
            successBlock as Function3<Any?, Any?, Any?, Any?>,
            continuation,
        )
    }
}

class TryCatchFinallyLambda(
    private val tryBlock: Function2<Any?, Any?, Any?>,
    private val catchBlock: Function2<Any?, Any?, Any?>,
    private val finallyBlock: Function2<Any?, Any?, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            (tryBlock as suspend CoroutineScope.() -> Unit)(scope)
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch, so a cancelled task is neither
            // toasted nor sent to catchBlock; finallyBlock still runs.
            throw e
        } catch (e: Exception) {
            if (e is HttpException) {
                val body = e.response()?.errorBody()
                // With no error body nothing is shown, and only catchBlock runs.
                if (body != null) {
                    val gson = Gson()
                    try {
                        // A body that does not parse as a BaseResponse throws here and ends in the
                        // generic failure toast.
                        val response = gson.fromJson(body.string(), BaseResponse::class.java)
                        // A bad token logs out, then the server's message is still shown.
                        if (response.code == 401) {
                            UserManager.logout()
                        } else if (response.code == 11000 && !response.errors.isNullOrEmpty()) {
                            // For code 11000 with errors, the first error is parsed as a
                            // PayResponse for its message, and its raw text is shown if it does
                            // not parse.
                            val first = response.errors[0]
                            try {
                                ToastUtils.showShort(gson.fromJson(first, PayResponse::class.java).message)
                            } catch (parse: Exception) {
                                ToastUtils.showShort(first)
                            }
                            (catchBlock as suspend CoroutineScope.() -> Unit)(scope)
                            // Returning here skips the second catchBlock call below; finallyBlock
                            // still runs.
                            return
                        }
                        ToastUtils.showShort(response.message)
                    } catch (notAResponse: Exception) {
                        ToastUtils.showShort("请求失败")
                    }
                }
            } else {
                // Non-HTTP exceptions get no toast here; they go to the app-wide view model
                // instead.
                BaseApplication.baseAppViewModel.emitException(e)
            }
            (catchBlock as suspend CoroutineScope.() -> Unit)(scope)
        } finally {
            (finallyBlock as suspend CoroutineScope.() -> Unit)(scope)
        }
    }
}

class HandleResponseLambda(
    private val response: BaseResponse<*>,
    private val successBlock: Function3<Any?, Any?, Any?, Any?>,
    private val errorBlock: Function3<Any?, Any?, Any?, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Only codes 0 and 200 succeed. For example, code 401 goes to errorBlock, and if that
        // returns false the response is emitted as an effect.
        if (response.code == 0 || response.code == 200) {
            (successBlock as suspend CoroutineScope.(BaseResponse<*>) -> Unit)(scope, response)
        } else if (!(errorBlock as suspend CoroutineScope.(BaseResponse<*>) -> Boolean)(scope, response)) {
            BaseApplication.baseAppViewModel.emitErrorResponse(response)
        }
    }
}

/** The default catchBlock of launchTask: does nothing. */
class PlaceholderSuspendLambdaAlt(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** The default finallyBlock of launchTask: does nothing. */
class PlaceholderSuspendLambda(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

// works: BaseViewModel.setLoading called as a member (`setLoading(true)`, `viewModel.setLoading(false)`).
fun BaseViewModel.setLoading(loading: Boolean) = BaseViewModel.setLoading(this, loading)
