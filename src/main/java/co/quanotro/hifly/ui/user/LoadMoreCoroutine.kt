/*
 * Loads the next page of credit logs when the list asks for more, and lets only one load run at a
 * time. When no more loading is called for and every record is already held, it shows the
 * all-loaded toast once.
 */
package co.quanotro.hifly.ui.user

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import com.blankj.utilcode.util.ToastUtils

/**
 * 加载更多
 */
suspend fun loadMoreCoroutine(
    viewModel: UserViewModel,
    context: Context,
    shouldLoadMore: State<Boolean>,
    isLoadingMore: MutableState<Boolean>,
    page: MutableIntState,
    creditsLogs: State<List<Any>>,
    creditsLogsTotal: State<Number>,
    hasShownAllLoadedToast: MutableState<Boolean>
) {
    // 加载更多数据
    if (shouldLoadMore.value &&
        !isLoadingMore.value) {
        // Set before the request, so a call made while it is pending takes the else branch and
        // does not send a second request.
        isLoadingMore.value = true
        // The page number advances only in callBack. A failed load leaves it unchanged, so the
        // same page is asked for again next time.
        val nextPage = page.intValue + 1
        viewModel.loadCreditsPage(
            nextPage,
            append = true,
            error = {
                isLoadingMore.value = false
            },
            callBack = {
                page.intValue = nextPage
                isLoadingMore.value = false
            }
        )
    } else {
        // Example: with 20 of 20 logs held after page 1 loaded, the toast shows once. `page > 0`
        // keeps it from showing before any extra page has loaded.
        if (creditsLogs.value.isNotEmpty() &&
            creditsLogs.value.size >= creditsLogsTotal.value.toInt() &&
            !hasShownAllLoadedToast.value &&
            page.intValue > 0)
        {
            hasShownAllLoadedToast.value = true
            ToastUtils.showShort(context.getString(StringResourceIds.all_loaded))
        }
    }
}
