/*
 * Suspending CoroutineScope extension that only forwards to pressScope.a().
 */
package androidx.compose.foundation.gestures

import kotlinx.coroutines.CoroutineScope

class q1_2(private val pressScope: F0_2) {
    suspend fun CoroutineScope.invoke() {
        pressScope.a()
    }
}
