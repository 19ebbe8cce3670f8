/*
 * Sends a batch of PostHog events in one of two ways chosen by arityFlag: stamp each event with
 * the configured API key and schedule a BatchTask after the flush delay, or send the list at once.
 */
package api.sync

import com.posthog.PostHogEvent

class BatchSender(private val sender: ApiType, private val arityFlag: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (this.arityFlag) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val events = p1 as List<PostHogEvent>
            val config = this.sender.api
            for (event in events) {
                event.apiKey = config.apiKey
            }
            // The run time is sender.now() plus flushDelay, and the scheduled handle is passed to
            // dispatch.
            val delay =
                this.sender.schedule(
                    this.sender.now() + config.flushDelay,
                    BatchTask(3, this.sender, events),
                )
            this.sender.dispatch(delay)
            Unit
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            this.sender.send((p1 as List<PostHogEvent>))
            Unit
        }
    }
}
