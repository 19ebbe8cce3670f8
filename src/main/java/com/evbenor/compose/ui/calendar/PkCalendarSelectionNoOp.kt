/*
 * Empty selection callback that ignores both CalendarModel arguments; private to this file.
 */
package com.evbenor.compose.ui.calendar

import com.evbenor.compose.utils.CalendarModel

private val PkCalendarSelectionNoOp: (CalendarModel, CalendarModel) -> Unit = { _, _ -> }
