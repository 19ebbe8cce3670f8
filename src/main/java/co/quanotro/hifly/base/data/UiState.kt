/*
 * Screen state holder combining loading, error, paging and empty flags with an optional mutable
 * payload.
 */
package co.quanotro.hifly.base.data

open class UiState<T>(
    val showLoading: Boolean = false,
    var data: T? = null,
    val error: String? = null,
    val showLoadingMore: Boolean= false,
    val noMoreData: Boolean = false,
    val showEmpty: Boolean= false,
)
