package co.quanotro.hifly.utils

import kotlinx.coroutines.flow.MutableStateFlow

/** App-wide events that screens follow. */
object AppEventBus {
    // works: each new value asks the works list to reload.
    val worksRefreshEvent = MutableStateFlow<Long?>(null)
    // creation tools: each new value asks a creation page to select the first voice (true: of the voices in use).
    val voiceEvent = MutableStateFlow<Boolean?>(null)
}
