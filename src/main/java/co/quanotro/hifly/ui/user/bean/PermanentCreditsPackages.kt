/*
 * Holds a list of package items and an Int total, which default to an empty list and 0.
 */
package co.quanotro.hifly.ui.user.bean

data class PermanentCreditsPackages(
    val list: List<PermanentCreditsPackageItem> = emptyList(),
    val total: Int = 0,
)
