/*
 * Saves and restores thread state for a coroutine context. c maps a state (or, when that is null,
 * the count from b) to one of three results: NO_THREAD_ELEMENTS for zero, a C_2 for any other Int,
 * or one ThreadContextElement's result. a accepts each of those shapes back and does nothing for
 * the marker.
 */
package ba

import kotlinx.coroutines.ThreadContextElement

object y {
    @JvmField
    val NO_THREAD_ELEMENTS = w_2("NO_THREAD_ELEMENTS")

    @JvmField
    val a = E9.d_2(13, 0)

    @JvmField
    val b = E9.d_2(14, 0)

    @JvmField
    val c = E9.d_2(15, 0)

    @JvmStatic
    fun a(context: E9.m_2, oldState: Any?) {
        if (oldState !== NO_THREAD_ELEMENTS) {
            if (oldState is C_2) {
                val elements = oldState.c
                val values = oldState.b
                // Restore the elements in reverse order
                for (i in elements.size - 1 downTo 0) {
                    elements[i]!!.a(values[i])
                }
            } else {
                @Suppress("UNCHECKED_CAST")
                val threadContextElement = context.x0(b, null) as ThreadContextElement<Any?>
                threadContextElement.a(oldState)
            }
        }
    }

    @JvmStatic
    fun b(context: E9.m_2): Any {
        val count = context.x0(a, 0)
        return count!!
    }

    @JvmStatic
    fun c(context: E9.m_2, oldState: Any?): Any? {
        val state = oldState ?: b(context)
        return when {
            state === 0 -> NO_THREAD_ELEMENTS // No thread elements
            state is Int -> context.x0(c, C_2(state, context))
            else -> {
                @Suppress("UNCHECKED_CAST")
                val threadContextElement = state as ThreadContextElement<Any?>
                threadContextElement.c(context)
            }
        }
    }
}
