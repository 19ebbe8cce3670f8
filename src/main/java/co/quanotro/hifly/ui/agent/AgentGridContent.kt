/*
 * Builds the cells of a lazy grid from a set of Compose states and callbacks, with one of three
 * layouts chosen by an integer selector. The first constructor fixes the selector to 2 and stores
 * its function argument in context. The second takes a real Context and an explicit selector. Each
 * invoke reads the current state values, may emit one leading cell, then emits one cell per entry
 * of the list held in aspectRatio, using unchecked casts that each state must satisfy.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.activity.compose.p_2
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.V_2
import androidx.compose.runtime.MutableState
import androidx.fragment.app.G_2
import kotlinx.coroutines.CoroutineScope

// Content of a LazyVerticalGrid; selector picks which grid variant is built.
class AgentGridContent : (Any?) -> Unit {
    val loading: MutableState<*>
    val tabIndex: MutableState<*>
    val activity: G_2
    /**
     * Holds a Context for selectors 0 and 1, or a one-argument function for selector 2; the branch
     * in invoke decides which cast applies.
     */
    val context: Any
    val callback: (Any?) -> Unit
    val action: (Any?, Any?) -> Unit
    val data: List<*>
    val launcher: p_2
    val uploading: MutableState<*>
    val polling: MutableState<*>
    val showScroll: MutableState<*>
    val aspectRatio: MutableState<*>
    val effectKey: (Any?, Any?) -> Unit
    val itemKey: CoroutineScope
    val pressed: MutableState<*>
    /**
     * Chooses the branch in invoke: 0 and 1 build the material grid variants, and any other value
     * builds the variant that treats context as a function.
     */
    val selector: Int

    constructor(
        loading: MutableState<*>,
        tabIndex: MutableState<*>,
        activity: G_2,
        callback: (Any?) -> Unit,
        action: (Any?, Any?) -> Unit,
        data: List<*>,
        launcher: p_2,
        uploading: MutableState<*>,
        polling: MutableState<*>,
        showScroll: MutableState<*>,
        aspectRatio: MutableState<*>,
        onSelect: (Any?) -> Unit,
        effectKey: (Any?, Any?) -> Unit,
        itemKey: CoroutineScope,
        pressed: MutableState<*>,
    ) {
        // Fixed to 2 so invoke takes the else branch, the only one that casts context to a
        // function, matching the onSelect stored below.
        this.selector = 2
        this.loading = loading
        this.tabIndex = tabIndex
        this.activity = activity
        this.callback = callback
        this.action = action
        this.data = data
        this.launcher = launcher
        this.uploading = uploading
        this.polling = polling
        this.showScroll = showScroll
        this.aspectRatio = aspectRatio
        this.context = onSelect
        this.effectKey = effectKey
        this.itemKey = itemKey
        this.pressed = pressed
    }

    constructor(
        loading: MutableState<*>,
        tabIndex: MutableState<*>,
        activity: G_2,
        context: Context,
        callback: (Any?) -> Unit,
        action: (Any?, Any?) -> Unit,
        data: List<*>,
        launcher: p_2,
        uploading: MutableState<*>,
        polling: MutableState<*>,
        showScroll: MutableState<*>,
        aspectRatio: MutableState<*>,
        effectKey: (Any?, Any?) -> Unit,
        itemKey: CoroutineScope,
        pressed: MutableState<*>,
        selector: Int,
    ) {
        // With a Context stored, only 0 and 1 work: any other value reaches the else branch, whose
        // cast of context to a function throws ClassCastException.
        this.selector = selector
        this.loading = loading
        this.tabIndex = tabIndex
        this.activity = activity
        this.context = context
        this.callback = callback
        this.action = action
        this.data = data
        this.launcher = launcher
        this.uploading = uploading
        this.polling = polling
        this.showScroll = showScroll
        this.aspectRatio = aspectRatio
        this.effectKey = effectKey
        this.itemKey = itemKey
        this.pressed = pressed
    }

    /**
     * Expects value to be the LazyGridScope receiver of the grid's content lambda; states are read
     * on every call, so the cells follow whatever the states hold at that moment.
     */
    override fun invoke(value: Any?) {
        when (selector) {
            0 -> {
                val targetContext = context as Context
                val grid = value as LazyGridScope
                // The leading cell appears only when not loading and tabIndex is 1; for example,
                // loading false and tabIndex 1 give items.size + 1 cells, while tabIndex 0 gives
                // items.size.
                if (!(loading.value as Boolean) && (tabIndex.value as Number).toInt() == 1) {
                    // The fixed key "add" must not collide with any key produced for the item
                    // cells, since lazy grid keys must be unique.
                    grid.item(
                        key = "add",
                        contentType = null,
                        content = J0.h_2(
                            -1571379447,
                            PaymentSheetLambda(activity, targetContext, callback, action, data, launcher, uploading, polling, showScroll, 0),
                            true,
                        ),
                    )
                }
                if (!(loading.value as Boolean)) {
                    val items = aspectRatio.value as List<*>
                    grid.items(
                        count = items.size,
                        key = V_2(9, androidx.compose.ui.viewinterop.b_2(21), items),
                        contentType = ItemKeyFactory(2, NoOpCallback, items),
                        itemContent = J0.h_2(
                            -1117249557,
                            MaterialGridItemContent(items, effectKey, itemKey, polling, tabIndex, pressed, 0),
                            true,
                        ),
                    )
                }
            }

            1 -> {
                val targetContext = context as Context
                val grid = value as LazyGridScope
                if (!(loading.value as Boolean) && (tabIndex.value as Number).toInt() == 1) {
                    grid.item(
                        key = "add",
                        contentType = null,
                        content = J0.h_2(
                            -920351339,
                            PaymentSheetLambda(activity, targetContext, callback, action, data, launcher, uploading, polling, showScroll, 1),
                            true,
                        ),
                    )
                }
                if (!(loading.value as Boolean)) {
                    val items = aspectRatio.value as List<*>
                    // Same structure as branch 0, but MaterialGridItemContent gets tabIndex,
                    // pressed and polling in a different order and the trailing 1 instead of 0.
                    grid.items(
                        count = items.size,
                        key = V_2(13, androidx.compose.ui.viewinterop.b_2(25), items),
                        contentType = ItemKeyFactory(6, NullResultAction, items),
                        itemContent = J0.h_2(
                            -1117249557,
                            MaterialGridItemContent(items, effectKey, itemKey, tabIndex, pressed, polling, 1),
                            true,
                        ),
                    )
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val targetContext = context as (Any?) -> Unit
                val grid = value as LazyGridScope
                // In this variant loading holds a number, not a Boolean: the leading cell is
                // emitted when it equals 1 and tabIndex is anything but 3.
                if ((loading.value as Number).toInt() == 1 && (tabIndex.value as Number).toInt() != 3) {
                    grid.item(
                        key = null,
                        contentType = null,
                        content = J0.h_2(
                            75491020,
                            AgentComposeLambda(activity, callback, action, data, launcher, uploading, polling, tabIndex),
                            true,
                        ),
                    )
                }
                // Item cells here are gated by showScroll instead of loading, so they can appear
                // alongside the leading cell.
                if (!(showScroll.value as Boolean)) {
                    val items = aspectRatio.value as List<*>
                    grid.items(
                        count = items.size,
                        key = V_2(11, androidx.compose.ui.viewinterop.b_2(23), items),
                        contentType = ItemKeyFactory(4, NullResultFunction, items),
                        itemContent = J0.h_2(
                            -1117249557,
                            GridItemContent(items, targetContext, effectKey, itemKey, tabIndex, loading, pressed),
                            true,
                        ),
                    )
                }
            }
        }
    }
}
