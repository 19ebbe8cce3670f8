/*
 * Empty () -> Unit callback; private, so usable only inside this file.
 */
package com.evbenor.compose.ui.calendar

private val PkCalendarNoOp: () -> Unit = {}
