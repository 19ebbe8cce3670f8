/*
 * Adapts a no-argument callback to EventListener: each event runs callback exactly once, whatever
 * the index, and the event itself is never read.
 */
package co.quanotro.hifly.view

import event.Event
import event.EventListener

class ActionListener(private val index: Int, private val callback: () -> Unit) : EventListener {
    override fun onEvent(it: Event) {
        when(index){
            0 -> {
                callback()
            }
            1 -> {
                callback()
            }
            2 -> {
                callback()
            }
            3 -> {
                callback()
            }
            else -> callback()
        }
    }

}
