/*
 * Renders one month of a lazy list by taking the month at the given index and passing it to
 * MonthView with the selection state, colors and messages. The day-click handler handed along is a
 * PkCalendarDayClick built from the same values and kept across recompositions by remember, so
 * MonthView keeps the same handler object until one of its inputs changes.
 */
package com.evbenor.compose.ui.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.evbenor.compose.utils.CalendarModel
import com.evbenor.compose.utils.CalendarUtils
import com.evbenor.compose.utils.Month

/**
 * Captures everything a month row needs so the caller supplies only scope and index; items is
 * indexed here while contentData.value is passed on whole as a separate list.
 */
private class PkCalendarItemContent(
    private val items: List<Month>,
    private val selectStartModel: CalendarModel?,
    private val selectEndModel: CalendarModel?,
    private val currentYear: Int,
    private val currentMonth: Int,
    private val currentDay: Int,
    private val calendarUtils: CalendarUtils,
    private val isBefore6AM: Boolean,
    private val selectedBackgroundColor: Color,
    private val selectedBetweenBackgroundColor: Color,
    private val noUsedMessage: String,
    private val noSelectLeaveMessage: String,
    private val maxUseSelectDate: Int,
    private val onSelectStartModelChanged: (CalendarModel) -> Unit,
    private val onSelectEndModelChanged: (CalendarModel) -> Unit,
    private val onMaxUseSelectDateCallback: () -> Unit,
    private val onSelectCalendarResult: (CalendarModel, CalendarModel) -> Unit,
    private val contentData: MutableState<List<Month>>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must be a valid position in items, otherwise the lookup throws.
        val item = items[index]
        // Reading contentData.value during composition subscribes this item to that state, so
        // assigning a new list recomposes it.
        MonthView(
            item,
            index,
            contentData.value,
            selectStartModel,
            selectEndModel,
            currentYear,
            currentMonth,
            currentDay,
            calendarUtils,
            isBefore6AM,
            selectedBackgroundColor,
            selectedBetweenBackgroundColor,
            noUsedMessage,
            noSelectLeaveMessage,
            maxUseSelectDate,
            // 任一依赖变化时重新创建点击回调
            remember(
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
            ) {
                // Only values passed to the handler are remember keys, so a change to currentYear,
                // currentMonth or the colors alone keeps the previous handler.
                PkCalendarDayClick(
                    calendarUtils = calendarUtils,
                    selectStartModel = selectStartModel,
                    selectEndModel = selectEndModel,
                    onSelectStartModelChanged = onSelectStartModelChanged,
                    onSelectEndModelChanged = onSelectEndModelChanged,
                    noUsedMessage = noUsedMessage,
                    noSelectLeaveMessage = noSelectLeaveMessage,
                    maxUseSelectDate = maxUseSelectDate,
                    currentDay = currentDay,
                    onMaxUseSelectDateCallback = onMaxUseSelectDateCallback,
                    onSelectCalendarResult = onSelectCalendarResult,
                )
            },
        )
    }
}
