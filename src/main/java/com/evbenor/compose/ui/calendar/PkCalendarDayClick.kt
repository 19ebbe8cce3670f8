/*
 * Bundles the day-click settings and callbacks into one object usable as a (column index, month)
 * click handler. Each call forwards the clicked column index and month, together with every stored
 * value, to handleDayClick in a fixed argument order.
 */
package com.evbenor.compose.ui.calendar

import com.evbenor.compose.utils.CalendarModel
import com.evbenor.compose.utils.CalendarUtils
import com.evbenor.compose.utils.Month

/**
 * All fields are immutable and captured at construction, so a later start or end selection is seen
 * only through a new instance.
 */
internal class PkCalendarDayClick(
    private val calendarUtils: CalendarUtils,
    private val selectStartModel: CalendarModel?,
    private val selectEndModel: CalendarModel?,
    private val onSelectStartModelChanged: (CalendarModel) -> Unit,
    private val onSelectEndModelChanged: (CalendarModel) -> Unit,
    private val noUsedMessage: String,
    private val noSelectLeaveMessage: String,
    private val maxUseSelectDate: Int,
    private val currentDay: Int,
    private val onMaxUseSelectDateCallback: () -> Unit,
    private val onSelectCalendarResult: (CalendarModel, CalendarModel) -> Unit
) : (Int, Month) -> Unit {
    /**
     * Arguments are positional, so swapping same-typed ones such as the two messages, the two
     * models or the two model callbacks would still compile but mix them up.
     */
    override fun invoke(columnIndex: Int, monthItem: Month) {
        handleDayClick(
            columnIndex,
            monthItem,
            calendarUtils,
            selectStartModel,
            selectEndModel,
            onSelectStartModelChanged,
            onSelectEndModelChanged,
            noUsedMessage,
            noSelectLeaveMessage,
            maxUseSelectDate,
            currentDay,
            onMaxUseSelectDateCallback,
            onSelectCalendarResult
        )
    }
}
