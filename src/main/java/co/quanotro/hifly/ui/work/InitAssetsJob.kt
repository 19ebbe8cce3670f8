package co.quanotro.hifly.ui.work

import android.content.Context
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ClientProvider
import co.quanotro.hifly.utils.ClientRequestTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Prepares the shared client if needed and runs its request in [coroutineScope].
 */
class InitAssetsJob(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The request is launched in the constructor's coroutineScope, not the scope passed to invoke,
     * so it follows that scope's lifetime.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val startCallback = WorkActionCallback(20)
        val successCallback = ContextActionCallback(context, 0)
        val failureCallback = androidx.navigation.compose.r_2(context, 6)
        // On first use only, the shared client is created from the application instance rather
        // than the given context.
        if (ClientProvider.client == null) {
            ClientProvider.client = N2.a_2.d(BaseApplication.instance())
        }
        val client = ClientProvider.client
        // If the client is still null, nothing is launched and none of the three callbacks run.
        if (client != null) {
            coroutineScope.launch(
                block = ClientRequestTask(client, startCallback, successCallback, failureCallback)
            )
        }
    }
}
