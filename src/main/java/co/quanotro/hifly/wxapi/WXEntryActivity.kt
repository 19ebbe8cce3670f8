package co.quanotro.hifly.wxapi

import android.os.Bundle
import androidx.activity.ComponentActivity
import co.quanotro.hifly.App
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The activity WeChat opens with the result of a share or a login; it hands the intent to the
 * app's WeChat API and closes.
 */
class WXEntryActivity : ComponentActivity(), IWXAPIEventHandler, GeneratedComponentManager<Any> {
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!injected) {
            injected = true
            (generatedComponent() as WXEntryActivity_GeneratedInjector).injectWXEntryActivity(this)
        }
        super.onCreate(savedInstanceState)
        App.appViewModel.wxApi.value?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {}
}
