package co.quanotro.hifly

import kotlinx.coroutines.CoroutineScope
import r8.a_2

class RouteLogger(
    private val currentRoute: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The route is captured at construction; a null route shows as "null" in the text.
        a_2.c("Main").B("Current destination: $currentRoute", null)
    }
}
