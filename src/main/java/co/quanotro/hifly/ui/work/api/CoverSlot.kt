/*
 * Describes a cover slot through optional text fields and nullable minimum and maximum lengths.
 */
package co.quanotro.hifly.ui.work.api

data class CoverSlot(
    val name: String? = null,
    val key: String? = null,
    val label: String? = null,
    val value: String? = null,
    val max_length: Int? = null,
    val min_length: Int? = null,
)
