/*
 * Gates unsubscribing on a checkbox: if it is unchecked, a hint toast is shown and the sheet stays
 * as it is; if it is checked, the sheet is hidden and then onSuccess runs.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.utils.ToastThrottle

suspend fun UnsubscribeSheetAction(sheetState: SheetState, onSuccess: () -> Unit, isChecked: MutableState<Boolean>) {
    if (!isChecked.value) {
        val ctx2 = BaseApplication.appContext
        ToastThrottle.showThrottled(ctx2, BaseApplication.appContext.getString(R.string.unsubscribe_hint))
    } else {
        // hide suspends until the sheet has finished hiding, so onSuccess runs only after that.
        sheetState.hide()
        onSuccess()
    }
}
