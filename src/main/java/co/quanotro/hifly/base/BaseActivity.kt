/*
 * Gives every activity built on it shared handling of network failures and error responses from
 * the base app view model. In onCreate it starts two collectors in the view model's scope.
 * Exceptions from events go to ResponseErrorHandler, and responses from effects become throttled
 * toasts. flowWithLifecycle limits each flow to this activity's lifecycle, so nothing is shown
 * while the activity is below STARTED.
 */
package co.quanotro.hifly.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

abstract class BaseActivity : FragmentActivity() {

    // 网络请求错误的Toast提示
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appViewModel = BaseApplication.baseAppViewModel
        appViewModel.viewModelScope.launch {
            appViewModel.events.flowWithLifecycle(lifecycle).collect(ResponseErrorHandler(this@BaseActivity))
        }

        appViewModel.viewModelScope.launch {
            appViewModel.effects.flowWithLifecycle(lifecycle).collect(object : FlowCollector<BaseResponse<*>?> {
                override suspend fun emit(it: BaseResponse<*>?) {
                    if (it == null || it.code == 0) return // 数据加载成功，这里不再作处理
                    val context = BaseApplication.appContext
                    // Codes 12 and 99 show fixed strings, and 200 shows nothing. Any other nonzero
                    // code shows the response's own message only when that message is not empty;
                    // for example, code 5 with an empty message shows no toast.
                    when (it.code) {
                        12 -> ToastThrottle.showThrottled(this@BaseActivity, context.getString(StringResourceIds.code_12))
                        99 -> ToastThrottle.showThrottled(this@BaseActivity, context.getString(StringResourceIds.code_99))
                        200 -> { }
                        else -> {
                            if (!it.message.isNullOrEmpty()) it.message?.let { message ->
                                ToastThrottle.showThrottled(this@BaseActivity, message)
                            }
                        }
                    }
                }
            })
        }
    }
}
