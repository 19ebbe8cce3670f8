/*
 * Logs the current navigation route to Timber under the tag Main; a null route is printed as null.
 */
package co.quanotro.hifly

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class RouteLogger(
    private val currentRoute: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.tag("Main").d("Current destination: $currentRoute")
    }
}
