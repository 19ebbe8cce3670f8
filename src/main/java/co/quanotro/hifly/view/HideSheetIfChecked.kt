/*
 * Closes a sheet only when a checkbox state is true. Otherwise it shows a short toast with a hint
 * from string resources and leaves the sheet open. When closing, it suspends until the hide
 * animation finishes before calling onSuccess.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastUtil

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideSheetIfChecked(
    sheetState: SheetState,
    onSuccess: () -> Unit,
    isChecked: MutableState<Boolean>
) {
    // Only the current value is read; the state is never written here.
    if (!isChecked.value) {
        ToastUtil.showShort(
            BaseApplication.appContext, BaseApplication.appContext.getString(R.string.unsubscribe_hint)
        )
    } else {
        sheetState.hide()
        onSuccess()
    }
}
