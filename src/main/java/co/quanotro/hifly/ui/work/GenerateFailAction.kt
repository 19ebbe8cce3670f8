/*
 * Pairs a text resource with the work action it triggers.
 */
package co.quanotro.hifly.ui.work

data class GenerateFailAction(val textRes: Int, val type: WorkActionType)
