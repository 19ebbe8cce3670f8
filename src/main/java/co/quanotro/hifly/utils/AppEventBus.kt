package co.quanotro.hifly.utils

import kotlinx.coroutines.flow.MutableStateFlow

/** App-wide events that screens follow. */
object AppEventBus {
    // works: each new value asks the works list to reload.
    val worksRefreshEvent = MutableStateFlow<Long?>(null)
}
