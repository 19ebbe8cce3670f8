/*
 * Returns null for every index, yet items[index] still runs, so an out-of-range index throws.
 */
package com.evbenor.compose.ui.calendar

import com.evbenor.compose.utils.Month

// 内容类型始终为 null，仅读取对应下标的条目
private class ItemsIndexedNullKey(
    private val items: List<Month>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return null.also { items[index] }
    }
}
