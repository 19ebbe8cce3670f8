/*
 * Holds the connectivity state that a kind-0 ConnectivityCallback writes: connectedState starts as
 * true and is exposed read-only as connected. The ConnectivityManager is fetched lazily from the
 * application context. stopObserving unregisters the stored callback, ignores any exception, and
 * clears the reference, so a second call does nothing.
 */
package app.network

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class NetworkObserver(context: android.content.Context) {

    val context: Context = context.applicationContext

    val connectivityManagerLazy: Lazy<Any> =
        lazy { this.context.getSystemService(Context.CONNECTIVITY_SERVICE) }

    val connectedState: MutableStateFlow<Boolean> = MutableStateFlow(true)

    val connected: StateFlow<Boolean> =
        connectedState.asStateFlow()

    var networkCallback: ConnectivityCallback? = null

    fun stopObserving() {
        val cb = networkCallback
        if (cb != null) {
            try {
                getConnectivityManager().unregisterNetworkCallback(cb)
            } catch (e: Exception) {
                Fa.a_2.c(*emptyArray<Any>())
            }
        }
        // Cleared even when unregistering throws.
        networkCallback = null
    }

    fun getConnectivityManager(): android.net.ConnectivityManager = connectivityManagerLazy.value as android.net.ConnectivityManager
}
