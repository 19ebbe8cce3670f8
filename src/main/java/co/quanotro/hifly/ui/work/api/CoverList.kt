/*
 * Wraps a list of CoverTemplate entries, which defaults to an empty list.
 */
package co.quanotro.hifly.ui.work.api

data class CoverList(
    val list: List<CoverTemplate> = emptyList(),
)
