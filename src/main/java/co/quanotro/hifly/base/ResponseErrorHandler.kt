/*
 * Logs each network exception, then turns it into a throttled toast on the given activity.
 * Timeouts, connection failures and unknown-host failures get fixed strings. Any other exception
 * shows its own message, or a generic response error when that message is null.
 */
package co.quanotro.hifly.base

import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ResponseErrorHandler(
    private val activity: BaseActivity
) : FlowCollector<Exception> {
    override suspend fun emit(it: Exception) {
        Timber.e("网络请求错误：" + it.message)
        if (it is SocketTimeoutException) ToastThrottle.showThrottled(activity, activity.getString(StringResourceIds.request_time_out))
        else if (it is ConnectException || it is UnknownHostException) ToastThrottle.showThrottled(activity, activity.getString(StringResourceIds.network_error))
        else ToastThrottle.showThrottled(activity, it.message ?: activity.getString(StringResourceIds.response_error))
    }
}
