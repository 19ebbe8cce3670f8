/*
 * Receives Android network callbacks and routes each one by kind. Kind 0 updates the
 * connectedState flow of a NetworkObserver target. Kind 1 forwards the network and an available
 * flag to Dispatcher.onNetworkChanged. Kind 2 posts a NetworkChangeTask to the main handler. Any
 * other kind invokes a NetworkAvailableAction when a network becomes available and only calls
 * super when one is lost. The target must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package app.network

import api.sync.NetworkAvailableAction
import app.callbacks.Dispatcher
import tasks.NetworkChangeTask
import threads.MainHandlerHolder

// kind selects what target is and how network changes are reported to it
internal class ConnectivityCallback(val kind: Int, val target: Any) :
    android.net.ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: android.net.Network) {
        when (kind) {
            0 -> {
                super.onAvailable(network)
                System.currentTimeMillis()
                val observer = target as NetworkObserver
                val flow = observer.connectedState
                val wasConnected = flow.value
                network.toString()
                Fa.a_2.a(*emptyArray<Any>())
                // Capabilities come from the system's current default network, not from the
                // network argument, so a new network that is not the default does not set the flow
                // by itself.
                val actualNetwork = observer.getConnectivityManager().activeNetwork
                val caps =
                    if (actualNetwork != null) observer.getConnectivityManager().getNetworkCapabilities(actualNetwork) else null
                // Wi-Fi, cellular or Ethernet
                if (caps != null && (caps.hasTransport(1) || caps.hasTransport(0) || caps.hasTransport(
                        3
                    ))
                ) {
                    flow.value = true
                    // The flow is written whenever a qualifying transport is found, but this
                    // branch runs only on a false-to-true change.
                    val isNew = !wasConnected
                    if (isNew) {
                        network.toString()
                        Fa.a_2.d()
                    }
                }
            }
            1 -> {
                Dispatcher.onNetworkChanged(target as Dispatcher, network, true)
            }
            2 -> {
                // Posting moves the handling onto the main thread, and the task gets this callback
                // along with true for available.
                MainHandlerHolder.mainHandler().post(NetworkChangeTask(this, true))
            }
            else -> {
                (target as NetworkAvailableAction).invoke()
            }
        }
    }

    /**
     * Losing one network does not mean being disconnected: if the default network still has a
     * qualifying transport, the method returns early and the flow stays true.
     */
    override fun onLost(network: android.net.Network) {
        when (kind) {
            0 -> {
                super.onLost(network)
                System.currentTimeMillis()
                val flow = target as NetworkObserver
                val netData = flow.connectedState
                val wasConnected = netData.value
                network.toString()
                Fa.a_2.a(*emptyArray<Any>())
                val active = flow.getConnectivityManager().activeNetwork
                if (active != null) {
                    val caps = flow.getConnectivityManager().getNetworkCapabilities(active)
                    // Still connected over Wi-Fi, cellular or Ethernet
                    if (caps != null && (caps.hasTransport(1) || caps.hasTransport(0) || caps.hasTransport(
                                    3
                                ))
                    ) {
                        return
                    }
                }
                // The flow changes only from true to false, so further losses while already
                // disconnected do nothing.
                if (wasConnected) {
                    netData.value = false
                    network.toString()
                    Fa.a_2.d()
                }
            }
            1 -> {
                Dispatcher.onNetworkChanged(target as Dispatcher, network, false)
            }
            2 -> {
                // Same path as onAvailable, but with false for lost.
                MainHandlerHolder.mainHandler().post(NetworkChangeTask(this, false))
            }
            else -> super.onLost(network)
        }
    }
}
