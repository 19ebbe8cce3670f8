/*
 * Maps an index to a key by calling key with that index and the month stored there.
 */
package com.evbenor.compose.ui.calendar

import com.evbenor.compose.utils.Month

private class ItemsIndexedKey(
    private val key: (index: Int, item: Month) -> Any,
    private val items: List<Month>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
